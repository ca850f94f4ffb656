/*
 * Keeps a FreeMarker template as a Java string and parses it on request. The rendered page shows a
 * generation date, a 401k checkbox, a ticker filter text area with Filter and Clear buttons and a
 * hidden format-error message. Below these is a table with class tablesorter holding one row per
 * element of holdingList. getFidelityTemplate builds a fresh Template from that string with the
 * shared Configuration, and main shows the parsed template's toString in an HtmlViewer.
 */
package fidelity.finance.util;

import freemarker.template.Configuration;
import freemarker.template.Template;

import gui.html.HtmlViewer;

import java.io.IOException;
import java.io.StringReader;

public class Templates {

    /**
     * Shared by every Template built in getFidelityTemplate; nothing here changes its settings.
     */
    private static final Configuration CONFIGURATION = new Configuration();

    /**
     * The data model must supply date and holdingList, and each holding is read for PEG, NAts,
     * sr3, sr5, sr10, ticker, portfolioName and type. The five numeric columns pass through
     * ?replace, so a value such as 1,25 is shown as 1.25.
     */
    public static final String FIDELITY_TEMPLATE =
        "<div class=\"generation-info\">This page was generated on ${date}</div>"
        + "<input type=\"checkbox\" class=\"over-401k-invest\" />Display only 401k qualified investments"
        + "<div class=\"filter-container\">"
        + "<textarea class=\"fund-filter-textarea\" rows=\"4\" cols=\"50\"></textarea>"
        + "<div style=\"clear:both;\"/>"
        + "<button type=\"button\" class=\"fund-filter-button\">Filter</button>"
        + "<button type=\"button\" class=\"fund-filter-clear\">Clear</button>"
        + "<div class=\"filter-error\" style=\"display:none;color:red;\">Format error! Usage example: FHKCX,FLATX,FSIOX</div>"
        + "</div>"
        + "<table class=\"tablesorter\">"
        + "<thead><tr><th>PEGY</th><th>NAts</th><th>SR3</th><th>SR5</th><th>SR10</th><th>Ticker</th><th>Name</th><th>401k qualified</th>"
        + "</tr></thead>"
        + "<tbody>"
        + "<#list holdingList as holding>"
        + "<tr>"
        + "<td>${holding.PEG?replace(\",\", \".\")}</td><td>${holding.NAts?replace(\",\", \".\")}</td><td>${holding.sr3?replace(\",\", \".\")}</td><td>${holding.sr5?replace(\",\", \".\")}</td><td>${holding.sr10?replace(\",\", \".\")}</td>"
        + "<td>${holding.ticker}</td><td>${holding.portfolioName}</td><td>${holding.type}</td>"
        + "</tr>"
        + "</#list>"
        + "</tbody></table>";

    public static Template getFidelityTemplate() throws IOException {
        // Parses on every call, so each caller gets its own Template; a template syntax error
        // surfaces as the declared IOException.
        return new Template("Fidelity", new StringReader(FIDELITY_TEMPLATE), CONFIGURATION);
    }

    /**
     * Shows the template source in an HTML viewer for checking during
     * development.
     *
     * @param args unused
     * @throws IOException if the template cannot be parsed
     */
    public static void main(String[] args) throws IOException {
        HtmlViewer hv = new HtmlViewer();
        hv.setHtml(getFidelityTemplate().toString());
    }
}
