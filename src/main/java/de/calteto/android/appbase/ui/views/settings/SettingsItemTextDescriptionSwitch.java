/*
 * A settings row with a title, a description and a SilentRestoreSwitch, where a click on the row
 * toggles the switch. The constructor inflates the layout and looks up each required view, finding
 * the switch inside its FrameLayout container. It throws a NullPointerException naming any missing
 * one. It then reads the warning flag, title and description from styled attributes. setup applies
 * a checked value, then a listener, and makes the row visible. setChecked and
 * setOnCheckedChangeListener forward to the switch.
 */
package de.calteto.android.appbase.ui.views.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.calteto.android.appbase.ui.views.SilentRestoreSwitch;

import kotlin.text.StringsKt;
import lombok.Cleanup;

import unnamed.AndroidVersion;
import unnamed.CoroutineUtils2;
import unnamed.Log2;
import unnamed.SettingsItemBase;
import unnamed.StyleableIds;

public final class SettingsItemTextDescriptionSwitch extends SettingsItemBase {
    public final SilentRestoreSwitch switchView;
    public final TextView            titleView;
    public final TextView            descriptionView;

    public final boolean showWarning;

    public SettingsItemTextDescriptionSwitch(
            Context ctx, AttributeSet attrs
    ) {
        super(ctx, attrs);

        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        RelativeLayout root = (RelativeLayout) layoutInflater.inflate(2131558658, this, false);
        addView(root);

        TextView title = (TextView) CoroutineUtils2.findOptionalView(root, 2131362267);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362267)));
        }
        FrameLayout switchViewContainer = (FrameLayout) CoroutineUtils2.findOptionalView(root, 2131362268);
        if (switchViewContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362268)));
        }
        // The switch is searched inside its container rather than the root, and its error message
        // uses the container's resources.
        SilentRestoreSwitch switchView = (SilentRestoreSwitch) CoroutineUtils2.findOptionalView(switchViewContainer, 2131362714);
        if (switchView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(switchViewContainer.getResources().getResourceName(2131362714)));
        }
        TextView description = (TextView) CoroutineUtils2.findOptionalView(root, 2131362712);
        if (description == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362712)));
        }

        this.switchView = switchView;
        titleView = title;
        descriptionView = description;

        // A click anywhere on the row is routed to the switch's toggle.
        setOnClickListener(view -> switchView.toggle());

        if (AndroidVersion.isSupported()) {
            @Cleanup TypedArray ta = ctx.obtainStyledAttributes(attrs, StyleableIds.SETTINGS_SWITCH_ATTRS, 0, 0);
            // The flag comes first because setTitle reads it. Index 1 is the flag, 2 the title and
            // 0 the description.
            showWarning = ta.getBoolean(1, false);
            setTitle(ta.getString(2));
            setDescription(ta.getString(0));
        } else {
            TypedArray ta = null;
            try {
                ta = ctx.obtainStyledAttributes(attrs, StyleableIds.SETTINGS_SWITCH_ATTRS, 0, 0);
                showWarning = ta.getBoolean(1, false);
                setTitle(ta.getString(2));
                setDescription(ta.getString(0));
            } finally {
                if (ta != null) ta.recycle();
            }
        }
    }

    public void setup(boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        Log2.logger.debug("setup called with: checked = [%s]", checked);
        // The checked value is applied before the new listener is attached, so that listener does
        // not receive the initial value. A listener set earlier is still attached at this point.
        setChecked(checked);
        setOnCheckedChangeListener(listener);
        // 0 is View.VISIBLE, so setup also shows a row that was hidden.
        setVisibility(0);
    }

    public void setChecked(boolean checked) {
        Log2.logger.debug("setChecked called with: checked = [%s]", checked);
        switchView.setChecked(checked);
    }

    public void setDescription(String description) {
        // Unlike the two-line item, a null or blank description leaves the view visible with empty
        // or blank text.
        descriptionView.setText(description);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
    }

    /**
     * The same prefix rule as the other settings items. The title view's visibility is not changed
     * here.
     */
    public void setTitle(String title) {
        if (showWarning && !(title != null && StringsKt.startsWith(
                title,
                "\u26a0\ufe0f", false
        ))
        ) {
            title = "\u26a0\ufe0f " + title;
        }
        titleView.setText(title);
    }
}
