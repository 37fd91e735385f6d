/*
 * Snapshot of one list-section item, looked up by index, together with a position and a label.
 */
package unnamed;

public final class ListEntry {

    public final ListItem item;
    public final int position;
    public final String label;

    public ListEntry(ListSection section, int index, int position, String label) {
        this.item = (ListItem) section.items.get(index);
        this.position = position;
        this.label = label;
    }
}
