/*
 * Checks MutualFundHtml two ways: main's numbered token output, then getHtml building a page from
 * a ticker CSV in a temporary folder.
 */
package finance.stocks.funds;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import utils.Console;
import web.Pages;

class MutualFundHtmlTest {

	@BeforeAll
	static void serve() throws Exception {
		Pages.serve();
	}

	@Test
	void printsTheTokensOfTheIndexPageAndBuildsTheNewsletterPage(@TempDir Path dir) throws Exception {
		String tokens = Console.out(() -> MutualFundHtml.main(null));
		// Each token line starts with its index and a colon.
		assertTrue(tokens.startsWith("0:Seq,Des\n1:ip\n2:i\n3:,D\n"), tokens);
		assertTrue(tokens.contains("m,N-Q,812345\n"), tokens);
		// getHtml takes the path of the ticker file as its first argument; @TempDir removes the
		// folder after the test.
		Path tickers = Files.write(dir.resolve("tickers.csv"), "FSENX,FSPHX\n".getBytes());
		String html = MutualFundHtml.getHtml(new String[] {tickers.toString()});
		assertTrue(html.startsWith("<html><head><title>Fidelity Select PEGY, Copyright 2012, Example Press, Inc</title></head>"
				+ "<b><h1>Fidelity Select PEGY"), html);
		assertTrue(html.contains("<p><h2>Register now for the $55 Fidelity PEGY newsletter</h2></p>"), html);
		assertTrue(html.endsWith("<a href=\"help.htm\">about this page</a></body></html>"), html);
	}
}
