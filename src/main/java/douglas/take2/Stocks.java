/*
 * Holds an ordered list of Stock records and turns it into CSV text, one record per line, which
 * exportToCsv saves through WriterUtil. getTickers maps the same list to an array in list order.
 */
package douglas.take2;

import futils.WriterUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Stocks {
  private ArrayList<Stock> stockArrayList = new ArrayList<Stock>();

  public Stocks() {
  }

  public int getSize() {
    return stockArrayList.size();
  }

  /**
   * Keeps the caller's list itself rather than a copy, so a later add also changes the caller's
   * list.
   */
  public Stocks(ArrayList<Stock> tickerAndNames) {
    this.stockArrayList = tickerAndNames;
  }

  public String toCsv() {
    StringBuilder sb = new StringBuilder();
    for (Stock stock : stockArrayList) {
      // Each record ends with a newline, so two stocks give two lines and an empty list gives an
      // empty string.
      sb.append(stock.toCsv() + "\n");
    }
    return sb.toString();
  }

  public void exportToCsv() {
    // A relative path, so the file is written to the process's working directory.
    File writeFile = new File("pegMiner.csv");
    exportToCsv(writeFile);
  }

  public void exportToCsv(File fn) {
    WriterUtil.save(fn, toCsv());
  }

  public void print() {
    for (Stock stock : stockArrayList) {
      println(stock + "");
    }
    println("total number of stocks:" + getSize());
  }

  private static void println(String stock) {
  }

  public String[] getTickers() {
    // The array is sized from the list first, and i follows the list's iteration order.
    String[] tickerArray = new String[stockArrayList.size()];
    int i = 0;
    for (Stock stock : stockArrayList) {
      tickerArray[i] = stock.getTicker();
      i++;
    }
    return tickerArray;
  }

  public void add(Stock tickerAndName) {
    stockArrayList.add(tickerAndName);
  }

  public static void main(String[] args) throws IOException {
    Stocks tickersAndNames = new Stocks();
    tickersAndNames.exportToCsv();
  }
}
