/*
 * Renders the fund Holdings to result.html. A SimpleHash model, built with the wrapper from
 * getObjectWrapper, carries the time of the run and the list into the template from
 * Templates.getFidelityTemplate.
 */
package fidelity.finance.util;

import fidelity.finance.model.Holding;

import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapperBuilder;
import freemarker.template.ObjectWrapper;
import freemarker.template.SimpleHash;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FreemarkerUtils {

    /**
     * Lets the templates read the records' getters as properties, so ${r.symbol} calls
     * getSymbol().
     */
    public static ObjectWrapper getObjectWrapper() {
        return new DefaultObjectWrapperBuilder(Configuration.VERSION_2_3_32).build();
    }

    /**
     * Writes result.html in the working directory from the Fidelity template, with "date" and
     * "holdingList".
     */
    public static void createHtml(List<Holding> holdings) {
        try {
            SimpleHash root = new SimpleHash(getObjectWrapper());
            // Long US style with the time of day, taken when rendering starts.
            root.put("date", DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, Locale.US).format(new Date()));
            root.put("holdingList", holdings);
            // A relative path, so the file lands in the working directory, replaces any earlier
            // one and is written in the platform's default charset.
            Writer out = new OutputStreamWriter(new FileOutputStream(new File("result.html")));
            Templates.getFidelityTemplate().process(root, out);
            // Closing flushes the rendered text to the file.
            out.close();
            System.out.format("result.html has been created%n");
        } catch (IOException | TemplateException e) {
            // Errors are printed, not thrown, so callers cannot tell whether result.html was
            // written.
            e.printStackTrace();
        }
    }
}
