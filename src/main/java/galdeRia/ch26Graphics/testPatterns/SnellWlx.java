/*
 * Draws one of eleven test patterns, picked by the option in its TestPatternData and scaled to a
 * given width and height; any other option fills the area grey. paintComponent draws at the
 * panel's size, and print draws at the page's imageable area, both through drawPattern.
 * increaseStep and decreaseStep change the step used by the grid, strip and checker patterns, then
 * repaint.
 */
package galdeRia.ch26Graphics.testPatterns;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JPanel;

/**
 * Draws the video test pattern that its TestPatternData names, filling the panel.
 */
public class SnellWlx extends JPanel implements Printable {
    /**
     * drawBars gives each colour an equal share of the width, left to right, so this array makes
     * eight bars.
     */
    private static final Color[] EIA_BARS = {Color.white, Color.yellow, Color.cyan, Color.green,
            Color.magenta, Color.red, Color.blue, Color.black};
    private static final Color[] SMPTE_BARS = {grey(191), new Color(191, 191, 0), new Color(0, 191, 191),
            new Color(0, 191, 0), new Color(191, 0, 191), new Color(191, 0, 0), new Color(0, 0, 191)};
    /**
     * Seven colours, so each bar lines up with the SMPTE_BARS bar above it.
     */
    private static final Color[] SMPTE_REVERSE = {new Color(0, 0, 191), grey(19), new Color(191, 0, 191),
            grey(19), new Color(0, 191, 191), grey(19), grey(191)};
    private static final Color[] SMPTE_BOTTOM = {new Color(0, 33, 76), Color.white, new Color(50, 0, 106),
            grey(19), grey(9), grey(19), grey(29), grey(19)};

    /**
     * getTestPatternData returns this instance itself, so callers change option and step in place;
     * only increaseStep and decreaseStep repaint afterwards.
     */
    private final TestPatternData testPatternData = new TestPatternData();

    public TestPatternData getTestPatternData() {
        return testPatternData;
    }

    public void increaseStep() {
        // Has no upper bound; once step passes the width, each loop draws only at x = 0.
        testPatternData.step++;
        repaint();
    }

    /** The step stays at least 2 pixels. */
    public void decreaseStep() {
        // A floor of 2 keeps the thick strips (step / 2) at least one pixel wide, and keeps every
        // stepping loop moving forward.
        testPatternData.step = Math.max(2, testPatternData.step - 1);
        repaint();
    }

    private static Color grey(int level) {
        return new Color(level, level, level);
    }

    public void paintComponent(Graphics g) {
        drawPattern(g, getWidth(), getHeight());
    }

    public void drawPattern(Graphics g, int w, int h) {
        int step = testPatternData.step;
        switch (testPatternData.option) {
            case 1:
                drawBars(g, EIA_BARS, 0, w, 0, h);
                break;
            case 2:
                Color[] chips = new Color[10];
                for (int i = 0; i < chips.length; i++) {
                    // Multiplying before dividing spreads the greys from 0 to 255; for example, i
                    // = 1 gives 255 / 9 = 28, and i = 9 gives 255.
                    chips[i] = grey(255 * i / (chips.length - 1));
                }
                drawBars(g, chips, 0, w, 0, h);
                break;
            case 3:
            case 4:
                fill(g, testPatternData.option == 3 ? Color.black : Color.white, 0, 0, w, h);
                break;
            case 5:
                fill(g, Color.black, 0, 0, w, h);
                g.setColor(Color.white);
                // Lines fall at 0, step, 2·step and so on; with w = 100 and step 16 they land at 0
                // to 96, and the last column is narrower.
                for (int x = 0; x < w; x += step) {
                    g.drawLine(x, 0, x, h);
                }
                for (int y = 0; y < h; y += step) {
                    g.drawLine(0, y, w, y);
                }
                break;
            case 6:
                // a narrow pulse, then a wide bar, white on black across the middle third
                fill(g, Color.black, 0, 0, w, h);
                // With w = 800 the pulse starts at 200 and is 16 wide, and the bar covers 400 to
                // 600; the max keeps the pulse visible below w = 50.
                fill(g, Color.white, w / 4, h / 3, Math.max(1, w / 50), h / 3);
                fill(g, Color.white, w / 2, h / 3, w / 4, h / 3);
                break;
            case 7:
                // With h = 480 the bands are 0–320, 320–360 and 360–480, each ending where the
                // next one begins.
                drawBars(g, SMPTE_BARS, 0, w, 0, h * 2 / 3);
                drawBars(g, SMPTE_REVERSE, 0, w, h * 2 / 3, h * 3 / 4);
                drawBars(g, SMPTE_BOTTOM, 0, w, h * 3 / 4, h);
                break;
            case 8:
                drawZonePlate(g, w, h);
                break;
            case 9:
            case 10:
                // barrier lines every step pixels: one pixel wide, or half the step when thick
                fill(g, Color.white, 0, 0, w, h);
                // With step 16, option 10 draws 8-pixel strips and option 9 draws 1-pixel strips.
                int stripWidth = testPatternData.option == 9 ? 1 : step / 2;
                for (int x = 0; x < w; x += step) {
                    fill(g, Color.black, x, 0, stripWidth, h);
                }
                break;
            case 11:
                for (int y = 0; y < h; y += step) {
                    for (int x = 0; x < w; x += step) {
                        // The colour alternates with the parity of column plus row, so the cell at
                        // the origin is white; cells at the right and bottom edges are clipped.
                        fill(g, (x / step + y / step) % 2 == 0 ? Color.white : Color.black, x, y, step, step);
                    }
                }
                break;
            default:
                fill(g, Color.gray, 0, 0, w, h);
        }
    }

