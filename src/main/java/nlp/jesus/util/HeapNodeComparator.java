/*
 * Compares HeapNode objects by getPriority: a negative order compares ascending, and zero or
 * positive reverses it, which turns Heap from largest-first into smallest-first.
 */
package nlp.jesus.util;

import java.io.Serializable;
import java.util.Comparator;

public class HeapNodeComparator implements Comparator, Serializable{

	public HeapNodeComparator(int order)
	{

		this.order = order;

	}

	int order;

	@Override
	public int compare(Object first, Object second)
	{

		HeapNode node1 = (HeapNode)first;
		HeapNode node2 = (HeapNode)second;

		double node1priority = node1.getPriority();

		double node2priority = node2.getPriority();

		if(order < 0)
		{

			if (node1priority < node2priority)
				return -1;
			else if (node1priority > node2priority)
				return 1;
			else
				return 0;

		}
		else
		{

			if (node1priority < node2priority)
				return 1;
			else if (node1priority > node2priority)
				return -1;
			else
				return 0;

		}

	}

	@Override
	public boolean equals(Object obj)
	{

		// Two comparators are equal only when their order values match, so -1 and -5 differ even
		// though they sort alike.
		return obj instanceof HeapNodeComparator && ((HeapNodeComparator) obj).order == order;

	}

}
