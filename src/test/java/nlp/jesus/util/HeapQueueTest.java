/*
 * Checks that Heap removes the highest priority first by default and the lowest first with
 * HeapNodeComparator(1), and that Queue is first in, first out.
 */
package nlp.jesus.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HeapQueueTest {

	@Test
	void theHeapHandsBackTheHighestPriorityFirst() {
		Heap heap = new Heap();
		HeapNode low = new HeapNode("low", 1);
		for (HeapNode n : new HeapNode[] {new HeapNode("mid", 5), low, new HeapNode("high", 9), new HeapNode("mid2", 4),
				new HeapNode("top", 7)}) {
			heap.insert(n);
		}
		// Raising low from 1 to 8 after insertion moves it between high at 9 and top at 7, as the
		// expected order shows.
		heap.setPriority(low, 8);
		StringBuilder order = new StringBuilder();
		while (!heap.isEmpty()) {
			order.append(heap.remove().getObject()).append(' ');
		}
		assertEquals("high low top mid mid2 ", order.toString());
		Heap ascending = new Heap(new HeapNodeComparator(1));
		ascending.insert(new HeapNode("b", 2));
		ascending.insert(new HeapNode("a", 1));
		assertEquals("a", ascending.remove().getObject());
	}

	@Test
	void theQueueIsFirstInFirstOutAndSaysWhenEmpty() throws Exception {
		Queue q = new Queue();
		q.put("a");
		q.put("b");
		assertTrue(q.isQueued("b"));
		assertEquals("a", q.get());
		assertEquals("b", q.get());
		// get on an empty queue throws EmptyQueueException instead of returning a value.
		assertThrows(EmptyQueueException.class, q::get);
	}
}
