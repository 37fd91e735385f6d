package unnamed;

/** Hears a state check box's state changes that are not silent. */
public interface CheckBoxListener {
    void onChecked();

    void onUnchecked();

    void onProgressing(StateCheckBoxLayout view, boolean checking);
}
