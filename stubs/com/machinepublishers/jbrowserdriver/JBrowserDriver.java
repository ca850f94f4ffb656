package com.machinepublishers.jbrowserdriver;

import com.gargoylesoftware.htmlunit.BrowserVersion;
import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.SgmlPage;
import com.gargoylesoftware.htmlunit.WebClient;

import java.io.IOException;

/**
 * Stand-in for jBrowserDriver 1.1.1, whose browser, JavaFX 8's WebKit, needs classes that OpenJFX
 * 11 and later lack, so it can't start on Java 17. This one hands on to an HtmlUnit browser with
 * the settings' time zone; only the members that BondGetter calls.
 */
public class JBrowserDriver {

    private final WebClient client;
    private Page page;

    public JBrowserDriver(Settings settings) {
        BrowserVersion browser = BrowserVersion.BEST_SUPPORTED.clone();
        if (settings.timezone != null) {
            browser.setSystemTimezone(settings.timezone.zone);
        }
        client = new WebClient(browser);
        // an error page is a page with its status, as in a browser
        client.getOptions().setThrowExceptionOnFailingStatusCode(false);
    }

    public void get(String url) {
        try {
            page = client.getPage(url);
        } catch (IOException e) {
            throw new IllegalStateException("could not load " + url, e);
        }
    }

    /** The HTTP status the server answered for the page loaded last. */
    public int getStatusCode() {
        return page.getWebResponse().getStatusCode();
    }

    /** The page loaded last, as the browser holds it. */
    public String getPageSource() {
        return page instanceof SgmlPage ? ((SgmlPage) page).asXml() : page.getWebResponse().getContentAsString();
    }

    public void quit() {
        client.close();
    }
}
