/*
 * Holds one bond row as immutable strings. App.readCsv builds one per CSV data line, and the
 * FreeMarker template in Templates reads the values back through the getters. No method changes
 * state after construction, so a Record can be shared freely once built.
 */
package bonds;

public class Record {
    private final String qty;
    private final String cusip;
    private final String issue;

    private final String industry;
    private final String ratings;
    private final String customerPrice;
    private final String ytm;
    private final String ytw;
    private final String coupon;
    /**
     * Holds an eight-digit date such as 20181228, not the MM/dd/yy text from the CSV.
     */
    private final String maturity;
    private final String minQty;
    private final String increment;
    private final String mbr;
    private final String paymentMonths;
    private final String notes;
    /**
     * Computed in App, not read from the CSV: ytw times one minus the rating's default rate.
     */
    private final String estYtw;

    /**
     * Arguments follow CSV columns 0 to 12, then the three derived values. App passes maturity
     * already converted to yyyyMMdd, paymentMonths and notes with their quotes stripped, and
     * estYtw as a two-decimal string or "N/A". Nothing is checked, so a null is stored as given.
     */
    public Record(String qty, String cusip, String issue, String industry, String ratings,
                  String customerPrice, String ytm, String ytw, String coupon, String maturity,
                  String minQty, String increment, String mbr, String paymentMonths, String notes,
                  String estYtw) {
        this.qty = qty;
        this.cusip = cusip;
        this.issue = issue;
        this.industry = industry;
        this.ratings = ratings;
        this.customerPrice = customerPrice;
        this.ytm = ytm;
        this.ytw = ytw;
        this.coupon = coupon;
        this.maturity = maturity;
        this.minQty = minQty;
        this.increment = increment;
        this.mbr = mbr;
        this.paymentMonths = paymentMonths;
        this.notes = notes;
        this.estYtw = estYtw;
    }

    /**
     * The template's ${r.qty} and its siblings resolve through these bean getters, so renaming a
     * getter breaks the matching ${r.x} in Templates.getData. Industry and increment have getters
     * but no template column.
     */
    public String getQty() {
        return qty;
    }

    public String getCusip() {
        return cusip;
    }

    public String getIssue() {
        return issue;
    }

    public String getIndustry() {
        return industry;
    }

    public String getRatings() {
        return ratings;
    }

    public String getCustomerPrice() {
        return customerPrice;
    }

    public String getYtm() {
        return ytm;
    }

    public String getYtw() {
        return ytw;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getMaturity() {
        return maturity;
    }

    public String getMinQty() {
        return minQty;
    }

    public String getIncrement() {
        return increment;
    }

    public String getMbr() {
        return mbr;
    }

    public String getPaymentMonths() {
        return paymentMonths;
    }

    public String getNotes() {
        return notes;
    }

    public String getEstYtw() {
        return estYtw;
    }

    @Override
    public String toString() {
        // Lists every field except estYtw.
        return "Record{" +
                "qty=" + qty +
                ", cusip=" + cusip +
                ", issue=" + issue +
                ", industry=" + industry +
                ", ratings=" + ratings +
                ", customerPrice=" + customerPrice +
                ", ytm=" + ytm +
                ", ytw=" + ytw +
                ", coupon=" + coupon +
                ", maturity=" + maturity +
                ", minQty=" + minQty +
                ", increment=" + increment +
                ", mbr=" + mbr +
                ", paymentMonths=" + paymentMonths +
                ", notes=" + notes +
                '}';
    }
}
