/*
 * Mutable holder for one fund, with every value kept as text. Name, ticker and yield come from the
 * list pages; growth, P/E and PEGY come from CallableSearch; the 401k mark comes from App. The
 * report template reads all of them through the getters.
 */
package vanguard;

public class Record {
    private String name;
    private String ticker;
    /**
     * CallableSearch parses this as a number when computing PEGY.
     */
    private String yield;
    private String growth;
    private String pe;
    /**
     * Holds "NA", like pe, when the profile lookup failed.
     */
    private String pegy;
    /**
     * "x" for a listed 401k ticker, "" otherwise.
     */
    private String qualified401k;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getYield() {
        return yield;
    }

    public void setYield(String yield) {
        this.yield = yield;
    }

    public String getGrowth() {
        return growth;
    }

    public void setGrowth(String growth) {
        this.growth = growth;
    }

    public String getPe() {
        return pe;
    }

    public void setPe(String pe) {
        this.pe = pe;
    }

    public String getPegy() {
        return pegy;
    }

    public void setPegy(String pegy) {
        this.pegy = pegy;
    }

    public String getQualified401k() {
        return qualified401k;
    }

    public void setQualified401k(String qualified401k) {
        this.qualified401k = qualified401k;
    }

    @Override
    public String toString() {
        return "Record{" +
                "name=" + name +
                ", ticker=" + ticker +
                ", yield=" + yield +
                ", growth=" + growth +
                ", pe=" + pe +
                ", pegy=" + pegy +
                ", qualified401k=" + qualified401k +
                '}';
    }
}
