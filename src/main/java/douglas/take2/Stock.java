package douglas.take2;

/**
 * One stock's quote data, a row of pegMiner.csv.
 */
public class Stock {
  private final String ticker;
  private final String name;
  private float close;
  private float yield;
  private float peTtm;
  private float pegy;

  public Stock(String ticker, String name) {
    this.ticker = ticker;
    this.name = name;
  }

  public String getTicker() {
    return ticker;
  }

  public void setClose(float close) {
    this.close = close;
  }

  public void setYield(float yield) {
    this.yield = yield;
  }

  public void setPeTtm(float peTtm) {
    this.peTtm = peTtm;
  }

  public float getPegy() {
    return pegy;
  }

  public void setPegy(float pegy) {
    this.pegy = pegy;
  }

  /**
   * The pegMiner.csv columns: ticker, name (quoted, since names hold commas), close, yield, P/E
   * and PEGY.
   */
  public String toCsv() {
    return ticker + ",\"" + name.replace("\"", "\"\"") + "\"," + close + "," + yield + "," + peTtm + "," + pegy;
  }

  public String toString() {
    return ticker + " " + name + " close=" + close + " yield=" + yield + " pe=" + peTtm + " pegy=" + pegy;
  }
}
