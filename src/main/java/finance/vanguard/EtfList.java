package finance.vanguard;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import net.web.UrlUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class EtfList {

    String symbol;
    String name;
    double totalAssets;
    double ytd;
    int avgVolume;
    double previousClosingPrice;

    /**
     * Prints the first seven cells of rows 1 to 26; index 0 is the page's first tr and is never
     * printed.
     */
    public static void main(String[] args) throws MalformedURLException {

        URL url = new URL("http://etfdb.com/issuer/vanguard/");

        String s = null;
        try {
            s = UrlUtils.getOneBigUrlString(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Document document = Jsoup.parse(s);

        //Find all rows in table retrieved from URL
        Elements tableRows = document.select("table tr");
        //2D array of strings for storing data parsed from URL
        String data[][] = new String[100][1500];
        //Trimmed 2D array of strings with 7 columns
        String trimmed[][] = new String[26][7];

        int i = 0;
        int j = 0;

        //Iterate through each row to parse data from URL
        for (Element tableRow : tableRows) {
            //Get all elements in this row of table data
            Elements tableData = tableRow.select("td");
            //Iterate through all elements of this row and add to data
            for (Element aTableData : tableData) {
                String tdString = aTableData.text();
                data[i][j] = tdString;
                j++;
            }
            //Keep track of total number of data counts for trimming
            int newSymbolPlace = j;
            //Copies data into the 2D array called trimmed
            for (j = 0; j <= newSymbolPlace; j++) {
                for (int k = 0; k < 26; k++) {
                    for (int w = 0; w < 7; w++) {
                        trimmed[k][w] = data[i][j];
                    }
                }
            }
            //Reset the column index and move to the next row
            j = 0;
            i++;
        }
        System.out.println("Vanguard ETF LIST");
        //Print the first seven columns of each data row
        for (int k = 1; k < 27; k++) {
            System.out.println("List " + k);
            System.out.println("Symbol                 = " + data[k][0]);
            System.out.println("ETF Name               = " + data[k][1]);
            System.out.println("Total Assets           = " + data[k][2]);
            System.out.println("YTD                    = " + data[k][3]);
            System.out.println("Avg Volume             = " + data[k][4]);
            System.out.println("Previous Closing Price = " + data[k][5]);
            System.out.println("1-Day Change           = " + data[k][6]);
            System.out.println();
        }
    }
}
