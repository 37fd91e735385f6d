/*
 * Builds new LinkedHashSet copies of a set with one element removed, with elements added, or from
 * varargs. The input is never modified and insertion order is kept. Capacities come from
 * mapCapacity, so the copies are sized up front.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class SetUtils extends CoroutineUtils2{

	public static final LinkedHashSet<Object> minusElement(Set<? extends Object> set, Object o){
		// A null set throws NullPointerException here.
		set.getClass();
		LinkedHashSet<Object> l = new LinkedHashSet(MathUtils2.mapCapacity(set.size()));
		// b records that a match was dropped, so only the first element equal to o is removed. If
		// nothing matches, the result holds every element of the input.
		boolean b = false;
		Iterator<? extends Object> i = set.iterator();
		while(i.hasNext()){
			Object o2 = i.next();
			boolean b2 = true;
			if(!b && PayloadUtils.areEqual(o2, o)){
				b2 = false;
			}
			if(b2){
				l.add(o2);
			}else{
				b = true;
			}
		}
		return l;
	}

	public static final Set setOf(Object... values){
		LinkedHashSet<Object> l = new LinkedHashSet<Object>(MathUtils2.mapCapacity(values.length));
		ArrayUtils.toCollection(values, l);
		return l;
	}
	
	public static final LinkedHashSet<Object> plusCollection(Set<? extends Object> set, Iterable<? extends Object> iterable){
		set.getClass();
		iterable.getClass();
		Number n = null;
		if(iterable instanceof Collection){
			Collection c = iterable instanceof Collection ? (Collection)iterable : null;
			n = c.size();
		}
		// A Collection's size is known, so capacity is its size plus the set's size. For other
		// iterables the set's size is doubled, so a 3-element set joined with a lazy iterable
		// reserves room for 6.
		int mc = n != null ? n.intValue() + set.size() : set.size() * 2;
		LinkedHashSet<Object> l = new LinkedHashSet<Object>(MathUtils2.mapCapacity(mc));
		l.addAll((Collection)set);
		CollectionUtils.addAll(iterable, l);
		return l;
	}

	public static final LinkedHashSet<Object> plusElement(Set<? extends Object> set, Object o){
		set.getClass();
		LinkedHashSet<Object> l = new LinkedHashSet(MathUtils2.mapCapacity(set.size() + 1));
		l.addAll((Collection)set);
		// If o is already present, the copy keeps its original position and does not grow.
		l.add(o);
		return l;
	}
}
