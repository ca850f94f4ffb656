/*
 * Contract for writing a VisualGraph to an output stream; implementations may throw IOException.
 */
package nlp.jesus.graph.visual.print;

import java.io.IOException;
import java.io.OutputStream;

import nlp.jesus.graph.visual.VisualGraph;

public interface VisualGraphOutput {

	public abstract void output(VisualGraph graph, OutputStream os)
			throws IOException;

}
