/*
 * Fetches one fund's profile page and fills the growth, P/E and PEGY fields of the Record it was
 * given, reading the yield that App set from the list pages. Each call uses its own WebClient, and
 * only this task writes its Record. Any failure, from a missing table row to a number that does
 * not parse, becomes growth 0 and NA for P/E and PEGY. The method always returns null.
 */
package vanguard;

import com.gargoylesoftware.htmlunit.BrowserVersion;
import com.gargoylesoftware.htmlunit.NicelyResynchronizingAjaxController;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.WebRequest;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlTableDataCell;

import java.net.URL;
import java.util.Locale;
import java.util.concurrent.Callable;

public class CallableSearch implements Callable<Object> {

    private static final String PROFILE_URL =
            "https://personal.vanguard.com/us/funds/snapshot?FundIntExt=INT&FundId=@#tab=2";
    private static final String GET_DATA_MESSAGE = "Thread #%d: get data from: %s%n";

    private final String id;
    private final Record record;

    public CallableSearch(String id, Record record) {
        this.id = id;
        this.record = record;
    }

    @Override
    public Object call() throws Exception {
        try {
            WebClient webClient = new WebClient(BrowserVersion.FIREFOX_45);
            webClient.getOptions().setJavaScriptEnabled(true);
            webClient.getOptions().setThrowExceptionOnScriptError(false);
            webClient.setAjaxController(new NicelyResynchronizingAjaxController());
            // The @ placeholder is replaced by the fund id, giving for example FundId=0970#tab=2.
            String url = PROFILE_URL.replace("@", id);
            System.out.format(GET_DATA_MESSAGE, Thread.currentThread().getId(), url);
            WebRequest request = new WebRequest(new URL(url));
            HtmlPage page = webClient.getPage(request);
            CommonUtils.waitForAjax(webClient, page, request);
            // Rows are chosen by their index attribute: row 6 of the equity characteristics table
            // is read as growth and row 3 as P/E, each from the second cell. get(0) throws when
            // the table is absent, and the catch below handles that.
            HtmlTableDataCell growthCell = (HtmlTableDataCell) page
                    .getByXPath("//table[@id='portfolioForm:equityCharacteristicsDataTable']//tr[@index='6']/td[2]")
                    .get(0);
            String growth = CommonUtils.getFloatAsString(growthCell.asText());
            record.setGrowth(growth);
            HtmlTableDataCell peCell = (HtmlTableDataCell) page
                    .getByXPath("//table[@id='portfolioForm:equityCharacteristicsDataTable']//tr[@index='3']/td[2]")
                    .get(0);
            String pe = CommonUtils.getFloatAsString(peCell.asText());
            record.setPe(pe);
            // PEGY is P/E divided by growth plus yield: pe 20, growth 8 and yield 2 give 20 / 10 =
            // 2.00. A zero denominator yields Infinity or NaN instead of an exception. Locale.US
            // keeps a decimal point in the formatted value.
            double pegy = Double.parseDouble(pe)/(Double.parseDouble(growth) + Double.parseDouble(record.getYield()));
            record.setPegy(String.format(Locale.US, "%.2f", pegy));
        } catch (Exception e) {
            // exception can be thrown if page looks like bond fund (with zero growth)
            System.out.format("Thread #%d: bond fund with zero growth (id=%s)%n",
                    Thread.currentThread().getId(), id);
            // Growth may already have been set before the failure, so it is overwritten to keep
            // the three fields consistent.
            record.setGrowth("0");
            record.setPe("NA");
            record.setPegy("NA");
        }
        return null;
    }
}
