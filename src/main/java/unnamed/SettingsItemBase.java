package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A row of the settings screen (SettingsItemText and its kin): the row's layout is added to it, and
 * setup shows the row with the listener that its click runs.
 */
public abstract class SettingsItemBase extends FrameLayout {

    public SettingsItemBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(View.OnClickListener listener) {
        setOnClickListener(listener);
        setVisibility(View.VISIBLE);
    }
}
