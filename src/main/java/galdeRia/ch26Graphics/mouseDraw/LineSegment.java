package galdeRia.ch26Graphics.mouseDraw;

/**
 * One drawn stroke, from (x1, y1) to (x2, y2).
 */
public class LineSegment {
    public final short x1;
    public final short y1;
    public final short x2;
    public final short y2;

    public LineSegment(short x1, short y1, short x2, short y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }
}
