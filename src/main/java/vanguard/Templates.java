/*
 * Holds the FreeMarker markup for the report page and turns it into a Template. The markup expects
 * two values: date, and records, a map listed as key-value pairs. For each value it reads pegy,
 * pe, growth, yield, ticker, name and qualified401k as properties, which the Record getters
 * supply.
 */
package vanguard;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.IOException;
import java.io.StringReader;

public class Templates {

    /**
     * A single shared Configuration with default settings is used by every Template built below.
     */
    private static final Configuration CONFIGURATION = new Configuration();

    public final static String VANGUARD_TEMPLATE =
            "<div class=\"generation-info\">This page was generated on ${date}</div>" +
            "<input type=\"checkbox\" class=\"over-401k-invest\" />Display only 401k qualified investments" +
            "<div class=\"filter-container\">" +
            "<textarea class=\"fund-filter-textarea\" rows=\"4\" cols=\"50\"></textarea>" +
            "<div style=\"clear:both;\"/>" +
            "<button type=\"button\" class=\"fund-filter-button\">Filter</button>" +
            "<button type=\"button\" class=\"fund-filter-clear\">Clear</button>" +
            "<div class=\"filter-error\" style=\"display:none;color:red;\">Format error! Usage example: VOHIX,VPCCX,VNJXX</div>" +
            "</div>" +
            "<table class=\"tablesorter\">" +
            "<thead>" +
            "<tr>" +
            "<th>PEGY</th><th>PE</th><th>G</th><th>Y</th><th>Ticker</th><th>Name</th><th>401k qualified</th>" +
            "</tr>" +
            "</thead>" +
            "<tbody>" +
            "<#list records as k, v>" +
            "<tr>" +
            "<td>${v.pegy}</td>" +
            "<td>${v.pe}</td>" +
            "<td>${v.growth}</td>" +
            "<td>${v.yield}</td>" +
            "<td>${v.ticker}</td>" +
            "<td>${v.name}</td>" +
            "<td>${v.qualified401k}</td>" +
            "</tr>" +
            "</#list>" +
            "</tbody>" +
            "</table>"
    ;

    public static Template getVanguardTemplate() throws IOException {
        // A fresh Template is parsed from the string on each call, and the name passed in is only
        // the template's label. By default FreeMarker rejects a null value in ${...}, so every
        // field shown must be set before createHtml runs.
        return new Template("Fidelity", new StringReader(VANGUARD_TEMPLATE), CONFIGURATION);
    }
}
