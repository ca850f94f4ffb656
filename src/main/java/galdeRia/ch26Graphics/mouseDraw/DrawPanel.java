package galdeRia.ch26Graphics.mouseDraw;

import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * The panel that MouseProcessor draws into. It keeps every segment drawn, so a repaint draws them
 * again.
 */
public class DrawPanel extends JPanel {
    private short last_x;
    private final Vector<LineSegment> linesVector = new Vector<>();

    public DrawPanel(int height, int width) {
        setPreferredSize(new Dimension(width, height));
    }

    public short getLast_x() {
        return last_x;
    }

    public void setLast_x(short last_x) {
        this.last_x = last_x;
    }

    public Vector<LineSegment> getLinesVector() {
        return linesVector;
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        for (LineSegment s : linesVector) {
            g.drawLine(s.x1, s.y1, s.x2, s.y2);
        }
    }
}
