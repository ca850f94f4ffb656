/*
 * Builds a CSV report of Vanguard funds with SEC yield, growth, P/E and a PEGY ratio. run creates
 * one WebClient and one map keyed by fund ID and shares them across every step. It scrapes the ETF
 * list, then the mutual-fund list, then each fund's profile page, and finally writes the file. The
 * profile step computes PEGY as P/E divided by growth plus yield, using the yield stored by the
 * list steps, so it has to run after them. A fund whose profile cannot be read or parsed gets
 * fallback values instead of stopping the run.
 */
package finance.vanguard;

import com.gargoylesoftware.htmlunit.BrowserVersion;
import com.gargoylesoftware.htmlunit.NicelyResynchronizingAjaxController;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.WebRequest;
import com.gargoylesoftware.htmlunit.html.DomElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlTableDataCell;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.LogFactory;

public class Pegy2Csv {

    private static final String ETF_URL = "https://investor.vanguard.com/etf/list#/etf/asset-class/month-end-returns";
    private static final String MUT_FUNDS_URL = "https://investor.vanguard.com/etf/list#/mutual-funds/asset-class/month-end-returns";
    /**
     * The "@" is replaced with each fund's ID to build that fund's profile address.
     */
    private static final String PROFILE_URL = "https://personal.vanguard.com/us/funds/snapshot?FundIntExt=INT&FundId=@#tab=2";
    private static final String REPORT_FILE_NAME = "/home/user/attachments/report.csv";
    private static final String GET_DATA_MESSAGE = "get data from: %s%n";
    
    private static final Pattern HREF_PATTERN = Pattern.compile("FundId=(\\d+)$");   
    /**
     * Every part of this pattern is optional, so it also matches the empty string, and find()
     * returns the first match starting at index 0 even when that match is empty.
     */
    private static final Pattern FLOAT_NUMBER_PATTERN = Pattern.compile("[-+]?[0-9]*(\\.[0-9]+)?");

    public static void main(String[] args) {
        //disable HTMLUnit logging
        LogFactory.getFactory().setAttribute("org.apache.commons.logging.Log", "org.apache.commons.logging.impl.NoOpLog");
        // These levels silence HtmlUnit's and the HTTP client's java.util.logging output as well.
        Logger.getLogger("com.gargoylesoftware.htmlunit").setLevel(Level.OFF);
        Logger.getLogger("org.apache.commons.httpclient").setLevel(Level.OFF);
        Pegy2Csv app = new Pegy2Csv();
        app.run();
        System.out.println("done");
    }

