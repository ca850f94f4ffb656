/*
 * Shape contract for graph components: outline drawing and filling, bounds, point hit tests,
 * affine transforms and path iterators, in the style of java.awt.Shape.
 */
package nlp.jesus.util;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;

public interface VisualGraphComponentShape
{

	public void draw(Graphics g);
	public Rectangle getBounds();
	public boolean contains(double x, double y);
	public void transform(AffineTransform transform);
	public PathIterator getPathIterator(AffineTransform at);
	public PathIterator getPathIterator(AffineTransform at, double d);
	public void fill(Graphics g);

}
