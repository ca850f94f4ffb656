/*
 * Holds a fixed table that turns short lower-case word forms into spelled-out words. normalizeTerm
 * in MutualFundAndSymbolMapping applies it token by token to fund names before looking them up.
 * The table is filled once in the static initializer and then wrapped read-only, and the class
 * cannot be instantiated.
 */
package fidelity.mapping;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

final class AbbreviationMapping {

    /**
     * Keys are whole lower-case tokens as produced by splitting on single spaces, so a key matches
     * only a full word, never part of one. Some values hold two words, e.g. lc gives large cap,
     * and several keys share a value, such as eq and eqty for equity.
     */
    public static final Map<String, String> FAIRFIELD_ABBR_MAP;

    static {
        // An anonymous HashMap subclass whose instance initializer fills it; every key is put
        // once, so no entry overwrites another.
        Map<String, String> fam = new HashMap<String, String>() {
            {
                put("fid", "fidelity");
                put("lg", "large");
                put("mgr", "manager");
                put("gr", "growth");
                put("apprec", "appreciation");
                put("consv", "conservative");
                put("bd", "bond");
                put("sec", "securities");
                put("disciplnd", "disciplined");
                put("diversifd", "diversified");
                put("eqty", "equity");
                put("intl", "international");
                put("emerg", "emerging");
                put("mkts", "markets");
                put("disc", "discovery");
                put("eq", "equity");
                put("div", "dividend");
                put("inc", "income");
                put("float", "floating");
                put("rt", "rate");
                put("hi", "high");
                put("glb", "global");
                put("comdty", "commodity");
                put("stk", "stock");
                put("strat", "strategies");
                put("govt", "government");
                // Only a bare & token, with spaces or the ends of the name around it, becomes and.
                put("&", "and");
                put("inflat", "protected");
                put("intermed", "intermediate");
                put("sm", "small");
                put("opp", "opportunities");
                put("invst", "investment");
                put("co", "companies");
                // Expansion is a single pass: large cap is appended as it stands and not looked up
                // again.
                put("lc", "large cap");
                put("enh", "enhanced");
                put("indx", "index");
                put("gro", "growth");
                put("val", "value");
                put("levergd", "leveraged");
                put("comp", "composite");
                put("millen", "millennium");
                put("sel", "select");
                put("biotech", "biotechnology");
                put("comm", "communications");
                put("equip", "equipment");
                put("cons", "consumer");
                put("discr", "discretionary");
                put("fin", "finance");
                put("constr", "construction");
                put("svcs", "services");
                put("env", "environmental");
                put("indust", "industrials");
                put("med", "medical");
                put("del", "delivery");
                put("sa", "strategic advisers");
                put("sptn", "spartan");
                put("em", "emerging");
                put("idx", "index");
                put("ext", "extended");
                put("mkt", "market");
                put("xus", "ex us");
                put("int", "intermediate");
                put("tr", "treasury");
                put("lt", "long term");
                put("es", "estate");
                put("st", "short term");
                put("tot", "total");
            }
        };
        // Read-only view, so a put on it throws UnsupportedOperationException; the backing map is
        // local to this block, so no other code holds a writable reference to it.
        FAIRFIELD_ABBR_MAP = Collections.unmodifiableMap(fam);
    }

    private AbbreviationMapping() {
    }
}
