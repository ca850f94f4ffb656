package douglas;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The tickers of the Fidelity funds, from Fidelity's daily pricing download.
 */
public class FidelityTickers {
  private static final String FIDELITY_FUNDS_DAILY_PRICING_URL = "http://fundresearch.fidelity.com/mutual-funds/fidelity-funds-daily-pricing-yields/download";
  /** A quoted fund name followed by its five capital letter symbol. */
  private static final Pattern FUND_LINE = Pattern.compile("^\"(.*)\",([A-Z]{5}),");

  public static ArrayList<String> getTickers() throws IOException {
    ArrayList<String> tickers = new ArrayList<>();
    try (BufferedReader br = new BufferedReader(new InputStreamReader(new URL(FIDELITY_FUNDS_DAILY_PRICING_URL).openStream()))) {
      for (String line = br.readLine(); line != null; line = br.readLine()) {
        Matcher matcher = FUND_LINE.matcher(line);
        if (matcher.find()) {
          tickers.add(matcher.group(2));
        }
      }
    }
    return tickers;
  }
}
