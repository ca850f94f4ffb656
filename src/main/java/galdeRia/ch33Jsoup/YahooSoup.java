/*
 * Fetches a fund's risk page with a 16 second timeout and prints its title. It then prints the raw
 * HTML split around the Sharpe Ratio label span. Next it walks the tables nested under
 * table.yfnc_tableout1. For each one it reads the header from the first row and looks for a row
 * whose first cell says Sharpe Ratio. It stores that row's second cell into the Holding as the 3,
 * 5 or 10 year value, chosen by the header.
 */
package galdeRia.ch33Jsoup;

import fidelity.finance.model.Holding;

import java.io.IOException;

import javax.swing.text.BadLocationException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import utils.PrintUtils;

public class YahooSoup {



    public static void main(String[]args) throws IOException, BadLocationException {
        String s2 = "https://finance.yahoo.com/quote/FSESX/risk?ltr=1";

        Holding holding = new Holding();

        Document document = Jsoup.connect(s2).timeout(16000).get();
        Elements tables = document.select("table.yfnc_tableout1 tbody tr table");

        System.out.println("Got document:"+document.title());

        String html = document.html();

        //get general text
        System.out.println("Text:");
        // If the marker span is absent, split returns a one-element array holding the whole HTML.
        PrintUtils.print(html.split("<span data-reactid=\"140\">Sharpe Ratio</span>"));

        for (org.jsoup.nodes.Element table : tables) {

            // The header text comes from the first cell of the first row
            String tableHeader = table.select("tr").first().select("td").first().select("strong").text();
            System.out.println("tableHeader:" + tableHeader);
            // gt(1) keeps rows whose index among their siblings is above 1, so the first two rows
            // are skipped.
            Elements tableRows = table.select("tr:gt(1)");
            for (Element tableRow : tableRows) {
                String td = tableRow.select("td").first().text();
                System.out.println("td:" + td);
                if("Sharpe Ratio".equalsIgnoreCase(td)) {
                    // eq(1) picks the cell at sibling index 1, the second cell, which holds the
                    // ratio value.
                    String sharpRatio = tableRow.select("td:eq(1)").first().text();
                    // A header other than these three, such as 1 Year, leaves the value unstored.
                    if("3 Years".equalsIgnoreCase(tableHeader)) {
                        holding.setSr3(sharpRatio);
                    } else if("5 Years".equalsIgnoreCase(tableHeader)) {
                        holding.setSr5(sharpRatio);
                    } else if("10 Years".equalsIgnoreCase(tableHeader)) {
                        holding.setSr10(sharpRatio);
                    }
                    // Stops at the first Sharpe Ratio row, so each table sets at most one field.
                    break;
                }
            }
        }
    }
}
