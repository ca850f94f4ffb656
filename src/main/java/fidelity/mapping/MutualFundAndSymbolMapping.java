/*
 * Finds a mutual fund ticker symbol for each fund name in a remote list by matching names against
 * the eoddata symbol list. main first runs getEoddataSymbolMap, which logs in through one
 * HttpClient and parses the downloaded tab-separated list into a TreeMap from normalized name to
 * symbol. It then reads the name list with readFileFromUrl. Each name goes through getSymbol,
 * which expands abbreviations via normalizeTerm, takes the exact match or else the next name in
 * sort order, and prints one comma-separated line. The symbol map is built once and shared by all
 * lookups.
 */
package fidelity.mapping;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.logging.Logger;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class MutualFundAndSymbolMapping {

    private static final Logger LOGGER = Logger.getLogger(MutualFundAndSymbolMapping.class.getName());

    private static final String EODDATA_PAGE = "https://eoddata.com";
    private static final String EODDATA_STOCK_LIST = "https://eoddata.com/Data/symbollist.aspx?e=USMF";
    /**
     * Sent as both the email and the password field of the login form.
     */
    private static final String USER_AND_PW = "<EODDATA_USER_AND_PASSWORD>";
    /**
     * Each line of this file is treated as one fund name.
     */
    private static final String FAIRFIELD_URL = "http://files.example/posterous/file/2012/02/8649339-fairfield.csv";

    /**
     * Output comes only from what getSymbol prints, since its return values are dropped. A failure
     * in the login or download steps propagates out, while read errors in readFileFromUrl are only
     * logged.
     */
    public static void main(String[] args) throws Exception {

        MutualFundAndSymbolMapping mfasm = new MutualFundAndSymbolMapping();
        TreeMap<String, String> eoddataSymbolMap = mfasm.getEoddataSymbolMap();
        List<String> fairfieldList = mfasm.readFileFromUrl(FAIRFIELD_URL);
        for (String fairfieldTerm : fairfieldList) {
            mfasm.getSymbol(fairfieldTerm, eoddataSymbolMap);
        }
    }

    /**
     * Runs three requests in order on one client: a GET of the home page, the login POST, then the
     * symbol list GET. Each response is consumed and closed before the next request so the
     * connection can be reused. The client is closed in the outer finally even when a request
     * throws.
     */
    private TreeMap<String, String> getEoddataSymbolMap() throws Exception {

        CloseableHttpClient httpclient = HttpClients.createDefault();

        try {
            HttpGet httpget = new HttpGet(EODDATA_PAGE);

            // The body is discarded; any cookies the page sets stay in the client's cookie store
            // and go out with the POST.
            CloseableHttpResponse response1 = httpclient.execute(httpget);
            try {
                HttpEntity entity = response1.getEntity();
                EntityUtils.consume(entity);
            } finally {
                response1.close();
            }

            // log in, so that the symbol list can be downloaded
            List<NameValuePair> formparams = new ArrayList<>();
            formparams.add(new BasicNameValuePair("ctl00$cph1$lg1$txtEmail", USER_AND_PW));
            formparams.add(new BasicNameValuePair("ctl00$cph1$lg1$txtPassword", USER_AND_PW));
            formparams.add(new BasicNameValuePair("ctl00$cph1$lg1$btnLogin", "Login"));
            formparams.add(new BasicNameValuePair("ctl00$Menu1$s1$txtSearch", ""));
            // The hidden fields are fetched through Jsoup on a separate connection, not through
            // this client.
            setHiddenParameters(formparams);
            Charset utf8 = Consts.UTF_8;
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formparams);
            HttpPost httppost = new HttpPost(EODDATA_PAGE);
            httppost.setEntity(entity);
            CloseableHttpResponse response = httpclient.execute(httppost);

            try {
                EntityUtils.consume(response.getEntity());
            } finally {
                response.close();
            }

            // Must follow the login POST, because the same client carries any cookies from the
            // login into this request.
            httpget = new HttpGet(EODDATA_STOCK_LIST);
            response = httpclient.execute(httpget);
            TreeMap<String, String> symbolMap;
            try {
                HttpEntity rpEntity = response.getEntity();
                symbolMap = processContent(rpEntity.getContent());
            } finally {
                response.close();
            }

            return symbolMap;

        } finally {
            httpclient.close();
        }
    }

    /**
     * A line without a tab, such as a blank one, is passed over. The result is a TreeMap so
     * getSymbol can step to the next name in sort order.
     */
    private static TreeMap<String, String> processContent(InputStream inputStream) {
        TreeMap<String, String> result = new TreeMap<>();
        BufferedReader br = null;
        String line = "";
        String[] tokens;

        try {

            br = new BufferedReader(new InputStreamReader(inputStream));
            // Example: the line ABC<tab>Some Fund-Name puts key some fund name with value ABC.
            while ((line = br.readLine()) != null) {

                // tab-separated: symbol, then name
                tokens = line.split("\t");

                // names are lower-cased with dashes turned into spaces; a later duplicate name overwrites an earlier one
                if (tokens.length > 1) result.put(tokens[1].toLowerCase().replace("-", " "), tokens[0]);
            }
            br.close();
        } catch (IOException ex) {
            // A read error is logged and the entries parsed so far are returned.
            LOGGER.info(ex.getMessage());
        } finally {
            try {
                br.close();
            } catch (IOException ex) {
                LOGGER.info(ex.getMessage());
            }
        }
        return result;
    }

    // adds the ASP.NET hidden form fields of the login page
    private static void setHiddenParameters(List<NameValuePair> formparams) {
        try {
            // Timeout in milliseconds: 16 * 1000 = 16 seconds. On IOException the form goes out
            // without these fields. A hidden input the page lacks is sent empty.
            Document document = Jsoup.connect(EODDATA_PAGE).timeout(16 * 1000).get();
            // These two are always sent empty rather than read from the page.
            String __EVENTTARGET = "";
            String __EVENTARGUMENT = "";
            String __VIEWSTATE = document.select("input[id=__VIEWSTATE]").val();
            String __VIEWSTATEGENERATOR = document.select("input[id=__VIEWSTATEGENERATOR]").val();
            String __PREVIOUSPAGE = document.select("input[id=__PREVIOUSPAGE]").val();
            String __EVENTVALIDATION = document.select("input[id=__EVENTVALIDATION]").val();

            // Appended after the four login fields in this order, which is the order they take in
            // the encoded body.
            formparams.add(new BasicNameValuePair("__EVENTTARGET", __EVENTTARGET));
            formparams.add(new BasicNameValuePair("__EVENTARGUMENT", __EVENTARGUMENT));
            formparams.add(new BasicNameValuePair("__VIEWSTATE", __VIEWSTATE));
            formparams.add(new BasicNameValuePair("__VIEWSTATEGENERATOR", __VIEWSTATEGENERATOR));
            formparams.add(new BasicNameValuePair("__PREVIOUSPAGE", __PREVIOUSPAGE));
            formparams.add(new BasicNameValuePair("__EVENTVALIDATION", __EVENTVALIDATION));
        } catch (IOException ex) {
            LOGGER.info(ex.getMessage());
        }
    }

    /**
     * Returns every line of the resource in order, blank ones included. On any IOException,
     * including a malformed URL, the error is logged and the lines read so far, possibly none, are
     * returned.
     */
    private List<String> readFileFromUrl(String url) {

        List<String> result = new ArrayList<>();

        String line = "";
        URL tickerNamesUrl;
        BufferedReader br = null;
        try {
            tickerNamesUrl = new URL(url);
            br = new BufferedReader(new InputStreamReader(tickerNamesUrl.openStream()));
            while ((line = br.readLine()) != null) {
                result.add(line);
            }

            br.close();
        } catch (IOException ex) {
            LOGGER.info(ex.getMessage());
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException ex) {
                LOGGER.info(ex.getMessage());
            }
        }
        return result;
    }

    // reads a tab-separated ticker/name file from local disk
    private TreeMap<String, String> tempReadFromFile(String fileName) {
        TreeMap<String, String> result = new TreeMap<>();
        BufferedReader br = null;
        String line = "";
        String[] tokens;

        try {

            // There is no tab check here, unlike in processContent, so a line without a tab throws
            // ArrayIndexOutOfBoundsException, which no catch here handles.
            br = new BufferedReader(new FileReader(fileName));
            while ((line = br.readLine()) != null) {

                // tab-separated: symbol, then name
                tokens = line.split("\t");

                // names are lower-cased with dashes turned into spaces; a later duplicate name overwrites an earlier one
                result.put(tokens[1].toLowerCase().replace("-", " "), tokens[0]);
            }
            br.close();
        } catch (IOException ex) {
            LOGGER.info(ex.getMessage());
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException ex) {
                LOGGER.info(ex.getMessage());
            }
        }
        return result;
    }

    /**
     * Returns the exact match, or else the symbol of the first name that sorts strictly after the
     * normalized term, or null when no name sorts after it. The map is changed only for the time of
     * the lookup.
     */
    private String getSymbol(String fairfieldTerm, TreeMap<String, String> eoddataSymbolMap) {
        String result = null;
        String normalizedTerm = normalizeTerm(fairfieldTerm);

        if (eoddataSymbolMap.containsKey(normalizedTerm)) {
            result = eoddataSymbolMap.get(normalizedTerm);
            // On a hit the printed line is term,normalized,normalized=symbol, e.g. Fid Gr,fidelity
            // growth,fidelity growth=ABC.
            System.out.format("%s,%s,%s%n", fairfieldTerm, normalizedTerm, normalizedTerm + "=" + eoddataSymbolMap.get(normalizedTerm));
        } else {
            // no exact match: take the next name in sort order
            eoddataSymbolMap.put(normalizedTerm, null);
            // Example: with keys fidelity contrafund and fidelity growth company, the term Fid
            // Contra normalizes to fidelity contra, which is absent. The next key is fidelity
            // contrafund, so its symbol is returned. A term that sorts after every key gives null.
            result = eoddataSymbolMap.higherKey(normalizedTerm) == null ? null : eoddataSymbolMap.higherEntry(normalizedTerm).getValue();
            // Removing the null entry restores the map; left in place, a later lookup of the same
            // term would pass containsKey and return null.
            eoddataSymbolMap.remove(normalizedTerm);
            // Prints the chosen entry as key=symbol, or null when no name sorts after the term.
            System.out.format("%s,%s,%s%n", fairfieldTerm, normalizedTerm, eoddataSymbolMap.higherEntry(normalizedTerm));
        }
        return result;
    }

    private String normalizeTerm(String fairfieldTerm) {
        String result = "";

        // Splits on single spaces, so runs of spaces yield empty tokens that keep extra spaces
        // inside the result, and trim removes them only at the ends. Example: Fid Lg Cap Gr
        // becomes fidelity large cap growth.
        String[] tokens = fairfieldTerm.toLowerCase().split(" ");
        for (String token : tokens) {
            if (AbbreviationMapping.FAIRFIELD_ABBR_MAP.containsKey(token)) {
                result += AbbreviationMapping.FAIRFIELD_ABBR_MAP.get(token) + " ";
            } else {
                result += token + " ";
            }
        }

        return result.trim();
    }
}
