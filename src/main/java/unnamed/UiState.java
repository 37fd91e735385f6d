/*
 * Checkbox selection state: an identifier, minimum and maximum selection counts, the selected
 * items and an enabled flag. Masked helpers copy the state and look up items. Equality compares
 * all five fields, and JSON output writes each under a snake_case key. In both helpers, bits of
 * the int mask decide whether an argument is used or replaced by a stored or null value.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class UiState extends ContentBase {
   public final String identifier;
   public final int minSelection;
   public final int maxSelection;
   public final Set selectedItems;
   public final boolean enabled;

   public UiState(String key, int minSelection, int maxSelection, Set selectedItems, boolean enabled) {
      super((byte)3, VideoType.CHECKBOX);
      this.identifier = key;
      this.minSelection = minSelection;
      this.maxSelection = maxSelection;
      this.selectedItems = selectedItems;
      this.enabled = enabled;
   }

   /**
    * Mask bit 8 keeps the stored selectedItems and ignores items, and bit 16 keeps the stored
    * enabled flag and ignores enabled. The identifier and bounds always come from state. For
    * example, mask 8 with enabled false gives the same items but disabled, and mask 24 returns an
    * equal copy.
    */
   public static UiState copy(UiState state, LinkedHashSet items, boolean enabled, int mask) {
      String identifier = state.identifier;
      int minSelection = state.minSelection;
      int maxSelection = state.maxSelection;
      Set selectedItems;
      if ((mask & 8) != 0) {
         selectedItems = state.selectedItems;
      } else {
         selectedItems = items;
      }

      boolean isEnabled;
      if ((mask & 16) != 0) {
         isEnabled = state.enabled;
      } else {
         isEnabled = enabled;
      }

      return new UiState(identifier, minSelection, maxSelection, selectedItems, isEnabled);
   }

   // Bits 1 and 2 of the mask reset the identifier and the value to null.
   public static boolean containsItem(UiState state, String identifier, JsonValue value, int mask) {
      if ((mask & 1) != 0) {
         identifier = null;
      }

      if ((mask & 2) != 0) {
         value = null;
      }

      Set items = state.selectedItems;
      // When a value is given, an item matches only if it equals a SelectedItem built from the
      // identifier and value. The identifier may be null after masking.
      if (value != null) {
         SelectedItem expected = new SelectedItem(identifier, value);
         Iterable iterable = (Iterable)items;
         // An empty collection answers false at once, without creating an iterator.
         if (iterable instanceof Collection && ((Collection)iterable).isEmpty()) {
            return false;
         }

         Iterator iterator = iterable.iterator();

         // The loop ends either when the iterator runs out (false) or when an equal item is found.
         // In the latter case control falls through to return true.
         do {
            if (!iterator.hasNext()) {
               return false;
            }
         } while(!PayloadUtils.objectsEqual((SelectedItem)iterator.next(), expected));
      } else {
         Iterable iterable = (Iterable)items;
         if (iterable instanceof Collection && ((Collection)iterable).isEmpty()) {
            return false;
         }

         Iterator iterator = iterable.iterator();

         // Without a value, only identifiers are compared, so a null identifier matches an item
         // whose identifier is also null.
         do {
            if (!iterator.hasNext()) {
               return false;
            }
         } while(!PayloadUtils.objectsEqual(((SelectedItem)iterator.next()).identifier, identifier));
      }

      return true;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UiState)) {
         return false;
      } else if (!PayloadUtils.objectsEqual(this.identifier, ((UiState)other).identifier)) {
         return false;
      } else if (this.minSelection != ((UiState)other).minSelection) {
         return false;
      } else if (this.maxSelection != ((UiState)other).maxSelection) {
         return false;
      } else if (!PayloadUtils.objectsEqual(this.selectedItems, ((UiState)other).selectedItems)) {
         return false;
      } else {
         return this.enabled == ((UiState)other).enabled;
      }
   }

   @Override
   public final int hashCode() {
      // The identifier hash times 31 is mixed with minSelection, then maxSelection. That sum goes
      // into the selected items' hash, the total is multiplied by 31 and the enabled hash is
      // added. These are the same five fields that equals uses.
      return Boolean.hashCode(this.enabled) + (this.selectedItems.hashCode() + IndentKt.mixInt(this.maxSelection, IndentKt.mixInt(this.minSelection, this.identifier.hashCode() * 31, 31), 31)) * 31;
   }

   @Override
   public final JsonValue toJsonValue() {
      JsonMap map = CollectionUtils.S(new Pair("type", (VideoType)this.type), new Pair("identifier", this.identifier), new Pair("min_selection", this.minSelection), new Pair("max_selection", this.maxSelection), new Pair("selected_items", this.selectedItems), new Pair("is_enabled", this.enabled));
      return JsonValue.Companion.i(map);
   }

   @Override
   public final String toString() {
      return BundleCompat.m(")", BundleCompat.p("Checkbox(identifier=", this.identifier, ", minSelection=", ", maxSelection=", this.minSelection).append(this.maxSelection).append(", selectedItems=").append(this.selectedItems).append(", isEnabled="), this.enabled);
   }
}
