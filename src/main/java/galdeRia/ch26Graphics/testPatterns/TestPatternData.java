package galdeRia.ch26Graphics.testPatterns;

/**
 * Which test pattern SnellWlx draws, and the step in pixels of its grid, checker and strip
 * patterns.
 */
public class TestPatternData {
    /**
     * 1 EIA colour bars, 2 chip chart, 3 black, 4 white, 5 grid, 6 pulse and bar, 7 SMPTE bars,
     * 8 Snell &amp; Wilcox, 9 parallax barrier strips, 10 thick barrier strips, 11 checkers.
     */
    public int option = 1;
    public int step = 16;
}
