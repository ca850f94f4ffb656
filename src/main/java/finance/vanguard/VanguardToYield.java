/*
 * Scrapes the Vanguard ETF and mutual-fund list pages with HtmlUnit and writes one CSV line per
 * fund ID: ticker, name, ID and SEC yield. run shares one WebClient and one map across both pages
 * and closes the client before writing. getDataFromUrl waits for background scripts, walks from
 * each product-name link to the cells beside it, and merges rows that share an ID. Values from the
 * second page replace those from the first only when they are non-empty.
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
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.LogFactory;

public class VanguardToYield {

    private static final String ETF_URL = "https://investor.vanguard.com/etf/list#/etf/asset-class/month-end-returns";
    private static final String MUT_FUNDS_URL = "https://investor.vanguard.com/etf/list#/mutual-funds/asset-class/month-end-returns";
    private static final String REPORT_FILE_NAME = "/home/user/attachments/report.csv";
    
    private static final Pattern HREF_PATTERN = Pattern.compile("FundId=(\\d+)$");   
    /**
     * Every part of the pattern is optional, so it can match the empty string, and find() always
     * returns the first match starting at index 0.
     */
    private static final Pattern FLOAT_NUMBER_PATTERN = Pattern.compile("[-+]?[0-9]*(\\.[0-9]+)?");

    public static void main(String[] args) {
        //disable HTMLUnit logging
        LogFactory.getFactory().setAttribute("org.apache.commons.logging.Log", "org.apache.commons.logging.impl.NoOpLog");
        Logger.getLogger("com.gargoylesoftware.htmlunit").setLevel(Level.OFF);
        Logger.getLogger("org.apache.commons.httpclient").setLevel(Level.OFF);
        VanguardToYield app = new VanguardToYield();
        app.run();
    }

    private void run() {
        try {
            Map<String, Record> records = new HashMap<>();
            WebClient webClient = new WebClient(BrowserVersion.FIREFOX_45);
            webClient.getOptions().setJavaScriptEnabled(true);
            // Script errors are logged instead of thrown, so a page with failing scripts is still
            // returned and read.
            webClient.getOptions().setThrowExceptionOnScriptError(false);
            webClient.setAjaxController(new NicelyResynchronizingAjaxController());
            getDataFromUrl(records, webClient, ETF_URL);
            // The mutual-fund page is read second, so its non-empty ticker, name and yield win for
            // IDs on both lists.
            getDataFromUrl(records, webClient, MUT_FUNDS_URL);
            // The records hold only strings, so the client and its pages are no longer needed when
            // the file is written.
            webClient.close();
            writeToFile(REPORT_FILE_NAME, records);
            System.out.format("report file created: %s%n", REPORT_FILE_NAME);
        } catch (IOException | InterruptedException e) {
            // An IO failure on either page is only printed, and no report file is written.
            e.printStackTrace();
        }
    }

    private void getDataFromUrl(Map<String, Record> records, WebClient webClient, String url) throws IOException, InterruptedException {
        WebRequest request = new WebRequest(new URL(url));
        HtmlPage page = webClient.getPage(request);
        // The return value is the number of background jobs still pending; the loop ends when it
        // reaches zero, or after 5 rounds, as a page's recurring timer never ends.
        int i = webClient.waitForBackgroundJavaScript(1000);
        int rounds = 0;
        // rounds++ < 5 caps the extra rounds at five: if jobs never finish, rounds 0 to 4 pass and
        // the sixth check fails.
        while (i > 0 && rounds++ < 5) {
            i = webClient.waitForBackgroundJavaScript(1000);
            if (i == 0) {
                break;
            }
            // page.wait needs the page's monitor. Nothing notifies it, so this is a fixed 500 ms
            // pause.
            synchronized (page) {
                System.out.println("wait");
                page.wait(500);
            }
        }
        webClient.getAjaxController().processSynchron(page, request, false);
        List<DomElement> links = page.getByXPath("//div[contains(@class,'productNameDataCell')]/a");
        for (DomElement link : links) {
            String href = link.getAttribute("href");
            // Four steps up from the anchor is the name's td. If the layout differs, get(0) or the
            // cast throws and the run ends.
            HtmlTableDataCell parentCell = (HtmlTableDataCell) link.getByXPath("../../../..").get(0);
            HtmlTableDataCell nextSibling = (HtmlTableDataCell) parentCell.getByXPath("following-sibling::td").get(0);
            // The yield comes from the first following cell whose class contains secYield.
            HtmlTableDataCell secYieldCell = (HtmlTableDataCell) parentCell.getByXPath("following-sibling::td[contains(@class,'secYield')]").get(0);
            String ticker = nextSibling.asText();
            String yield = getYield(secYieldCell.asText());
            // A href without a trailing FundId number maps to "n/a", so such funds collapse into
            // one record.
            String id = getIdFromHref(href);
            String name = link.asText();
            if (records.containsKey(id) == false) {
                Record record = new Record();
                update(record, ticker, name, yield);
                records.put(id, record);
            } else {
                // For a repeated ID, a blank yield cell sends "" and keeps the earlier yield. A
                // new record with a blank cell gets "0" from getYield instead.
                update(records.get(id), ticker, name, secYieldCell.asText().trim().isEmpty() ? "" : yield);
            }
        }
    }

    private String getIdFromHref(String href) {
        Matcher matcher = HREF_PATTERN.matcher(href);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return "n/a";
    }

    /**
     * Worked examples: "2.34%" gives "2.34". A dash, "N/A" or a leading space matches the empty
     * string at index 0 and gives "0".
     */
    private String getYield(String secYield) {
        Matcher matcher = FLOAT_NUMBER_PATTERN.matcher(secYield);
        matcher.find();
        String yield = matcher.group();
        return yield.equals("") ? "0" : yield;
    }

    private void writeToFile(String fileName, Map<String, Record> records) throws IOException {
        try {
            // The PrintWriter replaces any existing report. Each line is ticker, name, ID and
            // yield, joined by commas without quoting.
            PrintWriter writer = new PrintWriter(fileName, "UTF-8");
            for (Map.Entry<String, Record> record : records.entrySet()) {
                writer.println(String.format("%s,%s,%s,%s",
                        record.getValue().ticker, record.getValue().name, record.getKey(), record.getValue().yield));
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
     * The fields stay null until update sets them, and a null field prints as "null" in the
     * report.
     */
    private static class Record {

        private String name;
        private String ticker;
        private String yield;
    }
}
