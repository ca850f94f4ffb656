/*
 * Checked exception that Queue.get throws when no item remains.
 */
package nlp.jesus.util;

public class EmptyQueueException extends Exception{

	public EmptyQueueException()
	{

	}

}
