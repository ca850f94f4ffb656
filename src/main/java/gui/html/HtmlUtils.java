/*
 * Each method wraps its arguments in one pair of HTML tags without escaping them, so any < or &
 * passes into the markup as it is; callers nest the results, as in getHtml(getBody(getP(text))).
 */
package gui.html;

import java.util.Date;

/**
 * Wraps text in HTML tags.
 */
public class HtmlUtils {

	public static String getHtml(String s) {
		return "<html>" + s + "</html>";
	}

	public static String getTitle(String s) {
		return "<head><title>" + s + "</title></head>";
	}

	public static String getBold(String s) {
		return "<b>" + s + "</b>";
	}

	public static String getH1(String s) {
		return "<h1>" + s + "</h1>";
	}

	public static String getH2(String s) {
		return "<h2>" + s + "</h2>";
	}

	public static String getBody(String s) {
		return "<body>" + s + "</body>";
	}

	public static String getP(String s) {
		return "<p>" + s + "</p>";
	}

	public static String getHref(String url, String text) {
		return "<a href=\"" + url + "\">" + text + "</a>";
	}

	public static String getDate() {
		// Uses Date.toString, in the default time zone of the JVM.
		return new Date().toString();
	}
}
