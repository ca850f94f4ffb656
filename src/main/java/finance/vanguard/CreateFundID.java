/*
 * Scrapes a fund list page with HtmlUnit, running its JavaScript, and writes one CSV line per fund
 * ID. createCsv loads the page, polls until background scripts settle, and then finds every
 * product-name link. From each link it climbs to the enclosing table cell and reads the ticker
 * from the next cell. Rows that share an ID are merged into one Record, and the map is written out
 * in HashMap order, so the file is not sorted.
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

public class CreateFundID {

    private static final String MUTFunds = "https://investor.vanguard.com/etf/list#/mutual-funds/asset-class/month-end-returns";
    private static final String MONTH_END_RETURNS_URL = "https://investor.vanguard.com/etf/list#/etf/asset-class/month-end-returns";
    private static final Pattern HREF_PATTERN = Pattern.compile("FundId=(\\d+)$");

    public static void main(String[] args) throws IOException, InterruptedException {
        //disable HTMLUnit logging
        LogFactory.getFactory().setAttribute("org.apache.commons.logging.Log", "org.apache.commons.logging.impl.NoOpLog");
        // These java.util.logging levels silence HtmlUnit and the HTTP client as well, alongside
        // the commons-logging no-op setting above.
        Logger.getLogger("com.gargoylesoftware.htmlunit").setLevel(Level.OFF);
        Logger.getLogger("org.apache.commons.httpclient").setLevel(Level.OFF);
        CreateFundID app = new CreateFundID();
        app.createCsv(MUTFunds);

    }

    private void createCsv(String url) throws IOException, InterruptedException {
        WebClient webClient = new WebClient(BrowserVersion.FIREFOX_45);
        webClient.getOptions().setJavaScriptEnabled(true);
        // Script errors on the page are logged instead of thrown, so getPage still returns the
        // page that was built.
        webClient.getOptions().setThrowExceptionOnScriptError(false);
        // This controller runs asynchronous XHR calls started from the main thread synchronously,
        // so data tables filled by AJAX are present when the page is read.
        webClient.setAjaxController(new NicelyResynchronizingAjaxController());
        WebRequest request = new WebRequest(new URL(url));
        HtmlPage page = webClient.getPage(request);
        // The return value is the number of background jobs still pending; polling continues until
        // it reaches zero, or for 5 rounds, as a page's recurring timer never ends.
        int i = webClient.waitForBackgroundJavaScript(1000);
        int rounds = 0;
        // rounds++ < 5 allows at most five extra rounds: with jobs that never finish, rounds 0 to
        // 4 pass the check and the sixth check fails.
        while (i > 0 && rounds++ < 5) {
            i = webClient.waitForBackgroundJavaScript(1000);
            if (i == 0) {
                break;
            }
            // page.wait needs the page's monitor. Nothing calls notify on it here, so this acts as
            // a plain 500 ms pause.
            synchronized (page) {
                System.out.println("wait");
                page.wait(500);
            }
        }
        webClient.getAjaxController().processSynchron(page, request, false);
        Map<String, Record> records = new HashMap<>();
        List<DomElement> links = page.getByXPath("//div[contains(@class,'productNameDataCell')]/a");
        for (DomElement link : links) {
            String href = link.getAttribute("href");
            // Four steps up from the anchor must reach a td; if the layout differs, get(0) or the
            // cast throws and the whole run stops.
            HtmlTableDataCell dataCell = (HtmlTableDataCell) link.getByXPath("../../../..").get(0);
            // The first td after the name cell holds the ticker.
            HtmlTableDataCell nextSibling = (HtmlTableDataCell) dataCell.getByXPath("following-sibling::td").get(0);
            String ticker = nextSibling.asText();
            // Any href without a trailing FundId number gives "n/a", so all such funds fall into a
            // single record.
            String id = getIdFromHref(href);
            String name = link.asText();
            // A repeated ID is merged rather than added. Only non-empty ticker and name values
            // replace the stored ones.
            if (records.containsKey(id) == false) {
                Record record = new Record();
                update(record, ticker, name);
                records.put(id, record);
            } else {
                update(records.get(id), ticker, name);
            }
        }
        String fileName = "/home/user/attachments/foo.csv";
        writeToFile(fileName, records);
        System.out.format("report file created: %s%n", fileName);
    }

    private String getIdFromHref(String href) {
        Matcher matcher = HREF_PATTERN.matcher(href);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return "n/a";
    }

    private void writeToFile(String fileName, Map<String, Record> records) throws IOException {
        try {
            // The PrintWriter replaces any existing file. Each line is ticker, name and fund ID
            // joined by commas with no quoting.
            PrintWriter writer = new PrintWriter(fileName, "UTF-8");
            for (Map.Entry<String, Record> record : records.entrySet()) {
                writer.println(String.format("%s,%s,%s",
                        record.getValue().ticker, record.getValue().name, record.getKey()));
            }
            writer.close();
        } catch (IOException e) {
            throw e;
        }
    }

    /**
     * An empty string keeps the earlier value. For example, a second row with a blank ticker
     * leaves the first row's ticker in place.
     */
    private void update(Record record, String ticker, String name) {
        if (ticker.equals("") == false) {
            record.ticker = ticker;
        }
        if (name.equals("") == false) {
            record.name = name;
        }
    }

    /**
     * Both fields stay null until update sets them, and a null field is printed as "null".
     */
    private static class Record {

        private String name;
        private String ticker;
    }

}
