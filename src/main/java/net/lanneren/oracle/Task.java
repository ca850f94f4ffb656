/*
 * Unit of work whose execute method yields a result of type T.
 */
package net.lanneren.oracle;

public interface Task<T> 
{
	T execute();
}
