/*
 * Opens an 800 by 600 Swing window that shows a JavaFX web view with one page loaded. Creating the
 * JFXPanel starts JavaFX. Platform.runLater then builds the WebView on the JavaFX thread and puts
 * it in the panel's scene. The Swing frame is shown right away, so the scene may be attached after
 * the window is already visible. Only the etfdb address among the declared strings is loaded.
 */
package finance.vanguard;

import gui.ClosableJFrame;

import java.awt.Container;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

class Browser {

    public static void main(String[] args) {
        String yahooUrl = "http://finance.yahoo.com/lookup?s=vanguard";
        String vanguardEtfUrl = "https://investor.vanguard.com/etf/list#/etf/asset-class/month-end-returns";
        String fidelityUrl = "https://fixedincome.fidelity.com/ftgw/fi/FIIndividualBondsSearch?refPage=YLDTBL&sortby=YD&bondotherind=Y&bondtierind=Y&prodmajor=CORP&prodminor=IG&minmaturity=16%2f01%2f2020&maxmaturity=15%2f05%2f2020&minsandp=BBB%2b&maxsandp=BBB-&minmoody=Baa1&maxmoody=Baa3&sinkind=N&orRating=L&requestpage=FISearchCorporate&displayFormat=GRAPH&displayChartFormat=TABLE";
        String bondsCsvUrl = "http://www.site.example/book/cgij/code/data/bonds.csv";
        String etfdbUrl = "http://etfdb.com/issuer/vanguard/";
        String portfolioPath = "te/advisor/investments/portfoliodetails?fundId=0923&compositionTabBox=1#hold";
        String paypalUrl = "www.paypal.com";

        // The panel must exist before Platform.runLater is called, because constructing it is what
        // starts the JavaFX runtime that runs the queued task.
        JFXPanel jfxPanel = new JFXPanel();
        Platform.runLater(() -> {
            WebView webView = new WebView();

            WebEngine e = webView.getEngine();
            e.setJavaScriptEnabled(true);
            // The inline HTML is replaced as soon as the engine starts loading the URL on the next
            // call.
            e.loadContent("<html> Hello World!");
            webView.setContextMenuEnabled(true);
            e.load(etfdbUrl);

            jfxPanel.setScene(new Scene(webView));
        });
        ClosableJFrame cf = new ClosableJFrame();
        cf.setSize(800, 600);

        Container c = cf.getContentPane();

        c.add(jfxPanel);
        cf.setVisible(true);
    }
}
