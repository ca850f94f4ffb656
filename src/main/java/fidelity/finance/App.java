/*
 * Collects fund symbols from a pricing CSV and passes them to the sequential SearchService. It
 * prints the elapsed seconds and renders the holdings through FreemarkerUtils. main calls test,
 * which searches one hard-coded symbol with an empty name instead of the downloaded map; run does
 * the full download.
 */
package fidelity.finance;

import fidelity.finance.model.Holding;
import fidelity.finance.service.SearchService;
import fidelity.finance.service.impl.SequentialSearchServiceImpl;
import fidelity.finance.util.FreemarkerUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class App {
  private static final String FIDELITY_FUNDS_DAILY_PRICING_URL = "http://fundresearch.fidelity" +
          ".com/mutual-funds/fidelity-funds-daily-pricing-yields/download";
  private final SearchService searchService = new SequentialSearchServiceImpl();

  public static void main(String[] args) {
    try {
      App app = new App();
      app.test();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void run() {
    long dataMiningStart = System.nanoTime();
    Map<String, String> symbolMap = getSymbolMap();
    List<Holding> holdings = searchService.search(symbolMap);
    // The nanoTime difference divided by 1e9 gives seconds, so 2,500,000,000 ns prints as
    // 2.500000.
    System.out.format("operation took [%f] seconds to complete%n", ((System.nanoTime() - dataMiningStart) / 1000000000.0));
    FreemarkerUtils.createHtml(holdings);
  }

  public void test(){
    long dataMiningStart = System.nanoTime();
    Map<String, String> tmp = new HashMap<>();
    tmp.put("FSENX", "");
    List<Holding> holdings = searchService.search(tmp);
    System.out.format("operation took [%f] seconds to complete%n", ((System.nanoTime() - dataMiningStart) / 1000000000.0));
    FreemarkerUtils.createHtml(holdings);
  }

  private Map<String, String> getSymbolMap() {
    // Matches a quoted name, a comma, a five-letter upper-case symbol and a comma: "Some
    // Fund",ABCDE,12.3 gives name Some Fund and symbol ABCDE. Because .* is greedy, a name that
    // holds quotes is captured up to the last quote-comma-symbol match.
    Pattern pattern = Pattern.compile("^\"(.*)\",([A-Z]{5}),");
    Map<String, String> result = new HashMap<>();
    BufferedReader br = null;
    try {
      br = new BufferedReader(new InputStreamReader(new URL(
              FIDELITY_FUNDS_DAILY_PRICING_URL).openStream()));
      String line = br.readLine();
      while (line != null) {
        Matcher matcher = pattern.matcher(line);
        if (matcher.find()) {
          String fundName = matcher.group(1);
          String symbol = matcher.group(2);
          // Keyed by symbol, so a repeated symbol keeps the name from the later line.
          result.put(symbol, fundName);
        }
        line = br.readLine();
      }
      br.close();
    } catch (IOException ex) {
      // On a download failure the message is printed, and whatever was matched so far is returned,
      // possibly an empty map.
      System.out.format(ex.getMessage());
    } finally {
      try {
        if (br != null) br.close();
      } catch (IOException ex) {
        System.out.format(ex.getMessage());
      }
    }
    return result;
  }
}
