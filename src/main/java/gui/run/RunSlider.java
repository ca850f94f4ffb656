/*
 * Provides an abstract Swing slider whose subclasses supply run(), which is queued on the event
 * dispatch thread after every value change while a companion label tracks the value. The
 * constructors scale the range, default value and tick spacing, and the nested abstract classes
 * preset common ranges and tick layouts. The two main methods build demo frames of anonymous
 * subclasses that print the value.
 */
package gui.run;

import gui.ClosableJFrame;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Dictionary;
import java.util.Enumeration;

import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public abstract class RunSlider extends JSlider implements ChangeListener, Runnable {

    /**
     * Initialised after the JSlider constructor has run, so its text is the starting value, e.g.
     * "50" for the no-argument constructor.
     */
    private JLabel valueLabel = new JLabel(getValue() + "");

    private String identifier = "";

    /**
     * Spacing comes from the range by integer division: 0 to 100 gives major 25 and minor 5, while
     * 20 to 40 gives major 5 and minor 1. A range narrower than 4 gives zero for both.
     */
    public RunSlider(int orientation, int min, int max, int defaultValue) {
        super(orientation, min, max, defaultValue);
        setPaintTicks(true);
        int majorTickSpacking = (max - min) / 4;
        setMajorTickSpacing(majorTickSpacking);
        setMinorTickSpacing(majorTickSpacking / 5);
        setPaintLabels(true);
        addChangeListener(this);
    }
    /**
     * Unboxes a Double; any other argument type throws ClassCastException.
     */
    public static int getInt(Object d) {
        return ((Double) d).intValue();
    }

    /**
     * Changes the font of the JLabel entries in the slider's label table and leaves other entries
     * alone.
     */
    public void setTickLabelFonts(Font f) {
        Dictionary d = getLabelTable();
        Enumeration e = d.elements();
        while (e.hasMoreElements()) {
            Object o = e.nextElement();
            if (o instanceof JLabel) {
                JLabel jl = (JLabel) o;
                jl.setFont(f);
            }
        }
    }

    public RunSlider() {
        this(JSlider.HORIZONTAL, 0, 100, 50);
    }

    public RunSlider(int orientation) {
        this(orientation, 0, 100, 50);
    }

    public RunSlider(int min, int max) {
        this(JSlider.HORIZONTAL, min, max, (max + min) / 2);
    }

    public RunSlider(int min, int max, double defaultValue) {
        this(JSlider.HORIZONTAL, min, max, (int) defaultValue);
    }

    public RunSlider(int min, int max, double defaultValue, int orientation) {
        this(orientation, min, max, (int) defaultValue);
    }

    // values are scaled to hundredths
    public RunSlider(double min, double max, double defaultValue) {
        // For example 0.5 to 2.5 with default 1.0 becomes the integer range 50 to 250 at 100;
        // anything finer than a hundredth is dropped by the int cast.
        this(JSlider.HORIZONTAL, (int) (100 * min), (int) (100 * max), (int) (100 * defaultValue));
    }

    /**
     * Updates the label first, then defers run() with invokeLater so it runs after the current
     * event; with identifier "x=" and value 30 the label reads "x=30".
     */
    public void stateChanged(ChangeEvent ae) {
        valueLabel.setText(identifier + getValue() + "");
        SwingUtilities.invokeLater(this);
    }

    public JLabel getValueLabel() {
        return valueLabel;
    }

    public void setValueLabel(JLabel vl) {
        valueLabel = vl;
    }

    public void setIdentifier(String id) {
        identifier = id;
    }

    /**
     * Appends "=" to the name and installs a new label, so "speed" on a slider at 50 shows
     * "speed=50"; a label fetched from getValueLabel before this call stops updating.
     */
    public static RunSlider getLabeledSlider(String s, RunSlider rs) {
        s += "=";
        JLabel valueLabel = new JLabel(s + rs.getValue());
        rs.setValueLabel(valueLabel);
        rs.setIdentifier(s);
        return rs;
    }

    public static abstract class zeroTo90Slider extends RunSlider {

        public zeroTo90Slider() {
            this(true);
        }

        /**
         * The leading 0 is JSlider.HORIZONTAL. With labels true, the base constructor's spacing of
         * 22 and 4 is replaced by 30 and 10; with labels false that base spacing stays and ticks
         * and labels are still painted.
         */
        public zeroTo90Slider(boolean labels) {
            super(0, 0, 90, 0);
            if (labels) {
                setPaintTicks(true);
                setMajorTickSpacing(30);
                setMinorTickSpacing(10);
                setPaintLabels(true);
            }
        }
    }

    public static abstract class zeroTo255Slider extends RunSlider {

        public zeroTo255Slider() {
            this(true);
        }

        public zeroTo255Slider(boolean labels) {
            super(0, 0, 255, 0);
            if (labels) {
                setPaintTicks(true);
                // Major spacing equal to the whole range puts labels only at 0 and 255, and minor
                // ticks fall at 0, 127 and 254.
                setMajorTickSpacing(255);
                setMinorTickSpacing(127);
                setPaintLabels(true);
            }
        }
    }

    public static abstract class PercentageSlider extends RunSlider {

        public PercentageSlider() {
            this(true);
        }

        public PercentageSlider(boolean labels) {
            super(0, 0, 100, 0);
            if (labels) {
                setPaintTicks(true);
                setMajorTickSpacing(100);
                setMinorTickSpacing(20);
                setPaintLabels(true);
            }
        }
    }

    public static abstract class Angle360Slider extends RunSlider {

        public Angle360Slider() {
            super(0, 0, 360, 0);
            setPaintTicks(true);
            setMajorTickSpacing(90);
            setMinorTickSpacing(30);
            setPaintLabels(true);
        }
    }

    public static abstract class BiAngle360Slider extends RunSlider {

        public BiAngle360Slider() {
            // The range spans both directions, so major spacing 180 labels -360, -180, 0, 180 and
            // 360.
            super(0, -360, 360, 0);
            setPaintTicks(true);
            setMajorTickSpacing(180);
            setMinorTickSpacing(60);
            setPaintLabels(true);
        }
    }

    public static abstract class Angle180Slider extends RunSlider {

        public Angle180Slider() {
            super(0, 0, 180, 0);
            setPaintTicks(true);
            setMajorTickSpacing(90);
            setMinorTickSpacing(30);
            setPaintLabels(true);
        }
    }

    private static class PlusMinusSlider extends RunSlider {
        public PlusMinusSlider() {
            // Resolves to the (int, int, double) constructor, giving a 1 to 100 range rather than
            // the hundredths-scaled one.
            super(1, 100, 50.0);
            setTickLabelFonts(new Font("Times", Font.ITALIC, 10));
        }

        public void run() {
            // Reports the integer value as hundredths, so 50 prints value=0.5.
            System.out.println("value=" + getValue()/ 100.0);
        }
    }

    public static void main2(String[] args) {
        ClosableJFrame cf = new ClosableJFrame();
        cf.setSize(200, 200);
        Container c = cf.getContentPane();
        c.setLayout(new GridLayout(1, 0));
        for (int i = 0; i < 15; i++)
            c.add(new RunSlider(JSlider.VERTICAL) {
                public void run() {
                    System.out.println("value=" + getValue());
                }
            });
        cf.setVisible(true);
    }

    public static void main(String[] args) {
        ClosableJFrame cf = new ClosableJFrame();
        cf.setSize(200, 200);
        Container c = cf.getContentPane();
        c.setLayout(new BorderLayout());
        c.add(new PlusMinusSlider(), BorderLayout.NORTH);
        c.add(new RunSlider(JSlider.HORIZONTAL) {
            public void run() {
                System.out.println("value=" + getValue());
                // Uses the current slider value as the tick label font size.
                setTickLabelFonts(new java.awt.Font("times", Font.BOLD, getValue()));
            }
        }, BorderLayout.SOUTH);
        c.add(new RunSlider(JSlider.VERTICAL) {
            public void run() {
                System.out.println("value=" + getValue());
            }
        }, BorderLayout.EAST);
        c.add(new RunSlider(JSlider.VERTICAL) {
            public void run() {
                System.out.println("value=" + getValue());
            }
        }, BorderLayout.WEST);
        RunSlider centerSlider = new RunSlider(JSlider.VERTICAL, 20, 40, 30) {
            public void run() {
                System.out.println("value=" + getValue());
            }
        };
        centerSlider.setToolTipText("dont play in the highway without a car");
        c.add(centerSlider, BorderLayout.CENTER);
        cf.setVisible(true);
    }
}
