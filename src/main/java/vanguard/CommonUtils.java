/*
 * Helpers shared by App and CallableSearch. They wait for an HtmlUnit page's background scripts to
 * settle, pull the leading number out of a cell's text, and render the records into result.html
 * with the FreeMarker template from Templates.
 */
package vanguard;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.WebRequest;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

import fidelity.finance.util.FreemarkerUtils;

import freemarker.template.ObjectWrapper;
import freemarker.template.SimpleHash;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    /**
     * Every part of the pattern is optional, so it also matches the empty string.
     */
    private static final Pattern FLOAT_NUMBER_PATTERN = Pattern.compile("[-+]?[0-9]*(\\.[0-9]+)?");
    private static final ObjectWrapper OBJECT_WRAPPER = FreemarkerUtils.getObjectWrapper();

    public static void createHtml(Map<String, Record> records) {
        try {
            SimpleHash root = new SimpleHash(OBJECT_WRAPPER);
            Template template = Templates.getVanguardTemplate();
            // The generation time, in US long date and time format, fills ${date} in the page
            // header.
            String date = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, Locale.US)
                    .format(new Date());
            root.put("date", date);
            root.put("records", records);
            // Written to the working directory, replacing any earlier file; the writer uses the
            // platform default encoding.
            File resultHtmlFile = new File("result.html");
            Writer out = new OutputStreamWriter(new FileOutputStream(resultHtmlFile));
            template.process(root, out);
            out.close();
            System.out.format("result.html has been created%n");
        } catch (IOException | TemplateException e) {
            e.printStackTrace();
        }
    }

    public static void waitForAjax(WebClient webClient, HtmlPage page,
                                   WebRequest request) throws InterruptedException {
        // waitForBackgroundJavaScript returns the number of jobs still pending. Polling stops once
        // none remain, or after 5 rounds, as a page's recurring timer never ends.
        int i = webClient.waitForBackgroundJavaScript(1000);
        int rounds = 0;
        // There are at most five extra rounds of up to 1 s of script waiting plus a 0.5 s pause
        // each, so about 8.5 s in all counting the first wait.
        while (i > 0 && rounds++ < 5) {
            i = webClient.waitForBackgroundJavaScript(1000);
            if (i == 0) {
                break;
            }
            // Object.wait requires the page's monitor, hence the synchronized block; nothing here
            // notifies the page, so it simply pauses for up to 500 ms.
            synchronized (page) {
                System.out.format("Thread #%d: wait%n", Thread.currentThread().getId());
                page.wait(500);
            }
        }
        webClient.getAjaxController().processSynchron(page, request, false);
    }


    public static String getFloatAsString(String maybeFloat) {
        Matcher matcher = FLOAT_NUMBER_PATTERN.matcher(maybeFloat);
        // Because the pattern can match empty text, find always succeeds at the start: "12.34%"
        // gives "12.34", while text starting with any other character gives an empty match and so
        // "0".
        matcher.find();
        String result = matcher.group();
        return result.equals("") ? "0" : result;
    }

}
