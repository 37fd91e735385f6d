package unnamed;

import android.view.View;

/** A click anywhere on a StateCheckBoxLayout toggles its check box. */
public final class CheckBoxToggleClick implements View.OnClickListener {
    private final StateCheckBoxLayout layout;

    public CheckBoxToggleClick(StateCheckBoxLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        layout.checkBox.toggle();
    }
}
