/*
 * Builds a fund report by using HtmlUnit to scrape two JavaScript-rendered fund list pages into a
 * map from fund id to Record, then fetching each fund's profile page to add growth, P/E and PEGY.
 * The list pages are read one after another on one WebClient. The profile lookups run as
 * CallableSearch tasks, each writing only its own Record. invokeAll blocks until every task has
 * finished, so the 401k marking and CommonUtils.createHtml both see complete records.
 */
package vanguard;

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
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.LogFactory;

public class App {

    private static final String ETF_URL = "https://investor.vanguard.com/etf/list#/etf/asset-class/month-end-returns";
    private static final String MUT_FUNDS_URL = "https://investor.vanguard.com/etf/list#/mutual-funds/asset-class/month-end-returns";
    private static final String REPORT_FILE_NAME = "report.csv";
    private static final String GET_DATA_MESSAGE = "get data from: %s%n";
    private static final Pattern FUND_ID_PATTERN = Pattern.compile("FundId=(\\d+)$");

    /**
     * With one thread the profile lookups run one after another; a larger value runs several
     * CallableSearch tasks at once, each with its own WebClient and Record.
     */
    private static final int NUMBER_OF_THREADS = 1;

    /**
     * Tickers are matched exactly against Record.getTicker to fill the 401k column.
     */
    private static final List<String> qualified401KList = Arrays.asList(
            "VAIPX", "VBIRX", "VBTLX", "VTABX", "VTINX", "VTENX", "VTXVX",
            "VTWNX", "VTTVX", "VTHRX", "VTTHX", "VFORX", "VTIVX", "VFIFX",
            "VFFVX", "VTTSX", "VFIAX", "VEXAX", "VMGMX", "VMVAX", "VTIAX"
    );

    public static void main(String[] args) {
        // Routes commons-logging to its no-op logger and turns off the java.util.logging loggers
        // for HtmlUnit and HttpClient, so the console shows only this program's progress lines.
        LogFactory.getFactory().setAttribute("org.apache.commons.logging.Log",
                "org.apache.commons.logging.impl.NoOpLog");
        Logger.getLogger("com.gargoylesoftware.htmlunit")
                .setLevel(Level.OFF);
        Logger.getLogger("org.apache.commons.httpclient")
                .setLevel(Level.OFF);
        App app = new App();
        app.run();
    }

    private void run() {
        try {
            Map<String, Record> records = new HashMap<>();
            WebClient webClient = new WebClient(BrowserVersion.FIREFOX_45);
            // JavaScript is enabled because scripts build the tables. Script errors are ignored so
            // one failing script does not abort the load, and the resynchronizing controller makes
            // AJAX calls started from the main thread run synchronously.
            webClient.getOptions().setJavaScriptEnabled(true);
            webClient.getOptions().setThrowExceptionOnScriptError(false);
            webClient.setAjaxController(new NicelyResynchronizingAjaxController());
            getDataFromUrl(records, webClient, ETF_URL);
            // The mutual-fund page is read second, so its values merge into records already
            // created from the ETF page under the same id.
            getDataFromUrl(records, webClient, MUT_FUNDS_URL);
            webClient.close();
            ExecutorService executorService = Executors.newFixedThreadPool(NUMBER_OF_THREADS);
            // CallableSearch keeps identity equality, so the set holds one task per record.
            Set<Callable<Object>> callables = new HashSet<>();
            records.forEach((k, v) -> callables.add(new CallableSearch(k, v)));
            // CallableSearch.call catches its own failures, so the returned futures are not
            // inspected.
            executorService.invokeAll(callables);
            executorService.shutdown();
            update401KQualified(records);
            CommonUtils.createHtml(records);
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void update401KQualified(Map<String, Record> records) {
        records.forEach((k, v) -> {
            // Either "x" or "" is always set, so the template gets a string in this column for
            // every record.
            if (qualified401KList.contains(v.getTicker())) {
                v.setQualified401k("x");
            } else {
                v.setQualified401k("");
            }
        });
    }

    private void getDataFromUrl(Map<String, Record> records, WebClient webClient, String url)
            throws IOException, InterruptedException {
        System.out.format(GET_DATA_MESSAGE, url);
        WebRequest request = new WebRequest(new URL(url));
        HtmlPage page = webClient.getPage(request);
        CommonUtils.waitForAjax(webClient, page, request);
        // The cell holding each product-name link is four ancestors up. Its first following cell
        // holds the ticker, and the following cell with class secYield holds the SEC yield. get(0)
        // throws IndexOutOfBoundsException when a row lacks either cell, and run does not catch
        // that.
        List<DomElement> links = page
                .getByXPath("//div[contains(@class,'productNameDataCell')]/a");
        for (DomElement link: links) {
            String href = link.getAttribute("href");
            HtmlTableDataCell parentCell = (HtmlTableDataCell) link.getByXPath("../../../..").get(0);
            HtmlTableDataCell nextSibling = (HtmlTableDataCell) parentCell.getByXPath("following-sibling::td").get(0);
            HtmlTableDataCell secYieldCell = (HtmlTableDataCell) parentCell.getByXPath("following-sibling::td[contains(@class,'secYield')]").get(0);
            String ticker = nextSibling.asText();
            // getFloatAsString turns a blank yield into "0", so a new record always gets a yield.
            String yield = CommonUtils.getFloatAsString(secYieldCell.asText());
            String id = getIdFromHref(href);
            String name = link.asText();
            // Hrefs without a trailing FundId all map to the key n/a, so those funds update a
            // single record.
            if (!records.containsKey(id)) {
                Record record = new Record();
                update(record, ticker, name, yield);
                records.put(id, record);
            } else {
                // a blank yield cell leaves the yield from the first page
                update(records.get(id), ticker, name, secYieldCell.asText().trim().isEmpty() ? "" : yield);
            }
        }
    }

    private String getIdFromHref(String href) {
        // Because of the $ anchor the digits must end the href: ...&FundId=0970 gives 0970, while
        // a trailing #fragment gives n/a.
        Matcher matcher = FUND_ID_PATTERN.matcher(href);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return "n/a";
    }

    private void writeToFile(String fileName, Map<String, Record> records) {
        try {
            // Writes one comma-separated line per record in map order (ticker, name, id, yield,
            // growth, pe, pegy), with no header and no quoting of values.
            PrintWriter writer = new PrintWriter(fileName, "UTF-8");
            for (Map.Entry<String, Record> record: records.entrySet()) {
                Record r = record.getValue();
                writer.println(String.format("%s,%s,%s,%s,%s,%s,%s",
                        r.getTicker(), r.getName(), record.getKey(), r.getYield(), r.getGrowth(), r.getPe(), r.getPegy()));
            }
            writer.close();
        } catch (IOException e) {
            // do nothing
        }

    }

    private void update(Record record, String ticker, String name, String yield) {
        // Empty strings never overwrite, so a later page with blank cells keeps the values from an
        // earlier page.
        if (!ticker.equals("")) {
            record.setTicker(ticker);
        }
        if (!name.equals("")) {
            record.setName(name);
        }
        if (!yield.equals("")) {
            record.setYield(yield);
        }
    }

}
