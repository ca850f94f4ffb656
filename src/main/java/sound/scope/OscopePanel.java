package sound.scope;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * An oscilloscope screen: the samples, scale factors, offsets and scale labels that its
 * TracePanel draws.
 */
public class OscopePanel extends JPanel {
	public boolean labelsVisible = true;
	public double[] data = new double[0];
	/** Pixels per sample. */
	public double xScaleFactor = 1;
	public double yScaleFactor = 1;
	/** The first sample shown. */
	public int dx;
	/** Pixels the trace is moved up. */
	public int dy;
	public String xSFLabel = "1";
	public String ySFLabel = "1";

	public OscopePanel() {
		super(new BorderLayout());
		add(new TracePanel(this), BorderLayout.CENTER);
	}
}
