/*
 * Produces two unrelated outputs that share no state. main fetches a filing index page, flattens
 * its tables to CSV text and prints each token with its running index. getHtml builds a fixed
 * sign-up page out of nested HtmlUtils tags.
 */
package finance.stocks.funds;

import finance.stocks.funds.morningstar.MutualFundData;

import gui.html.HtmlUtils;

import java.io.IOException;
import java.net.URL;
import java.util.StringTokenizer;

import javax.swing.text.BadLocationException;

import net.web.UrlUtils;

import utils.StringUtils;

public class MutualFundHtml {
	public static void main(String[] args) throws IOException, BadLocationException {
		URL u = new URL("http://www.sec.gov/Archives/edgar/data/320351/000003537313000059/0000035373-13-000059-index.htm");
		String s = UrlUtils.getTableToCSVText(u);
		// StringTokenizer treats each character of "contract/" as a separate delimiter, not the
		// whole word, so "Form 10/K" splits into "F", "m 10" and "K".
		StringTokenizer st = new StringTokenizer(s,"contract/");
		String tok= null; int i =0;
		while (st.hasMoreTokens()) {
			tok = st.nextToken();
			System.out.println(i + ":" + tok);
			i++;
		}
	}
	public static String getHtml(String [] args) {
		StringUtils.getCsvStrings(StringUtils.getFirstArgAsFile(args));
		MutualFundData.getHeaderArray();
		String s1 = "Fidelity Select PEGY, Copyright 2012, Example Press, Inc";
		// Tags nest inside out: the title and bold H1 both come from s1. The body holds a heading
		// paragraph, the pitch text, an order link, a date stamp from HtmlUtils.getDate() and a
		// link to help.htm.
		String s = HtmlUtils.getHtml(HtmlUtils.getTitle(s1) + HtmlUtils.getBold(HtmlUtils.getH1(s1)) + 
			HtmlUtils.getBody(HtmlUtils.getP(HtmlUtils.getH2("Register now for the $55 Fidelity PEGY newsletter")) + 
			HtmlUtils.getP("get weekly updates, delivered fresh and hot to your e-mail address.") +
			HtmlUtils.getHref("http://order.kagi.com/cgi-bin/r1.cgi?PRODUCT_ID&","12 months/$55 membership (starting on day of enrollment) in Fidelity PEGY newsletter") +
			HtmlUtils.getP("This page generated on:" + HtmlUtils.getDate()) + 
			HtmlUtils.getHref("help.htm","about this page")));
		return s;
	}
}
