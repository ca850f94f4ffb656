/*
 * Fetches one page with jsoup and prints each td element of every table row, row by row. Each
 * printout is the element's outer HTML, tags included, rather than just its text.
 */
package galdeRia.ch33Jsoup;

import java.io.IOException;
import java.util.List;

import javax.swing.text.BadLocationException;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * This example shows how the jsoup parser parses HTML.
 */
public class ParseExample {

    public static void main(String[] args) throws IOException, BadLocationException {


        String url1 = "http://www.galderia.example/comput_1/table.htm";

        String url = "http://etfdb.com/issuer/vanguard/";
        String s = "https://finance.yahoo.com/quote/FSESX/risk?ltr=1";
        Connection connect = Jsoup.connect(
                s
        );
        // Read timeout in milliseconds; if the fetch runs past 10 seconds, get throws an
        // IOException.
        connect.timeout(10000);
        Document doc = connect.get();
        for (Element table : doc.select("table")) {
            for (Element row : table.select("tr")) {
                Elements tds = row.select("td");
                for (int i = 0; i < tds.size(); i++) {
                    List tds1;
                    // Elements is an ArrayList of Element, so this raw List view indexes the same
                    // cells.
                    tds1 = tds;
                    System.out.println(tds1.get(i));
                }

            }
        }
    }
}
