/*
 * Holds a FreeMarker template as a Java string, built once during class initialisation from
 * getHeader and getData. The template expects a model with "date" and "records", where each
 * record's fields are read through Record's getters. getBondsTemplate parses a fresh Template from
 * that string on every call, using one shared Configuration.
 */
package bonds;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.IOException;
import java.io.StringReader;

public class Templates {
    private static final Configuration CONFIGURATION = new Configuration();
    /**
     * Header and row cells are generated separately, so both helpers must keep the same fifteen
     * columns in the same order. A mismatch shifts every value under the wrong heading.
     */
    public static final String BONDS_TEMPLATE = "<div class=\"generation-info\">This page was generated on ${date}</div>"
            + "<div class=\"filter-container\">"
            + "<textarea class=\"fund-filter-textarea\" rows=\"4\" cols=\"50\"></textarea>"
            + "<div style=\"clear:both;\"/>"
            + "<button type=\"button\" class=\"fund-filter-button\">Filter</button>"
            + "<button type=\"button\" class=\"fund-filter-clear\">Clear</button>"
            + "<button type=\"button\" class=\"express-interest\">Express Interest</button>"
            + "<div class=\"filter-error\" style=\"display:none;color:red;\">Format error! Usage example: SEARS</div>"
            + "</div>"
            + "<table class=\"tablesorter\">"
            + "<thead><tr>" + getHeader() + "</tr>"
            + "</thead>"
            + "<tbody>"
            // record fields come from the downloaded CSV, so they are HTML-escaped
            + "<#escape x as x?html><#list records as r>"
            + "<tr>" + getData() + "</tr>"
            + "</#list></#escape>"
            + "</tbody>"
            + "</table>";

    private static String getData() {
        // The checkbox carries the row's cusip as its value, which identifies the row for the
        // page's buttons. FreeMarker fails the render on a null field, and App reports that as a
        // TemplateException.
        return "<td><input type=\"checkbox\" value=\"${r.cusip}\"/></td>"
                + "<td>${r.qty}</td>"
                + "<td>${r.cusip}</td>"
                + "<td>${r.issue}</td>"
                + "<td>${r.estYtw}</td>"
                + "<td>${r.ratings}</td>"
                + "<td>${r.customerPrice}</td>"
                + "<td>${r.ytm}</td>"
                + "<td>${r.ytw}</td>"
                + "<td>${r.coupon}</td>"
                + "<td>${r.maturity}</td>"
                + "<td>${r.minQty}</td>"
                + "<td>${r.mbr}</td>"
                + "<td>${r.paymentMonths}</td>"
                + "<td>${r.notes}</td>"
                ;
    }

    /**
     * Cell for cell, this matches getData's order, beginning with the checkbox column.
     */
    private static String getHeader() {
        return "<th>Select</th>"
                + "<th>Qty</th>"
                + "<th>Cusip</th>"
                + "<th>Issue</th>"
                + "<th>Est. YTW</th>"
                + "<th>Ratings</th>"
                + "<th>Customer_Price</th>"
                + "<th>YTM</th>"
                + "<th>YTW</th>"
                + "<th>Coupon</th>"
                + "<th>Maturity</th>"
                + "<th>Min_Qty</th>"
                + "<th>MBR</th>"
                + "<th>Payment_Months</th>"
                + "<th>Notes</th>"
                ;
    }

    /**
     * Parses the string again on every call rather than caching the Template.
     */
    public static Template getBondsTemplate() throws IOException {
        return new Template("Bonds", new StringReader(BONDS_TEMPLATE), CONFIGURATION);
    }
}
