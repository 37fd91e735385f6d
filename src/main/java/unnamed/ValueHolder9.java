/*
 * Wraps a Map and delegates equals, hashCode and toString to it, so two holders are equal exactly
 * when their maps are; EMPTY holds an unmodifiable empty map.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ValueHolder9 {
   public final static ValueHolder9 EMPTY;
   public final Map entries;
   
   static {
       HashMap map = new HashMap();
       EMPTY = new ValueHolder9(Collections.unmodifiableMap(map));
   }
   
   /**
    * Keeps the given map itself, not a copy.
    */
   public ValueHolder9(final Map map) {
       entries = map;
   }
   
   @Override
   public final boolean equals(final Object o) {
       if (!(o instanceof ValueHolder9)) {
           return false;
       }
       else {
           return this.entries.equals(((ValueHolder9)o).entries);
       }
   }
   
   @Override
   public final int hashCode() {
       return this.entries.hashCode();
   }
   
   @Override
   public final String toString() {
       return this.entries.toString();
   }
}
