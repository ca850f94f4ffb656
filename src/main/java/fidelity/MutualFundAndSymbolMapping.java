/*
 * Logs into a web form with Apache HttpClient, then downloads a tab-separated symbol list and
 * prints each pair as comma-separated text. The same client makes all three requests, so any
 * cookies set by the first GET and by the login POST go along with the list download. The login
 * form's hidden state fields come from a separate Jsoup fetch of the page in setHiddenParameters.
 * That fetch must finish before the form entity is built.
 */
package fidelity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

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
  private static final String EODDATA_PAGE = "http://eoddata.com";
  private static final String EODDATA_STOCK_LIST = "http://eoddata.com/Data/symbollist.aspx?e=USMF";
  /**
   * Sent as both the email field and the password field.
   */
  private static final String USER_AND_PW = "EODDATA_LOGIN_PLACEHOLDER";

  public static void main(String[] args) throws Exception {
    CloseableHttpClient httpclient = HttpClients.createDefault();
    try {

      // The first GET only opens the session; its body is consumed so the connection is released
      // for reuse.
      HttpGet httpget = new HttpGet(EODDATA_PAGE);
      CloseableHttpResponse response1 = httpclient.execute(httpget);
      try {
        HttpEntity entity = response1.getEntity();
        EntityUtils.consume(entity);
      } finally {
        response1.close();
      }

      // The names mirror the page's ASP.NET control ids, and the search field is sent empty.
      List <NameValuePair> formparams = new ArrayList <NameValuePair>();
      formparams.add(new BasicNameValuePair("ctl00$cph1$lg1$txtEmail", USER_AND_PW));
      formparams.add(new BasicNameValuePair("ctl00$cph1$lg1$txtPassword", USER_AND_PW));
      formparams.add(new BasicNameValuePair("ctl00$cph1$lg1$btnLogin", "Login"));
      formparams.add(new BasicNameValuePair("ctl00$Menu1$s1$txtSearch", ""));
      // Must run before the entity is built, because UrlEncodedFormEntity encodes the list as it
      // stands at construction.
      setHiddenParameters(formparams);
      UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formparams);
      HttpPost httppost = new HttpPost(EODDATA_PAGE);
      httppost.setEntity(entity);
      CloseableHttpResponse response = httpclient.execute(httppost);
      try {
        // The login response body is discarded unread.
        EntityUtils.consume(response.getEntity());
      } finally {
        response.close();
      }

      httpget = new HttpGet(EODDATA_STOCK_LIST);
      response = httpclient.execute(httpget);
      Map<String, String> symbolMap;
      try {
        HttpEntity rpEntity = response.getEntity();
        // The stream is parsed fully before the response is closed in finally, since closing
        // releases the stream.
        symbolMap = getMutualFundAndSymbolMap(rpEntity.getContent());
      } finally {
        response.close();
      }

      // HashMap iteration order, so the pairs print in no set order.
      for (Map.Entry<String, String> entry : symbolMap.entrySet()) {
        System.out.format("%s,%s%n",entry.getKey(),entry.getValue());
      }

    } finally {
      httpclient.close();
    }
  }

  /**
   * Reads tab-separated lines into pairs, mapping column 0 to column 1; a repeated key keeps its
   * last value and any further columns are ignored. A read error is logged, and the pairs read so
   * far are returned.
   */
  private static Map<String, String> getMutualFundAndSymbolMap(InputStream inputStream) {
    Map<String, String> result = new HashMap<>();
    BufferedReader br = null;
    try {
      br = new BufferedReader(new InputStreamReader(inputStream));
      String line = br.readLine();
      while (line != null) {
        String[] tokens = line.split("\t");
        // a line without a tab, such as a blank one, holds no pair
        if (tokens.length > 1) result.put(tokens[0], tokens[1]);
        line = br.readLine();
      }
      br.close();
    } catch (IOException ex) {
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

  /**
   * Copies the page's hidden ASP.NET state inputs into the form; one the page lacks is sent empty.
   * The event target and argument are always sent empty.
   */
  private static void setHiddenParameters(List <NameValuePair> formparams) {
    try {
      // A separate GET made by Jsoup, not by the shared HttpClient, so it carries none of that
      // client's cookies; it times out after 16 seconds.
      Document document = Jsoup.connect(EODDATA_PAGE).timeout(16000).get();
      String __EVENTTARGET = "";
      String __EVENTARGUMENT = "";
      String __VIEWSTATE = document.select("input[id=__VIEWSTATE]").val();
      String __VIEWSTATEGENERATOR = document.select("input[id=__VIEWSTATEGENERATOR]").val();
      String __PREVIOUSPAGE = document.select("input[id=__PREVIOUSPAGE]").val();
      String __EVENTVALIDATION = document.select("input[id=__EVENTVALIDATION]").val();
      formparams.add(new BasicNameValuePair("__EVENTTARGET", __EVENTTARGET));
      formparams.add(new BasicNameValuePair("__EVENTARGUMENT", __EVENTARGUMENT));
      formparams.add(new BasicNameValuePair("__VIEWSTATE", __VIEWSTATE));
      formparams.add(new BasicNameValuePair("__VIEWSTATEGENERATOR", __VIEWSTATEGENERATOR));
      formparams.add(new BasicNameValuePair("__PREVIOUSPAGE", __PREVIOUSPAGE));
      formparams.add(new BasicNameValuePair("__EVENTVALIDATION", __EVENTVALIDATION));
    } catch (IOException ex) {
      // If the fetch fails, none of the six hidden fields are added, and the login is posted
      // without them.
      LOGGER.info(ex.getMessage());
    }
  }
}
