package douglas.take2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fidelity.finance.model.PegMinerData;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Yahoo Finance helpers: redirects and symbol suggestions.
 */
public class YahooUtils {
  private static final String SUGGESTIONS_URL = "http://finance.yahoo.com/autoc?query=";
  private static YahooUtils instance;

  private final Map<String, PegMinerData> tickersToPegMinerData;

  private YahooUtils(Map<String, PegMinerData> tickersToPegMinerData) {
    this.tickersToPegMinerData = tickersToPegMinerData;
  }

  /** The one instance, made with the first map given. */
  public static synchronized YahooUtils getInstance(Map<String, PegMinerData> tickersToPegMinerData) {
    if (instance == null) {
      instance = new YahooUtils(tickersToPegMinerData);
    }
    return instance;
  }

  /** The URL that the given one ends at after its HTTP redirects, at most ten. */
  public static String getFinalURL(String url) throws IOException {
    for (int i = 0; i < 10; i++) {
      HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      connection.setInstanceFollowRedirects(false);
      connection.setRequestMethod("HEAD");
      int code = connection.getResponseCode();
      String location = connection.getHeaderField("Location");
      connection.disconnect();
      if (code < 300 || code > 399 || location == null) {
        break;
      }
      url = new URL(new URL(url), location).toString();
    }
    return url;
  }

  /**
   * The ticker of Yahoo's symbol suggestions for the name: the one whose name, lower-cased and
   * kept to letters, digits and spaces, equals the given name, else the first. Null when there
   * is none or the suggestions can't be read.
   */
  public static String getExactMatchOrFirstSearchSuggestionTicker(String name) {
    try {
      URL url = new URL(SUGGESTIONS_URL + URLEncoder.encode(name, "UTF-8"));
      JsonObject root;
      try (InputStreamReader in = new InputStreamReader(url.openStream(), "UTF-8")) {
        root = JsonParser.parseReader(in).getAsJsonObject();
      }
      String first = null;
      for (JsonElement e : root.getAsJsonObject("ResultSet").getAsJsonArray("Result")) {
        JsonObject suggestion = e.getAsJsonObject();
        String symbol = suggestion.get("symbol").getAsString();
        String suggested = suggestion.get("name").getAsString().toLowerCase().replaceAll("[^a-z0-9 ]", "");
        if (suggested.equals(name)) {
          return symbol;
        }
        first = first == null ? symbol : first;
      }
      return first;
    } catch (IOException | RuntimeException e) {
      System.out.println("no Yahoo suggestions for " + name + ": " + e);
      return null;
    }
  }
}
