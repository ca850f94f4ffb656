/*
 * Scrapes tables of insider trades from two web pages into one list of Record objects, adds each
 * symbol's 52-week high taken from a quote page, and renders the list to result.html with a
 * FreeMarker template. run drives the sequence: both getInsiderBuys calls share the records list
 * and the map52 cache, so rows from the second page follow those of the first and a symbol found
 * once is not fetched again. createHtml runs last and only reads the finished list.
 */
package dalsalix;

import fidelity.finance.util.FreemarkerUtils;

import freemarker.template.SimpleHash;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class App {

    private static final String INSIDER_BUYS_1 = "http://www.insider-monitor.com/top10_insider_buys_month.html";

    private static final String INSIDER_BUYS_2 = "http://www.insider-monitor.com/top10_insider_buys_month-2.html";

    private static final String YAHOO_FINANCE_URL_PATTERN = "http://finance.yahoo.com/quote/symbol?ltr=1";

    private static final Pattern NEW_HIGH_LIST_PATTERN = Pattern.compile("^symbols=(.*);columns.*");

    public static void main(String[] args) {
        App app = new App();
        app.run();
    }

    private void run() {
        List<String> newHighList = null;
        List<Record> records = new ArrayList<Record>();
        Map<String, String> map52 = new HashMap<String, String>();
        getInsiderBuys(records, map52, INSIDER_BUYS_1);
        getInsiderBuys(records, map52, INSIDER_BUYS_2);

        createHtml(records);
    }

    /**
     * Reads every tr of the page's condensed table, skipping rows with no td cells, such as header
     * rows made of th cells. Cells are read by position, so every data row needs at least seven td
     * cells. If connecting or reading fails, the stack trace is printed and nothing is added for
     * this page.
     */
    private void getInsiderBuys(List<Record> records, Map<String, String> map52, String url) {
        try {
            Document doc = Jsoup.connect(url).get();
            Elements tableRows = doc.select("table.table-condensed tr");
            String prevSymbol = null;
            String prevIssuer = null;
            for (Element tableRow : tableRows) {
                Elements tds = tableRow.select("td");
                if (tds.isEmpty()) {
                    continue;
                }

                // a one-character cell continues the previous row's symbol
                String symbol = tds.get(0).text().trim();
                // On the first row there is no previous symbol, so the cell is the symbol.
                symbol = (symbol.length() == 1 && prevSymbol != null) ? prevSymbol : symbol;
                prevSymbol = symbol;

                // Called once per row, but with the shared map52 cache a repeated symbol fetches
                // its quote page only once, provided the first lookup succeeded.
                String high52Week = get52WeekHigh(symbol, map52);

                String issuer = tds.get(1).text();
                // An empty issuer cell repeats the previous row's issuer; if the first row's cell
                // is empty, issuer is null.
                issuer = ("".equals(issuer)) ? prevIssuer : issuer;
                prevIssuer = issuer;

                String insiderName = tds.get(2).text();
                String shares = tds.get(3).text();
                String price = tds.get(4).text();
                String value = tds.get(5).text();
                String tradeDate = tds.get(6).text();

                Record record = new Record(symbol, high52Week, issuer, insiderName, shares, price, value, tradeDate);
                records.add(record);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void getInsiderBuys2(List<Record> records, List<String> newHighList, Map<String, String> map52, String url) {
        try {
            Document doc = Jsoup.connect(url).get();
            Elements tableRows = doc.select("table.table-condensed tr");
            String prevSymbol = null;
            String prevIssuer = null;
            for (Element tableRow : tableRows) {
                Elements tds = tableRow.select("td");
                if (tds.isEmpty()) {
                    continue;
                }

                String symbol = tds.get(0).text().trim();
                symbol = (symbol.length() == 1 && prevSymbol != null) ? prevSymbol : symbol;
                prevSymbol = symbol;

                // Marks the symbol with "x" when newHighList holds an equal string, else with an
                // empty string.
                String newHigh = newHighList.contains(symbol) ? "x" : "";

                String high52Week = get52WeekHigh(symbol, map52);

                String issuer = tds.get(1).text();
                issuer = ("".equals(issuer)) ? prevIssuer : issuer;
                prevIssuer = issuer;

                String insiderName = tds.get(2).text();
                String shares = tds.get(3).text();
                String price = tds.get(4).text();
                String value = tds.get(5).text();
                String tradeDate = tds.get(6).text();

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached value when present. Otherwise it fetches the symbol's quote page, finds
     * the span containing "52 Week Range", and reads the element after that span's parent. Its
     * text is split on "-" and the second part becomes the result, so "10.50 - 20.75" yields
     * "$20.75". Only successful results are cached; any exception, including a missing span,
     * returns "N/A" uncached, so the next call for that symbol fetches again.
     */
    private String get52WeekHigh(String symbol, Map<String, String> map52) {
        if (map52.containsKey(symbol)) {
            return map52.get(symbol);
        }

        String url = YAHOO_FINANCE_URL_PATTERN.replace("symbol", symbol);
        System.out.println(url);
        try {
            Document doc = Jsoup.connect(url).get();
            Element span52Element = doc.select("span:contains(52 Week Range)").get(0);
            Element td52ValueElement = span52Element.parent().nextElementSibling();
            String[] tokens = td52ValueElement.text().split("-");
            String result = "$" + tokens[1].trim();
            map52.put(symbol, result);
            return result;
        } catch (Exception e) {
            return "N/A";
        }
    }

    /**
     * Puts a long US-format timestamp under "date" and the records under "records", then writes
     * the rendered page to result.html in the working directory, replacing any existing file and
     * using the platform default charset.
     */
    public void createHtml(List<Record> records) {
        try {
            SimpleHash root = new SimpleHash(FreemarkerUtils.getObjectWrapper());
            Template template = Templates.getDalsalixTemplate();
            String date = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, Locale.US).format(new Date());
            root.put("date", date);
            root.put("records", records);
            File resultHtmlFile = new File("result.html");
            Writer out = new OutputStreamWriter(new FileOutputStream(resultHtmlFile));
            template.process(root, out);
            out.close();
            System.out.format("result.html has been created%n");
        } catch (IOException | TemplateException e) {
            e.printStackTrace();
        }
    }
}
