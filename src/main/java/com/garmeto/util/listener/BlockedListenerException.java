/*
 * Unchecked exception whose package-private constructor only passes its message through.
 */
package com.garmeto.util.listener;

public class BlockedListenerException  extends RuntimeException{
	

	
	private static final long serialVersionUID = 2L;



	BlockedListenerException(String message) {
		super(message);
	}
	
	

}
