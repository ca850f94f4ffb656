/*
 * Downloads a page and prints its table contents as CSV text produced by
 * UrlUtils.getTableToCSVText. test1 does this for a fixed SEC filing. main runs only
 * tableParseExample, which fetches the finance quote page held in s2.
 */
package galdeRia.ch33Jsoup;

import java.io.IOException;
import java.net.URL;

import javax.swing.text.BadLocationException;

import net.web.UrlUtils;

public class TableParsing {
    public static void test1() throws IOException, BadLocationException {
        URL u = new URL(
                "http://www.sec.gov/Archives/edgar/data/320351/000082353514000153/main.htm");
        String s = UrlUtils.getTableToCSVText(u);
        System.out.println(s);

        System.out.println("done");
    }

    public static void main(String[] a) throws IOException, BadLocationException {
        tableParseExample();
    }

    public static void tableParseExample() throws IOException, BadLocationException {
        String s;
        String u = "http://galderia.example/comput_1/peg/";
        String u1 = "http://etfdb.com/issuer/vanguard/";
        String s2 = "https://finance.yahoo.com/quote/FSESX/risk?ltr=1";
        // Only s2 becomes the URL; u and u1 are not used.
        URL url = new URL(s2);
        s = UrlUtils.getTableToCSVText(url);
        System.out.println(s);
    }
}
