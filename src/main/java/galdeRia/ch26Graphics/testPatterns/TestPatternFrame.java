/*
 * Builds a window that shows one SnellWlx panel under a menu of pattern commands. Most menu items
 * write a number into the option field of the panel's TestPatternData and then call repaint on the
 * panel. The grid items call the panel's increaseStep and decreaseStep instead, and other items
 * resize the frame, print or exit. Every item that sets option writes into the same
 * TestPatternData instance, so the panel itself holds all display state.
 */
package galdeRia.ch26Graphics.testPatterns;

import gui.ClosableJFrame;
import gui.run.RunMenu;
import gui.run.RunMenuItem;

import j2d.ImageUtils;

import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

public class TestPatternFrame extends ClosableJFrame {
    private SnellWlx snellWlcx = new SnellWlx();
    private JMenuBar mbar = new JMenuBar();

    /**
     * Starts the frame at 200 by 200 pixels; the Full screen item can enlarge it later.
     */
    public static void main(String[] a) {
        TestPatternFrame tpf = new TestPatternFrame();
        tpf.setSize(200, 200);
        tpf.setVisible(true);
    }

    public TestPatternFrame() {
        super("Test Patterns");
        mbar.add(getTestPatternsMenu());
        Container c = getContentPane();
        setJMenuBar(mbar);
        // One row with any number of columns, so the single panel fills the whole content pane.
        c.setLayout(new GridLayout(1, 0));
        c.add(snellWlcx);
    }

    public JMenu getTestPatternsMenu() {
        JMenu jm = new RunMenu("[test patterns");
        // Fetched once and made final so each anonymous item can capture it; every item then
        // writes to this one shared instance.
        final TestPatternData tpd = snellWlcx.getTestPatternData();
        jm.add(new RunMenuItem("[eiabars{ctrl E}")
        {
            public void run() {
                tpd.option = 1;
                snellWlcx.repaint();
            }
        });
        jm.add(new RunMenuItem("[chip_chart{ctrl C}")
        {
            public void run() {
                tpd.option = 2;
                snellWlcx.repaint();
            }
        });
        jm.add(new RunMenuItem("[black{ctrl B}")
        {
            public void run() {
                tpd.option = 3;
                snellWlcx.repaint();
            }
        });
        jm.add(new RunMenuItem("[white{ctrl W}")
        {
            public void run() {
                tpd.option = 4;
                snellWlcx.repaint();
            }
        });
        jm.add(new RunMenuItem("[grid{ctrl G}")
        {
            public void run() {
                tpd.option = 5;
                snellWlcx.repaint();
            }
        });
        // Option values do not follow menu order: checkers sets 11 while the next item, pulse and
        // bar, sets 6.
        jm.add(new RunMenuItem("c[heckers{ctrl h}")
        {
            public void run() {
                tpd.option = 11;
                snellWlcx.repaint();
            }
        });
        jm.add(new RunMenuItem("p[ulse and bar{ctrl U}")
        {
            public void run() {
                tpd.option = 6;
                snellWlcx.repaint();
            }
        });
        jm.add(new RunMenuItem("s[mpte bars{ctrl M}")
        {
            public void run() {
                tpd.option = 7;
                snellWlcx.repaint();
            }
        });
        jm.add(new RunMenuItem("[increase grid{ctrl I}")
        {
            public void run() {
                // These two items call no repaint here, unlike the items that set option.
                snellWlcx.increaseStep();
            }
        });
        jm.add(new RunMenuItem("[decrease grid{ctrl D}")
        {
            public void run() {
                snellWlcx.decreaseStep();
            }
        });
        jm.add(new RunMenuItem("[snell & wilcox{ctrl s}")
        {
            public void run() {
                // Reaches the same shared data through the getter rather than the captured tpd.
                snellWlcx.getTestPatternData().option = 8;
                snellWlcx.repaint();
            }
        });
        jm.add(new RunMenuItem("[Full screen{ctrl F}")
        {
            public void run() {
                // Changes only the frame size to the screen size; the title bar and menu stay.
                TestPatternFrame.this.setSize(ImageUtils.getScreenSize());
            }
        });
        jm.add(new RunMenuItem("Parallex Barrier Strip Alignment")
        {
            public void run() {
                tpd.option = 9;
                snellWlcx.repaint();
            }
        });
        jm.add(new RunMenuItem("Thick Barrier Strip Alignment")
        {
            public void run() {
                tpd.option = 10;
                snellWlcx.repaint();
            }
        });

        jm.add(new RunMenuItem("[print...{ctrl P}") {
            public void run() {
                snellWlcx.print();
            }
        });

        jm.add(new RunMenuItem("[quit{ctrl Q}") {
            public void run() {
                // Ends the whole JVM with status 0, not just this window.
                System.exit(0);
            }
        });
        return jm;
    }

    /**
     * We must provide access to the draw panel
     */
    public JPanel getDrawPanel() {
        // Returned as a JPanel, so callers see the pattern panel only through the JPanel API.
        return snellWlcx;
    }
}
