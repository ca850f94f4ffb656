/*
 * Shows four separate ways to fetch or display a web page, with no state shared between them. test
 * drives JBrowserDriver and prints the status code and page source. documentWrite fetches a page
 * with HtmlUnit, with cookies enabled, and prints it as XML. display embeds a JavaFX WebView in a
 * Swing frame. test2 opens the page in Firefox through Selenium. main only runs testDisplay, which
 * passes a finance quote page to display.
 */
package galdeRia.ch33Jsoup;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.machinepublishers.jbrowserdriver.JBrowserDriver;
import com.machinepublishers.jbrowserdriver.Settings;
import com.machinepublishers.jbrowserdriver.Timezone;

import gui.ClosableJFrame;

import java.awt.Container;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.firefox.FirefoxDriver;

public class BondGetter {

    public static void test() {
        JBrowserDriver driver = new JBrowserDriver(Settings.builder().timezone(Timezone.AMERICA_NEWYORK).build());
        driver.get("http://www.galderia.example");
        // You can get status code unlike other Selenium drivers
        System.out.println(driver.getStatusCode());
        System.out.println(driver.getPageSource());
        // Ends the browser session that the driver started.
        driver.quit();
    }

    public static void documentWrite() throws Exception {
        WebClient webClient = new WebClient();

        webClient.getCookieManager().setCookiesEnabled(true);
        String s = "https://advisors.vanguard.com/VGApp/iip/site/advisor/investments/portfoliodetails?fundId=0923&compositionTabBox=1#hold";
        System.out.println(s);
        HtmlPage page;
        page = webClient.getPage(s);
        System.out.println("-------->");
        String s1;
        s1 = page.asXml();
        System.out.println(s1);
    }


    public static void display(final String url) {
        // Creating the JFXPanel starts the JavaFX runtime, which Platform.runLater needs, so it
        // must come before the runLater call.
        final JFXPanel jfxPanel = new JFXPanel();
        // WebView must be built on the JavaFX thread. The Swing frame below is shown at once and
        // stays blank until this queued task sets the scene.
        Platform.runLater(() -> {
            WebView webView = new WebView();
            WebEngine e = webView.getEngine();
            e.setJavaScriptEnabled(true);
            e.loadContent("<html> Hello World!");
            webView.setContextMenuEnabled(true);
            // Loading the url replaces the placeholder content set just above.
            e.load(url);
            jfxPanel.setScene(new Scene(webView));
        });
        ClosableJFrame cf = new ClosableJFrame();
        cf.setSize(800, 600);
        Container c = cf.getContentPane();
        c.add(jfxPanel);
        cf.setVisible(true);
    }

    private static void test2() {
        // FirefoxDriver reads this property to find the gecko driver executable, so it must be set
        // before the driver is constructed.
        System.setProperty("webdriver.gecko.driver", "/Users/someuser/attachments/geckodriver");
        WebDriver driver = new FirefoxDriver();
        driver.get("http://www.galderia.example");
    }


    public static void testDisplay() throws Exception {
        final String url = "https://investor.vanguard.com/etf/list#/etf/asset-class/month-end-returns";
        String s = "https://finance.yahoo.com/quote/FSESX/risk?ltr=1";
        display(s);
    }

    public static void main(String[] args) throws Exception {
        testDisplay();
    }
}
