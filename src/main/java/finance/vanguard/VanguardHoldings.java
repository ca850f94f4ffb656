/*
 * Fetches the etfdb Vanguard issuer page with Jsoup and prints the distinct ETF links found on it.
 * printVanguardEtfs keeps the absolute link targets that contain "/etf/" and no "#".
 * removeDuplicates then sorts them and drops repeats before printing. main calls printVanguardEtfs
 * only. test separately parses every table on another page with HTMLTableParserMulti and prints
 * each one.
 */
package finance.vanguard;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.Vector;

import javax.swing.text.BadLocationException;

import net.web.table.HTMLTableParserMulti;
import net.web.table.Table;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import utils.PrintUtils;

public class VanguardHoldings {

    private static void test() throws IOException, BadLocationException {
        String u =
                "https://investor.vanguard.com/etf/list#/etf/asset-class/month-end-returns";
        String u2 = "http://www.site.example/comput_1/table.htm";
        URL url = new URL(u);
        System.out.println(u);
        // openStream fetches the raw HTML without running scripts, so the parser sees only the
        // tables present in the served markup.
        Table[] t = HTMLTableParserMulti.getTables(url.openStream());
        for (int i = 0; i < t.length; i++) {
            System.out.println("---->t#" + i);
            System.out.println(t[i]);
        }
    }

    public static void printVanguardEtfs() throws IOException {
        String u1 = "http://www.site.example/book/cover.htm";
        String url = "http://etfdb.com/issuer/vanguard/";
        print("Fetching %s...", url);

        // The page is fetched and parsed in one call; a network failure surfaces as an IOException
        // thrown to main.
        Document doc = Jsoup.connect(url).get();
        Elements links = doc.select("a[href]");
        Vector v = new Vector();
        for (Element link : links) {
            // "abs:href" resolves relative links against the page URL, so the kept strings are
            // full addresses.
            String attr = link.attr("abs:href");
            if (attr.contains("/etf/")) {
                if (!attr.contains("#")) {
                    v.addElement(attr);
                }
            }
        }
        PrintUtils.print(removeDuplicates(v));
    }

    
    /**
     * Collections.sort reorders the caller's vector in place and needs elements that are mutually
     * Comparable. Once sorted, equal items are adjacent, so an item is kept only if it differs
     * from the item after it. For example, [a, a, b] keeps the second a, because the first equals
     * its successor, and then keeps b as the last entry.
     */
    public static Vector removeDuplicates(Vector v) {
        // Sort a vector and remove duplicate entries
        Collections.sort(v);
        int n = v.size();
        Vector v2 = new Vector();
        Object o1, o2;
        for (int i = 0; i < n - 1; i++) {
            o1 = v.elementAt(i);
            o2 = v.elementAt(i + 1);
            if (!o1.equals(o2)) {
                v2.addElement(o1);
            }
        }
        // The last entry has no successor to compare with
        if (n > 0) {
            v2.addElement(v.elementAt(n - 1));
        }
        return v2;
    }

    /**
     * The message is a String.format pattern, so a literal % in it has to be written as %%.
     */
    public static void print(String msg, Object... args) {
        System.out.println(String.format(msg, args));
    }

    public static void main(String[] args)
            throws IOException, BadLocationException {
        printVanguardEtfs();
    }

}
