/*
 * Binary priority heap of HeapNode objects kept in a list, where the node at index i has children
 * at 2i+1 and 2i+2. insert appends and sifts up, remove moves the last node to the root and sifts
 * down, and setPriority re-sifts a node both ways. The HeapNodeComparator decides which priority
 * reaches the top.
 */
package nlp.jesus.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Heap implements Serializable{

	List binarytree;
	HeapNodeComparator comparator;

	public Heap()
	{

		this.binarytree = new ArrayList(10);
		// Order -1 compares priorities ascending, so higher priorities sift up and remove returns
		// the largest first.
		this.comparator = new HeapNodeComparator(-1);

	}

	public Heap(HeapNodeComparator comparator)
	{

		this.binarytree = new ArrayList(10);
		this.comparator = comparator;

	}

	public void insert(HeapNode node)
	{

		int preinsertsize = binarytree.size();

		binarytree.add(node);

		upHeap(preinsertsize);

	}

	public HeapNode remove()
	{

		// The heap must not be empty, because get(0) on an empty list throws
		// IndexOutOfBoundsException.
		HeapNode topnode = (HeapNode)binarytree.get(0);
		HeapNode endnode = (HeapNode)binarytree.get(binarytree.size()-1);

		binarytree.set(0,endnode);
		binarytree.remove(binarytree.size()-1);

		// With a single node, the root was also the end node, so nothing is left to sift.
		if (binarytree.size() > 0)
			downHeap(0);

		return topnode;

	}

	public void setPriority(HeapNode node, double priority)
	{

		if (binarytree.contains(node))
		{

			node.setPriority(priority);

			int index = binarytree.indexOf(node);

			// Sifting up first, then down from where it stopped, moves the node whichever way its
			// new priority needs.
			index = upHeap(index);

			downHeap(index);

		}

	}

	public void clear()
	{

		binarytree.clear();

	}

	public boolean isEmpty()
	{

		return binarytree.isEmpty();

	}

	public HeapNode contains(Object object, Comparator heapnodeobjectcomparator)
	{

		return (HeapNode)Collections.contains(binarytree, object, heapnodeobjectcomparator);

	}

	private int upHeap(int index)
	{

		HeapNode current = (HeapNode)binarytree.get(index);

		while(index != 0)
		{

			// The parent of index i is (i-1)/2: for example, 3 gives 1, and 4 gives 2-1=1.
			int parentindex = index/2;

			if(index%2 == 0)
				parentindex--;

			HeapNode parent = (HeapNode)binarytree.get(parentindex);

			// Parents move down into the hole, and current is written only once, at the end.
			if (comparator.compare(current,parent) > 0)
			{

				binarytree.set(index,parent);

				index = parentindex;

				if(index <= 0)
					break;

			}
			else
				break;

		}

		binarytree.set(index, current);

		return index;

	}

	private int downHeap(int index)
	{

		HeapNode current = (HeapNode)binarytree.get(index);
		int treesize = binarytree.size();

		while(treesize > 1)
		{

			int leftchildindex = index * 2 + 1;
			int rightchildindex = index * 2 + 2;

			HeapNode leftchild;
			HeapNode rightchild;

			if(leftchildindex >= treesize)
				leftchild = null;
			else
				leftchild = (HeapNode)binarytree.get(leftchildindex);

			if(rightchildindex >= treesize)
				rightchild = null;
			else
				rightchild = (HeapNode)binarytree.get(rightchildindex);

			if(leftchild == null && rightchild == null)
				break;

			int higherprioritychildindex;

			// A right child exists only when the left one does, since its index is one larger.
			if(leftchild != null && rightchild == null)
				higherprioritychildindex = leftchildindex;
			else if (comparator.compare(leftchild,rightchild) < 0)
				higherprioritychildindex = rightchildindex;
			else
				higherprioritychildindex = leftchildindex;

			HeapNode higherprioritychild = (HeapNode)binarytree.get(higherprioritychildindex);

			if (comparator.compare(current,higherprioritychild) < 0)
			{

				binarytree.set(index,higherprioritychild);

				index = higherprioritychildindex;

				if(index >= treesize-1)
					break;

			}
			else
				break;

		}

		binarytree.set(index,current);

		return index;

	}

	public String toString(){

		return binarytree.toString();

	}

}
