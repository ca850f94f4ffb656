/*
 * Paints an oscilloscope-style trace of the sample array held by the owning OscopePanel, reading
 * its scale factors, offsets, label texts and label flag afresh on every paint. paintComponent
 * runs clear first, which caches the panel's current size in fields. It then draws the optional
 * scale labels, a grid and finally the trace path. The label and path code read that cached size,
 * so they depend on clear having run earlier in the same paint.
 */
package sound.scope;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;

import javax.swing.JPanel;

public class TracePanel extends JPanel {
	private OscopePanel oscopePanel;
	private boolean drawGrid = true;
	private Color gridColor = new Color(0, 255, 0);
	/**
	 * Set by clear on each paint and read by drawPath and drawYScaleLabel; before the first paint
	 * dim is null and height and width are zero.
	 */
	private Dimension dim;
	private int height;
	private int width;

	public TracePanel(OscopePanel oscopePanel) {
		this.oscopePanel = oscopePanel;
		this.setDoubleBuffered(false);
	}

	/**
	 * Draws lines every grid_spacing pixels from 0 up to the clip width and height, then restores
	 * the caller's colour; grid_spacing must be positive for the loops to advance.
	 */
	public void drawGrid(int grid_spacing, Graphics g, Color c) {
		// Possible improvement: Show edge line in solid Color and grid lines dotted.
		// and make this a static utility method in a seporate class.

		Rectangle r = g.getClipBounds();
		int w = r.width;
		int h = r.height;
		Color oldColor = g.getColor();
		g.setColor(c);

		for (int x = 0; x < w; x = x + grid_spacing)
			g.drawLine(x, 0, x, h);

		for (int y = 0; y < h; y = y + grid_spacing)
			g.drawLine(0, y, w, y);

		g.setColor(oldColor);
	}

	@Override
	public void paintComponent(Graphics g) {
		clear(g);
		
		if (oscopePanel.labelsVisible) {
			drawXScaleLabel(g);
			drawYScaleLabel(g);
		}

		// Drawn after the labels, so grid lines cross over the label boxes.
		if (drawGrid) drawGrid(20, g, gridColor);
		
		drawPath((Graphics2D) g, oscopePanel.data);
	}

	public void drawPath(Graphics2D g2d, double[] data) {
		Path2D.Double path = new Path2D.Double();
		
		double xScaleFactor = oscopePanel.xScaleFactor;
		double yScaleFactor = oscopePanel.yScaleFactor;
		int dy = oscopePanel.dy;
		int dx = oscopePanel.dx;
		int n = data.length;

		double limit = n * xScaleFactor;// we only draw n*xScaleFactor pixels
										// worth of data
		if (limit > width)// if trying to draw more pixels then we have
			limit = width;// adjust our limit to the width of window

		if (dx < data.length)
		{
			// Puts sample zero at mid-height and moves larger values upward by a quarter of the
			// height per unit of sample times yScaleFactor, then shifts up by dy; for height 400,
			// yScaleFactor 1, dy 0 and a sample of 1, y = 400 - (100 + 200) - 0 = 100.
			double y1 = height - (data[dx] * yScaleFactor * (height) / 4 + (height) / 2) - dy;
			path.moveTo(0, y1);
		}
		
		// Each step advances xScaleFactor pixels and one sample, stopping at the capped limit or
		// when dx + 1 would pass the end of the array; 1000 samples at xScaleFactor 2 in a
		// 600-pixel panel give 300 segments. If dx starts at or past the last index, nothing is
		// drawn.
		for (double i = 0; i < limit && dx < n - 1; i = i + xScaleFactor)
		{
			double x2 = i + xScaleFactor;
			double y2 = height - (data[dx + 1] * yScaleFactor * (height) / 4 + (height) / 2) - dy;
			path.lineTo(x2, y2);
			dx++;
			g2d.draw(path);
		}
	}

	private void clear(Graphics g) {
		dim = this.getSize();
		height = dim.height;
		width = dim.width;
		g.clearRect(0, 0, width, height);
	}

	private void drawData(Graphics graphics, double[] data) {

		Graphics2D g = (Graphics2D) graphics;

		int n = data.length;

		double xScaleFactor = oscopePanel.xScaleFactor;
		double yScaleFactor = oscopePanel.yScaleFactor;
		int dy = oscopePanel.dy;
		int dx = oscopePanel.dx;

		double limit = n * xScaleFactor;// we only draw n*xScaleFactor pixels
										// worth of data
		if (limit > width)// if trying to draw more pixels then we have
			limit = width;// adjust our limit to the width of window

		for (double i = 0; i < limit && dx < n - 1; dx++, i = i + xScaleFactor)
		{
			double x1 = i;
			double y1 = height - (data[dx] * yScaleFactor * (height) / 4 + (height) / 2) - dy;
			double x2 = i + xScaleFactor;
			double y2 = height - (data[dx + 1] * yScaleFactor * (height) / 4 + (height) / 2) - dy;
			g.draw(new Line2D.Double(x1, y1, x2, y2));
		}
	}

	private void drawXScaleLabel(Graphics g) {
		int height = 10;
		int xloc = 20;
		int yloc = 20;

		String xsfLabel = oscopePanel.xSFLabel + "sec/div ";
		int string_width = this.getFontMetrics(g.getFont())
				.stringWidth(xsfLabel);
		int string_height = this.getFontMetrics(g.getFont()).getHeight();
		// Blanks a box the size of the text first, so the label stays readable; the baseline sits
		// 10 pixels below the box top.
		g.clearRect(xloc, yloc, string_width, string_height);
		g.drawString(xsfLabel, xloc, height + yloc);
	}

	private void drawYScaleLabel(Graphics g) {
		int height = 10;
		int xloc = 20;
		// Uses dim from clear to place the label 60 pixels above the bottom edge.
		int yloc = dim.height - 60;

		String ysfLabel = oscopePanel.ySFLabel + "v/div";
		int string_width = this.getFontMetrics(g.getFont())
				.stringWidth(ysfLabel);
		int string_height = this.getFontMetrics(g.getFont()).getHeight();
		g.clearRect(xloc, yloc, string_width, string_height);
		g.drawString(ysfLabel, xloc, height + yloc);
	}

}
