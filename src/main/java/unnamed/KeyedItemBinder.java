/*
 * Item binder that reports the size of a null item as 1 and otherwise asks the item itself. On
 * binding, it marks the item as selected through the owner's selection, but only when an owner is
 * set and the item is not null.
 */
package unnamed;

public final class KeyedItemBinder extends ItemBinder {

    public ItemOwner owner;

    @Override
    public final int getItemSize(Object value) {
        SelectableItem d = (SelectableItem) value;
        if(d == null) {
            return 1;
        } else {
            return d.size();
        }
    }

    @Override
    public final void bindItem(Object holderObject, Object itemObject) {
        ItemHolder holder = (ItemHolder) holderObject;
        SelectableItem item = (SelectableItem) itemObject;
        ItemOwner controller = this.owner;
        if(controller != null && item != null) {
            controller.selection.select(item, true);
        }
    }

    public KeyedItemBinder(long id,
                           byte group) {
        super(id, group);
    }
}