    private void run() {
        try {
            Map<String, Record> records = new HashMap<>();
            WebClient webClient = new WebClient(BrowserVersion.FIREFOX_45);
            webClient.getOptions().setJavaScriptEnabled(true);
            webClient.getOptions().setThrowExceptionOnScriptError(false);
            webClient.setAjaxController(new NicelyResynchronizingAjaxController());
            // The ETF list is read before the mutual-fund list. For an ID on both lists, non-empty
            // values from the second list overwrite the first.
            getDataFromUrl(records, webClient, ETF_URL);
            getDataFromUrl(records, webClient, MUT_FUNDS_URL);
            // Every record gets one profile page fetch, one after another, so the run time grows
            // with the number of funds.
            getDataFromProfile(records, webClient);
            writeToFile(REPORT_FILE_NAME, records);
            System.out.format("report file created: %s%n", REPORT_FILE_NAME);
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void getDataFromProfile(Map<String, Record> records, WebClient webClient) throws IOException, InterruptedException {
        for (Map.Entry<String, Record> record : records.entrySet()) {
            String url = PROFILE_URL.replace("@", record.getKey());
            System.out.format(GET_DATA_MESSAGE, url);
            WebRequest request = new WebRequest(new URL(url));
            HtmlPage page = webClient.getPage(request);
            waitForAjax(webClient, page, request);
            try {
                // The data rows are picked by their index attribute: row 6 is stored as growth and
                // row 3 as P/E, each read from the second cell.
                HtmlTableDataCell growthCell = (HtmlTableDataCell) page.getByXPath("//table[@id='portfolioForm:equityCharacteristicsDataTable']//tr[@index='6']/td[2]").get(0);
                String growth = getFloatAsString(growthCell.asText());
                record.getValue().growth = growth;
                HtmlTableDataCell peCell = (HtmlTableDataCell) page.getByXPath("//table[@id='portfolioForm:equityCharacteristicsDataTable']//tr[@index='3']/td[2]").get(0);
                String pe = getFloatAsString(peCell.asText());
                record.getValue().pe = pe;
                // Worked example: a P/E of 20, growth of 8 and yield of 2 give 20 / (8 + 2) =
                // 2.00. A null yield makes parseDouble throw, which lands in the catch below. A
                // zero denominator gives Infinity or NaN instead of an exception, and that value
                // is written to the report.
                double pegy = Double.parseDouble(pe) / (Double.parseDouble(growth) + Double.parseDouble(record.getValue().yield));
                // Locale.US keeps a period as the decimal mark, so the value cannot add a comma to
                // the CSV line.
                record.getValue().pegy = String.format(Locale.US, "%.2f", pegy);
            } catch (Exception e) {
                System.out.format("bond fund with zero growth (id=%s)%n", record.getKey());
                record.getValue().growth = "0";
                record.getValue().pe = "NA";
                record.getValue().pegy = "NA";
            }

        }
    }

    private void getDataFromUrl(Map<String, Record> records, WebClient webClient, String url) throws IOException, InterruptedException {
        System.out.format(GET_DATA_MESSAGE, url);
        WebRequest request = new WebRequest(new URL(url));
        HtmlPage page = webClient.getPage(request);
        waitForAjax(webClient, page, request);
        List<DomElement> links = page.getByXPath("//div[contains(@class,'productNameDataCell')]/a");
        for (DomElement link : links) {
            String href = link.getAttribute("href");
            // Four steps up from the anchor is the td holding the fund name; its sibling cells
            // hold the ticker and the yield.
            HtmlTableDataCell parentCell = (HtmlTableDataCell) link.getByXPath("../../../..").get(0);
            HtmlTableDataCell nextSibling = (HtmlTableDataCell) parentCell.getByXPath("following-sibling::td").get(0);
            // The yield is read from the first following cell whose class contains secYield.
            HtmlTableDataCell secYieldCell = (HtmlTableDataCell) parentCell.getByXPath("following-sibling::td[contains(@class,'secYield')]").get(0);
            String ticker = nextSibling.asText();
            String yield = getFloatAsString(secYieldCell.asText());
            String id = getIdFromHref(href);
            String name = link.asText();
            if (records.containsKey(id) == false) {
                Record record = new Record();
                update(record, ticker, name, yield);
                records.put(id, record);
            } else {
                // For a known ID, a blank yield cell passes "" so the yield read before is kept.
                // Any other text overwrites it, even text that parses to "0".
                update(records.get(id), ticker, name, secYieldCell.asText().trim().isEmpty() ? "" : yield);
            }
        }
    }

    /**
     * Polls until no background jobs remain, pausing 500 ms between rounds, before the page is
     * read; after 5 rounds it reads the page all the same, as a recurring timer never ends.
     */
    private void waitForAjax(WebClient webClient, HtmlPage page, WebRequest request) throws InterruptedException {
        int i = webClient.waitForBackgroundJavaScript(1000);
        int rounds = 0;
        while (i > 0 && rounds++ < 5) {
            i = webClient.waitForBackgroundJavaScript(1000);
            if (i == 0) {
                break;
            }
            // page.wait needs the page's monitor, and nothing notifies it, so this is a fixed 500
            // ms pause.
            synchronized (page) {
                System.out.println("wait");
                page.wait(500);
            }
        }
        webClient.getAjaxController().processSynchron(page, request, false);
    }

    /**
     * The $ anchor means the number has to end the href. Any other href maps to "n/a", and all
     * such funds share one map entry.
     */
    private String getIdFromHref(String href) {
        Matcher matcher = HREF_PATTERN.matcher(href);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return "n/a";
    }

    /**
     * Worked examples: "1.85%" gives "1.85". "N/A" or text with a leading space matches the empty
     * string at index 0, which becomes "0". A bare "-" also gives "-".
     */
    private String getFloatAsString(String maybeFloat) {
        Matcher matcher = FLOAT_NUMBER_PATTERN.matcher(maybeFloat);
        matcher.find();
        String result = matcher.group();
        return result.equals("") ? "0" : result;
    }

    private void writeToFile(String fileName, Map<String, Record> records) throws IOException {
        try {
            // The PrintWriter overwrites the file. Columns are ticker, name, ID, yield, growth,
            // P/E and PEGY, joined by commas without quoting.
            PrintWriter writer = new PrintWriter(fileName, "UTF-8");
            for (Map.Entry<String, Record> record : records.entrySet()) {
                Record r = record.getValue();
                writer.println(String.format("%s,%s,%s,%s,%s,%s,%s",
                        r.ticker, r.name, record.getKey(), r.yield, r.growth, r.pe, r.pegy));
            }
            writer.close();
        } catch (IOException e) {
            throw e;
        }
    }

    /**
     * A blank yield cell on a later list comes as "" and keeps the yield read before.
     */
    private void update(Record record, String ticker, String name, String yield) {
        if (ticker.equals("") == false) {
            record.ticker = ticker;
        }
        if (name.equals("") == false) {
            record.name = name;
        }
        if (yield.equals("") == false) {
            record.yield = yield;
        }
    }

    /**
     * All fields are strings and null until set; growth, pe and pegy are set only by the profile
     * step.
     */
    private static class Record {

        private String name;
        private String ticker;
        private String yield;
        private String growth;
        private String pe;
        private String pegy;
    }
}
