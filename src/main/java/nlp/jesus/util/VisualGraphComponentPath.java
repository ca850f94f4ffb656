/*
 * Exposes a java.awt.geom.GeneralPath through VisualGraphComponentShape, forwarding drawing,
 * filling, bounds, hit tests, transforms and path iteration to the wrapped path.
 */
package nlp.jesus.util;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;

public class VisualGraphComponentPath implements VisualGraphComponentShape
{

	private GeneralPath path;

	public VisualGraphComponentPath()
	{

		path = new GeneralPath();

	}
	public VisualGraphComponentPath(GeneralPath path)
	{

		// Keeps the caller's path object itself, so later transform calls change that same path.
		this.path = path;

	}

	public GeneralPath getPath()
	{

		return path;

	}

	public void setPath(GeneralPath path)
	{

		this.path = path;

	}

	/**
	 * g must be a Graphics2D; otherwise the cast throws ClassCastException.
	 */
	public void draw(Graphics g)
	{

		((Graphics2D)g).draw(path);

	}

	public Rectangle getBounds()
	{

		return path.getBounds();

	}

	public boolean contains(double x, double y)
	{

		return path.contains(x, y);

	}

	public void transform(AffineTransform transform)
	{

		// Changes the path in place rather than returning a new shape.
		path.transform(transform);

	}

	public PathIterator getPathIterator(AffineTransform at, double d)
	{

		return path.getPathIterator(at, d);

	}

	public PathIterator getPathIterator(AffineTransform at)
	{

		return path.getPathIterator(at);

	}

	public void fill(Graphics g)
	{

		((Graphics2D)g).fill(path);

	}

}