    private static void fill(Graphics g, Color c, int x, int y, int w, int h) {
        g.setColor(c);
        g.fillRect(x, y, w, h);
    }

    /** Equal vertical bars from x0 to x1, between y0 and y1. */
    private static void drawBars(Graphics g, Color[] colors, int x0, int x1, int y0, int y1) {
        for (int i = 0; i < colors.length; i++) {
            // Each edge comes from i and i + 1 with the same formula, so the bars touch with no
            // gaps and the last one ends at x1; a width of 100 with 8 colours gives edges 0, 12,
            // 25, 37, 50, 62, 75, 87, 100.
            int left = x0 + (x1 - x0) * i / colors.length;
            int right = x0 + (x1 - x0) * (i + 1) / colors.length;
            fill(g, colors[i], left, y0, right - left, y1 - y0);
        }
    }

    /** Concentric rings whose frequency rises with the distance from the centre. */
    private static void drawZonePlate(Graphics g, int w, int h) {
        // BufferedImage rejects a zero size, so the image is at least 1 by 1; with zero width or
        // height the loops below do not run.
        BufferedImage image = new BufferedImage(Math.max(1, w), Math.max(1, h), BufferedImage.TYPE_INT_RGB);
        // The phase is k times the squared distance from the centre, so the rings get closer
        // together toward the corners.
        double k = Math.PI / Math.max(1, Math.hypot(w, h));
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double dx = x - w / 2.0;
                double dy = y - h / 2.0;
                // The cosine maps to 0 through 255: the centre gives cos 0 = 1, which is 255,
                // white.
                int level = (int) (127.5 + 127.5 * Math.cos(k * (dx * dx + dy * dy)));
                image.setRGB(x, y, grey(level).getRGB());
            }
        }
        g.drawImage(image, 0, 0, null);
    }

    /** Prints the pattern on one page, filling the printable area. */
    public int print(Graphics g, PageFormat pf, int page) {
        // Only page 0 exists.
        if (page > 0) {
            return NO_SUCH_PAGE;
        }
        // Moves the origin to the printable area; the casts drop fractions of a point.
        g.translate((int) pf.getImageableX(), (int) pf.getImageableY());
        drawPattern(g, (int) pf.getImageableWidth(), (int) pf.getImageableHeight());
        return PAGE_EXISTS;
    }

    /** Sends the pattern to the default printer. */
    public void print() {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(this);
        try {
            job.print();
        } catch (PrinterException e) {
            // The failure is printed and not rethrown, so callers cannot tell that printing
            // failed.
            System.out.println("SnellWlx.print: " + e);
        }
    }
}
