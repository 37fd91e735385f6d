/*
 * Holds one node's id, tag, entry and listener lists, attributes and children, and builds one
 * ComponentSlot for each holder returned by EntryProvider.all().
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ScopeNode {
   public int id;
   public final String tag;
   public final ArrayList entries;
   public ScopeEntry parent;
   public ScopeEntry current;
   public final ArrayList pending;
   public final ArrayList added;
   public final ArrayList removed;
   public final ArrayList listeners;
   public final LinkedHashMap attributes;
   public final ArrayList children;
   public final ArrayList slots;

   public ScopeNode(int id, String tag) {
      // A null tag throws NullPointerException before any field is set.
      tag.getClass();
      this.id = id;
      this.tag = tag;
      this.entries = new ArrayList(0);
      this.pending = new ArrayList(0);
      new ArrayList(0);
      this.added = new ArrayList();
      this.removed = new ArrayList();
      this.listeners = new ArrayList(0);
      this.attributes = new LinkedHashMap(0);
      this.children = new ArrayList(0);
      ComponentHolder2.holder.getClass();
      Iterable holders = EntryProvider.all();
      // The initial capacity comes from collectionSizeOrDefault, with 10 as the fallback argument.
      ArrayList slots = new ArrayList(CollectionUtils.collectionSizeOrDefault(holders, 10));

      // One slot per registered holder.
      for(ComponentHolder2 holder : (Iterable<ComponentHolder2>)holders) {
         ((DefaultComponentHolder)holder).getClass();
         // Every holder must be a DefaultComponentHolder; any other type throws ClassCastException
         // at the cast above.
         slots.add(new ComponentSlot());
      }

      this.slots = slots;
   }
}
