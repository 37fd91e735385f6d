/*
 * Holds mutable session collections with a capacity. On construction it creates one EntryState for
 * each entry that EntryProvider.all returns, in the order they come, and stores them as nodeTypes.
 * The other lists and the map start empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class SessionState2 {
   public final ArrayList active;
   public int capacity;
   public final ArrayList history;
   public final LinkedHashMap index;
   public final ArrayList nodeTypes;
   public final ArrayList pending;

   public SessionState2(int capacity) {
      this.capacity = capacity;
      this.pending = new ArrayList<>();
      this.active = new ArrayList<>(0);
      this.index = new LinkedHashMap<>(0);
      this.history = new ArrayList<>(0);
      Iterable entries = EntryProvider.all();
      // Sizes the list with CollectionUtils.sizeOrDefault, using 10 as the fallback.
      ArrayList states = new ArrayList<>(CollectionUtils.sizeOrDefault(entries, 10));

      // one fresh state per registered entry
      for (ComponentHolder2 entry : (Iterable<ComponentHolder2>) entries) {
         EntryState state = new EntryState();
         states.add(state);
      }

      // nodeTypes has the same length as the provider's entries, and each element is a new state
      // with no data taken from its entry.
      this.nodeTypes = states;
   }
}
