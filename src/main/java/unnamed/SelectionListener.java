package unnamed;

/**
 * Reports and receives changes to whether an item is selected.
 */
public interface SelectionListener {
    boolean isSelected(SelectableItem item);

    void onSelectionChanged(SelectableItem item, boolean selected);
}
