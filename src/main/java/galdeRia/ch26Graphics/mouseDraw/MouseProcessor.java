package galdeRia.ch26Graphics.mouseDraw;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JFrame;

/**
 * A class that process and displays mouse events
 *
 */
public class MouseProcessor implements MouseListener, MouseMotionListener {
    /**
     * Paired with the panel's last x value, this holds the start point of the next segment.
     */
    protected short last_y;
    protected JFrame frame;

    private final DrawPanel drawPanel;

    /**
     * This constructor creates a draw panel component into
     * which the user can draw
     */
    public MouseProcessor(JFrame frame, int width, int height) {
        drawPanel = new DrawPanel(height, width);
        this.frame = frame;
    }

    /**
     * This method is called when the mouse is moved while a button is
     * pressed.  It displays the drawn line below the cursor on the canvas
     *
     * @param e mouse event
     */
    public void mouseDragged(MouseEvent e) {
        // The drawable area is the panel minus its border insets, so strokes cannot land on the
        // border.
        Insets insets = drawPanel.getInsets();
        int currentWidth = drawPanel.getWidth() - insets.left - insets.right;
        int currentHeight = drawPanel.getHeight() - insets.top - insets.bottom;

        Graphics g = drawPanel.getGraphics();
        int x2 = e.getX(), y2 = e.getY();
        // The returns below happen before the last point is updated, so a drag that leaves and
        // re-enters the area joins back to the last point that was inside.
        Rectangle r = new Rectangle(insets.left, insets.top, currentWidth, currentHeight);
        if (!r.contains(x2, y2))
            return;

        // The line is drawn at once and also stored, so the segment list holds every stroke drawn.
        g.drawLine(drawPanel.getLast_x(), last_y, x2, y2);// draw line over the image manually
        drawPanel.getLinesVector()
                .addElement(
                        new LineSegment(drawPanel.getLast_x(),
                                last_y, (short) x2, (short) y2));
        drawPanel.setLast_x((short) x2);
        last_y = (short) y2;
    }

    /**
     * @param e mouse events
     */
    public void mouseMoved(MouseEvent e) {
    }

    /**
     * @param e mouse event
     */
    public void mouseClicked(MouseEvent e) {
    }

    /**
     * @param e mouse event
     */
    public void mousePressed(MouseEvent e) {
        // Sets the start point so the first drag segment begins where the button went down.
        drawPanel.setLast_x((short) e.getX());
        last_y = (short) e.getY();
    }

    /**
     * @param e mouse event
     */
    public void mouseReleased(MouseEvent e) {
    }

    /**
     * @param e mouse event
     */
    public void mouseEntered(MouseEvent e) {
    }

    /**
     * @param e mouse event
     */
    public void mouseExited(MouseEvent e) {
    }

    public DrawPanel getDrawPanel() {
        return drawPanel;
    }
}
