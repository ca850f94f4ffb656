/*
 * Builds one list of ticker symbols from four configured CSV listings and then
 * FidelityTickers.getTickers, in that order, keeping duplicates. Each listing is first probed by
 * pingURL with a HEAD request. An unreachable listing is skipped with a message. A reachable one
 * is read by getTickersFromUrl, which drops a set number of leading lines and takes one column
 * from each remaining line. getTickers also saves the list, one ticker per line, to a file named
 * through Futil; getTickersNoFile returns the same list without saving it.
 */
package douglas.take2;

import douglas.FidelityTickers;

import futils.Futil;
import futils.WriterUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class TickerCollectorService {
  /**
   * Each entry gives a listing URL, how many leading lines to skip, and the zero-based column
   * holding the ticker; the last three skip four lines and read column 1.
   */
  private static final TickerUrl[] URLS = new TickerUrl[]{
          //OTC DATA
          new TickerUrl("http://content.otcmarkets.com/reports/symbol_info.csv",1,0),
          //AMEX DATA
          new TickerUrl("http://online.wsj.com/public/resources/documents/AMEX.csv",4,1),
          //NYSE DATA
          new TickerUrl("http://online.wsj.com/public/resources/documents/NYSE.csv",4,1),
          //NASDAQ DATA
          new TickerUrl("http://online.wsj.com/public/resources/documents/Nasdaq.csv",4,1),
  };

  public List<String> getTickers() {
    List<String> result = new ArrayList<>();
    for (TickerUrl tickerUrl : URLS) {
      if(pingURL(tickerUrl.url, 5000)){
        getTickersFromUrl(tickerUrl, result);
      }else{
        PEGDataCollectorService.println("url is not reachable: "+tickerUrl.url);
      }
    }
    // A failure here is printed, and the tickers already gathered from the URLs are still
    // returned.
    try {
      ArrayList<String> tickers = FidelityTickers.getTickers();
      result.addAll(tickers);
    } catch (IOException e) {
      e.printStackTrace();
    }
    StringBuffer sb = new StringBuffer();
    for (String tik : result) {
      sb.append(tik + "\n");
    }
    // Written only after every source is read, so the file keeps the same order as the returned
    // list.
    WriterUtil.save(Futil.getWriteFile("select ticker output.csv"), sb.toString());
    return result;
  }

  public List<String> getTickersNoFile() {
    List<String> result = new ArrayList<>();
    for (TickerUrl tickerUrl : URLS) {
      if(pingURL(tickerUrl.url, 5000)){
        getTickersFromUrl(tickerUrl, result);
      }else{
        PEGDataCollectorService.println("url is not reachable: "+tickerUrl.url);
      }
    }
    try {
      ArrayList<String> tickers = FidelityTickers.getTickers();
      result.addAll(tickers);
    } catch (IOException e) {
      e.printStackTrace();
    }
    StringBuffer sb = new StringBuffer();
    for (String tik : result) {
      sb.append(tik + "\n");
    }
    return result;
  }

  private void getTickersFromUrl(TickerUrl tickerUrl, List<String> tickerNames) {
    BufferedReader br = null;
    try {
      URL url = new URL(tickerUrl.url);
      br = new BufferedReader(new InputStreamReader(url.openStream()));
      String line = br.readLine();
      int index = 0;
      while (line != null) {
        // index counts every line read, so with ignoreFirstNLines 4 the lines at index 0 to 3 are
        // dropped and parsing starts at the fifth line.
        if (index++ < tickerUrl.ignoreFirstNLines) {
          line = br.readLine();
          continue;
        }
        // Commas inside quotes, as in a company's name, don't split.
        String[] tokens = line.split(",(?=([^\"]*\"[^\"]*\")*[^\"]*$)");
        // Double quotes are stripped from the chosen field, so quoted and unquoted tickers come
        // out alike. A blank or short line has no such field.
        if (tokens.length > tickerUrl.tickerIndex) tickerNames.add(tokens[tickerUrl.tickerIndex].replaceAll("\"", ""));
        line = br.readLine();
      }
      br.close();
    } catch (IOException ex) {
      // A read failure stops this source, but tickers already added to the shared list stay.
      System.out.format(ex.getMessage());
    }finally{
      try {
        if (br != null) br.close();
      } catch (IOException ex) {
        System.out.format(ex.getMessage());
      }
    }
  }

  public boolean pingURL(String url, int timeout) {
    // An https URL is probed over plain http instead.
    url = url.replaceFirst("^https", "http");

    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      connection.setConnectTimeout(timeout);
      connection.setReadTimeout(timeout);
      // HEAD asks only for the status, not the listing body, and the one timeout bounds both
      // connecting and reading.
      connection.setRequestMethod("HEAD");
      int responseCode = connection.getResponseCode();
      // Any 2xx or 3xx code counts as reachable, so 301 passes and 404 fails; any IOException, a
      // timeout included, gives false.
      return (200 <= responseCode && responseCode <= 399);
    } catch (IOException exception) {
      return false;
    }
  }

  private static class TickerUrl {
    private final String url;
    private final int ignoreFirstNLines;
    private final int tickerIndex;

    public TickerUrl(String url, int ignoreFirstNLines, int tickerIndex) {
      this.url = url;
      this.ignoreFirstNLines = ignoreFirstNLines;
      this.tickerIndex = tickerIndex;
    }
  }

  /**
   * Prints the combined list without writing the output file.
   */
  public static void main(String[] args) {
    TickerCollectorService tcs = new TickerCollectorService();
    List<String> tickers = tcs.getTickersNoFile();
    tickers.stream().forEach(System.out::println);
  }
}
