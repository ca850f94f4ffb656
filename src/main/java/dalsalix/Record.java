/*
 * Immutable holder for one scraped table row, with every column kept as the text it was read as;
 * App creates one per row and the template reads its values by property name.
 */
package dalsalix;

public class Record {
    private final String symbol;
    private final String high52Week;
    private final String issuer;
    private final String insiderName;
    private final String shares;
    private final String price;
    private final String value;
    private final String tradeDate;

    /**
     * Stores the arguments unchecked: null and empty strings are kept as given, and nothing is
     * parsed or trimmed here.
     */
    public Record(String symbol, String high52Week, String issuer, String insiderName, String shares, String price,
                  String value, String tradeDate) {
        this.symbol = symbol;
        this.high52Week = high52Week;
        this.issuer = issuer;
        this.insiderName = insiderName;
        this.shares = shares;
        this.price = price;
        this.value = value;
        this.tradeDate = tradeDate;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getHigh52Week() {
        return high52Week;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getInsiderName() {
        return insiderName;
    }

    public String getShares() {
        return shares;
    }

    public String getPrice() {
        return price;
    }

    public String getValue() {
        return value;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    /**
     * Lists all eight fields in declaration order; null fields print as "null".
     */
    @Override
    public String toString() {
        return "Record{" +
                "symbol=" + symbol +
                ", high52Week=" + high52Week +
                ", issuer=" + issuer +
                ", insiderName=" + insiderName +
                ", shares=" + shares +
                ", price=" + price +
                ", value=" + value +
                ", tradeDate=" + tradeDate +
                '}';
    }
}
