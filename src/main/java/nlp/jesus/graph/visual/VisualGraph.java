package nlp.jesus.graph.visual;

/**
 * A graph drawn on screen; VisualGraphOutput names it.
 */
public class VisualGraph {
}
