/*
 * Collects arguments through append and packs the filled array into a MediaItemList.
 */
package unnamed;

public final class ArgsBuilder extends ArrayCollectionBuilder
{
    public ArgsBuilder(int request) {
        super(request);
    }

    @Override
    public final CollectionBuilder append(Object element) {
        add(element);
        return this;
    }

    public final MediaItemList build() {
        // Marks the backing array as shared before handing it to ItemList.fromArray together with
        // the current size.
        this.shared = true;
        Object[] elements = this.elements;
        return ItemList.fromArray(this.size, elements);
    }
}
