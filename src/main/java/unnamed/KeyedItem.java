/*
 * An item that exposes an ItemKey through getKey, on top of a32.
 */
package unnamed;

public interface KeyedItem extends a32 {

    ItemKey getKey();

}
