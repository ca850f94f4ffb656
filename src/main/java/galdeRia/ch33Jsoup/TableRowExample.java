package galdeRia.ch33Jsoup;

import java.net.URL;

import net.web.UrlUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class TableRowExample {
    /**
     * Sample markup whose class names fit the selectors used below.
     */
    private static final String HTML_STRING =
            "<html>" +
                    "<body>" +
                    "<table>" +
                    "  <tr>" +
                    "    <td>Jill</td>" +
                    "    <td>Smith</td> " +
                    "    <td>50</td>" +
                    "  </tr>" +
                    "  <tr>" +
                    "    <td>Eve</td>" +
                    "    <td>Jackson</td> " +
                    "    <td>94</td>" +
                    "  </tr>" +
                    "</table>" +
                    "<div class=\"some-class-name1\">This is a div</div>" +
                    "<div><div class=\"some-class-name2\"><div><strong>Some text</strong></div></div></div>" +
                    "</body>" +
                    "</html>";

    public static void main(String[] args) {
        parseHtml();
    }

    /**
     * Prints each table row as comma-separated cell text, then the text of two elements chosen by
     * CSS selectors.
     */
    private static void parseHtml() {
        try {
            // Connect to the webpage and fetch its entire HTML DOM
            URL url = new URL("http://etfdb.com/issuer/vanguard/");
            // The whole page is read into one string and then parsed.
            String s1 = UrlUtils.getOneBigUrlString(url);

            // First for HTML
            Document document = Jsoup.parse(s1);
            // You can parse HTML directly from a String value, a file, a URL, etc. See the Jsoup documentation for details
            // The selectors below target the class names of the sample markup, which the page lacks.
            Document sample = Jsoup.parse(HTML_STRING);

            // Select all <tr> elements inside a nested <table> element
            Elements tableRows = document.select("table tr");

            // For rows like those in HTML_STRING this prints "Jill,Smith,50," and "Eve,Jackson,94,",
            // with a comma after every cell including the last.
            for (Element tableRow : tableRows) {
                // Select all <td> elements inside the <tr> element
                Elements tableData = tableRow.select("td");

                for (Element aTableData : tableData) {
                    // Retrieve the text from each <td> element
                    String tdString = aTableData.text();
                    System.out.print(tdString + ",");
                }

                // Create a new line after each <tr> element
                System.out.println();
            }

            /**
             * Second
             * Select an element by CSS class selectors
             * Using '.' dot symbol followed by the name of CSS class
             */
            String s = sample.select(".some-class-name1").first().text();
            // If no element matches, first() gives null, so the text() call before this line
            // throws and the remaining output is skipped.
            System.out.println(s);
            /**
             * Third
             * Select an element using CSS combinators
             * Combinators allows you to combine multiple CSS selectors
             *
             * > selects immediate children elements
             */
            String s2 = sample.select(".some-class-name2 > div > strong").first().text();
            // Every step must be a direct child, so the text found for HTML_STRING is "Some text".
            System.out.println(s2);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
