/*
 * Holds the FreeMarker markup for the result page and compiles it into a Template on request,
 * using one shared Configuration.
 */
package dalsalix;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.IOException;
import java.io.StringReader;

public class Templates {
    private static final Configuration CONFIGURATION = new Configuration();

    /**
     * Expects a "date" value and a "records" sequence; each record becomes one row whose cells
     * follow the header order, and every value passes through ?html so characters such as < and &
     * are escaped. The checkbox, textarea and buttons are plain markup with class names and carry
     * no behaviour of their own.
     */
    public static final String DALSALIX_TEMPLATE =
            "<div class=\"generation-info\">This page was generated on ${date}</div>" +
                    "<input type=\"checkbox\" class=\"new-high\" />Display only new high list" +
                    "<div class=\"filter-container\">" +
                    "<textarea class=\"fund-filter-textarea\" rows=\"4\" cols=\"50\"></textarea>" +
                    "<div style=\"clear:both;\"/>" +
                    "<button type=\"button\" class=\"fund-filter-button\">Filter</button>" +
                    "<button type=\"button\" class=\"fund-filter-clear\">Clear</button>" +
                    "<div class=\"filter-error\" style=\"display:none;color:red;\">Format error! Usage example: ABR,INXN,YHOO</div>" +
                    "</div>" +
                    "<table class=\"tablesorter\">" +
                    "<thead>" +
                    "<tr>" +
                    "<th>Symbol</th>" +
                    "<th>52 Week High</th>" +
                    "<th>Issuer</th>" +
                    "<th>Insider Name</th>" +
                    "<th>Shares</th>" +
                    "<th>Price</th>" +
                    "<th>Value</th>" +
                    "<th>Trade date</th>" +
                    "</tr>" +
                    "</thead>" +
                    "<tbody>" +
                    "<#list records as r>" +
                    "<tr>" +
                    "<td>${r.symbol?html}</td>" +
                    "<td>${r.high52Week?html}</td>" +
                    "<td>${r.issuer?html}</td>" +
                    "<td>${r.insiderName?html}</td>" +
                    "<td>${r.shares?html}</td>" +
                    "<td>${r.price?html}</td>" +
                    "<td>${r.value?html}</td>" +
                    "<td>${r.tradeDate?html}</td>" +
                    "</tr>" +
                    "</#list>" +
                    "</tbody>" +
                    "</table>";

    /**
     * Parses the markup anew on every call, so each caller gets a separate Template; a syntax
     * error surfaces as an IOException subtype, and the name given appears in FreeMarker's error
     * messages.
     */
    public static Template getDalsalixTemplate() throws IOException {
        return new Template("Insider Monitor", new StringReader(DALSALIX_TEMPLATE), CONFIGURATION);
    }
}
