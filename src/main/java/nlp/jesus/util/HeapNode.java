package nlp.jesus.util;

import java.io.Serializable;

/**
 * An object in a Heap, ranked by its priority.
 */
public class HeapNode implements Serializable {
	private final Object object;
	private double priority;

	public HeapNode(Object object, double priority) {
		this.object = object;
		this.priority = priority;
	}

	public Object getObject() {
		return object;
	}

	public double getPriority() {
		return priority;
	}

	/** Use Heap.setPriority for a node in a heap, so that the heap moves it. */
	public void setPriority(double priority) {
		this.priority = priority;
	}

	public String toString() {
		return object + ":" + priority;
	}
}
