/*
 * FIFO queue over an ArrayList: put appends at the end and get removes index 0, so items leave in
 * insertion order.
 */
package nlp.jesus.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Queue implements Serializable{

	List delegate;

	public Queue()
	{

		delegate = new ArrayList(10);
	
	}

	public void put(Object item)
	{
	
		delegate.add(item);
	
	}

	public Object get() throws EmptyQueueException
	{

		try{
	
			// On an empty list remove(0) throws, and that is turned into the checked
			// EmptyQueueException.
			return delegate.remove(0);
	
		}
		catch(IndexOutOfBoundsException e)
		{
	
			throw new EmptyQueueException();
	
		}
	
	}

	public boolean isEmpty()
	{

		return delegate.isEmpty();
	
	}

	public boolean isQueued(Object item)
	{
	
		return delegate.contains(item);
	
	}

	public String toString(){

		return delegate.toString();

	}

	public boolean contains(Object n) {

		return delegate.contains(n);

	}

}
