/*
 * Plain holder for one fund's quote fields, with no behavior.
 */
package galdeRia.ch33Jsoup;

class VanguardEtf {

    String symbol;
    String name;
    double totalAssets;
    double ytd;
    int avgVolume;
    double previousClosingPrice;
}
