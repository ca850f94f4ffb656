/*
 * Linear-scan helpers over a raw Collection that test each element against a probe with a
 * caller-supplied Comparator, where a result of zero counts as a match.
 */
package nlp.jesus.util;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class Collections {

	
	 public static Set subset(Collection c, Object compareTo, Comparator comparator)
{

		 Set subset = new HashSet();

		 Iterator iterator = c.iterator();

		 while(iterator.hasNext())
		 {

			 Object currentobject = iterator.next();

			 // The probe is always passed as the first argument; matches go into a HashSet, so
			 // matches that are equal by equals collapse into one.
			 if(comparator.compare(compareTo,currentobject) == 0)
				 subset.add(currentobject);

		 }

		 return subset;

	 }

	 public static Object contains(Collection c, Object compareTo, Comparator comparator)
{

		 Iterator iterator = c.iterator();

		 while(iterator.hasNext())
		 {

			 Object currentobject = iterator.next();

			 if(comparator.compare(compareTo,currentobject) == 0)
				 return currentobject;

		 }

		 // A null result means no match was found.
		 return null;

	 }

	
	
}
