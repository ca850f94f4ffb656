/*
 * Runs the fund search concurrently. It downloads the pricing CSV into a symbol map and submits
 * one CallableSearch per symbol to a four-thread pool. It keeps each non-null result whose PEG is
 * nonzero and marks it "x" when its ticker is in a downloaded list, otherwise empty. It then
 * prints the elapsed time and renders HTML. The static block loads the symbol list and the peg
 * data once at class initialisation and builds the asset name search service from that data. The
 * public static fields are reachable from the pool's threads.
 */
package fidelity.finance;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import fidelity.finance.model.CachedReportPageObject;
import fidelity.finance.model.Holding;
import fidelity.finance.model.PegMinerData;
import fidelity.finance.service.AssetNameSearchService;
import fidelity.finance.service.FileService;
import fidelity.finance.service.impl.CallableSearch;
import fidelity.finance.service.impl.FileServiceImpl;
import fidelity.finance.service.impl.FirstWordAndBKTreeBasedAssetNameSearchServiceImpl;
import fidelity.finance.util.FreemarkerUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConcurrentApp {
  /**
   * A ConcurrentHashMap, so pool threads can read and write it without outside locking; it rejects
   * null keys and null values.
   */
  public static final Map<String, CachedReportPageObject> urlMap = new ConcurrentHashMap<>();
  public static final FileService fileService = new FileServiceImpl();
  /**
   * serializeSpecialFloatingPointValues lets NaN and infinite doubles be written instead of making
   * Gson throw.
   */
  public static final Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
  /**
   * Five decimals with US symbols, so 1.5 formats as 1.50000 with a dot whatever the default
   * locale is.
   */
  public static final DecimalFormat df = new DecimalFormat("0.00000", DecimalFormatSymbols.getInstance(Locale.US));
  public static final AssetNameSearchService assetNameSearchService;
  private static final List<String> SYMBOLS_INVESTED_OVER_401K;
  private static final String SYMBOLS_INVESTED_OVER_401K_URL = "http://www.course-host.example/comput_1/peg/fidelity-web/401kList.csv";
  private static final String PEG_MINER_DATA_URL = "http://www.data-host.example/comput_1/peg/fidelity-web/pegMiner.csv";
  private static final List<PegMinerData> pegMinerDataList = new ArrayList<>();
  private static final String FIDELITY_FUNDS_DAILY_PRICING_URL = "http://fundresearch.fidelity" +
          ".com/mutual-funds/fidelity-funds-daily-pricing-yields/download";
  private static final int NUMBER_OF_THREADS = 4;

  static {
    // Runs once when the class loads, before main. Both lists are filled in place, and the search
    // service is built only after the peg data is read, so this order must stay.
    SYMBOLS_INVESTED_OVER_401K = new ArrayList<>();
    fileService.readSymbolsInvestedOver401KFromUrl(SYMBOLS_INVESTED_OVER_401K_URL, SYMBOLS_INVESTED_OVER_401K);
    fileService.readFilePegMinerDataFromUrl(PEG_MINER_DATA_URL, pegMinerDataList);
    assetNameSearchService = new FirstWordAndBKTreeBasedAssetNameSearchServiceImpl(pegMinerDataList);
  }

  public static void main(String[] args) {
    try {
      ConcurrentApp concurrentApp = new ConcurrentApp();
      concurrentApp.run();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void run() {
    try {
      long dataMiningStart = System.nanoTime();
      Map<String, String> symbolMap = getSymbolMap();
      // A HashSet, so the tasks, and the futures invokeAll returns, follow no set symbol order.
      Set<Callable<Holding>> callables = new HashSet<>();
      ExecutorService executorService = Executors.newFixedThreadPool(NUMBER_OF_THREADS);
      for (String symbol : symbolMap.keySet()) {
        callables.add(new CallableSearch(symbol));
      }
      List<Holding> holdings = new ArrayList<>();
      // invokeAll blocks until every task is done, so each get below returns at once or throws
      // that task's failure as an ExecutionException.
      List<Future<Holding>> futures = executorService.invokeAll(callables);
      for (Future<Holding> future : futures) {
        Holding holding = future.get();
        // A null result or a PEG of exactly 0.0 is dropped.
        if (holding != null && holding.getPEG() != 0.0) {
          holdings.add(holding);
        }
      }
      // Shutting down lets the pool's threads end once the tasks are done.
      executorService.shutdown();
      // Runs after filtering, so only the kept holdings get a type.
      setHoldingType(holdings);
      System.out.format("operation took [%f] seconds to complete%n", ((System.nanoTime() - dataMiningStart) /
              1000000000.0));
      FreemarkerUtils.createHtml(holdings);
    } catch (InterruptedException | ExecutionException ex) {
      ex.printStackTrace();
    }
  }

  private Map<String, String> getSymbolMap() {
    // Same symbol pattern as App.getSymbolMap; run uses only the map's keys, not the names.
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
          result.put(symbol, fundName);
        }
        line = br.readLine();
      }
      br.close();
    } catch (IOException ex) {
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

  private void setHoldingType(List<Holding> holdings) {
    for (Holding holding : holdings) {
      // contains scans the list for each holding and matches only the exact, case-sensitive
      // ticker.
      if (SYMBOLS_INVESTED_OVER_401K.contains(holding.getTicker())) holding.setType("x");
      else holding.setType("");
    }
  }
}
