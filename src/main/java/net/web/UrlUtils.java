package net.web;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.BadLocationException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * Reads web pages as text, and their tables as CSV.
 */
public class UrlUtils {

	/** The lines of the page. */
	public static String[] getUrlStrings(URL url) throws IOException {
		List<String> lines = new ArrayList<>();
		try (BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
			for (String line = br.readLine(); line != null; line = br.readLine()) {
				lines.add(line);
			}
		}
		return lines.toArray(new String[0]);
	}

	/** The page as one string, its lines ended by newlines. */
	public static String getOneBigUrlString(URL url) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (String line : getUrlStrings(url)) {
			sb.append(line).append('\n');
		}
		return sb.toString();
	}

	/**
	 * The table rows of the page as CSV text, a row a line, the text of its cells joined by
	 * commas. A cell holding a comma or a quote is quoted.
	 */
	public static String getTableToCSV(String html) throws IOException, BadLocationException {
		StringBuilder sb = new StringBuilder();
		for (Element row : Jsoup.parse(html).select("tr")) {
			List<String> cells = new ArrayList<>();
			for (Element cell : row.select("> th, > td")) {
				String text = cell.text();
				cells.add(text.contains(",") || text.contains("\"") ? '"' + text.replace("\"", "\"\"") + '"' : text);
			}
			sb.append(String.join(",", cells)).append('\n');
		}
		return sb.toString();
	}

	public static String getTableToCSVText(URL url) throws IOException, BadLocationException {
		return getTableToCSV(getOneBigUrlString(url));
	}
}
