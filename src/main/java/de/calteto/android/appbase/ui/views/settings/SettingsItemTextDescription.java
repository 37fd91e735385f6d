/*
 * A settings row with a title and a description, both read from styled attributes together with a
 * warning flag. The layout is inflated unattached and then added. Both text views are looked up
 * and checked, and a missing one throws a NullPointerException that names its resource. A null or
 * blank text hides its view. The title gets a warning-sign prefix when the flag is on.
 */
package de.calteto.android.appbase.ui.views.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.text.StringsKt;
import lombok.Cleanup;

import unnamed.AndroidVersion;
import unnamed.CoroutineUtils2;
import unnamed.SettingsItemBase;
import unnamed.StyleableIds;
import unnamed.ViewVisibility;

public final class SettingsItemTextDescription extends SettingsItemBase {
    public final TextView titleView;
    public final TextView descriptionView;

    public final boolean showWarning;

    public SettingsItemTextDescription(Context ctx) {
        this(ctx, null);
    }

    public SettingsItemTextDescription(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);

        LayoutInflater inf = LayoutInflater.from(ctx);
        // With attachToRoot false the call returns the layout root itself, which addView then
        // appends to this item.
        ConstraintLayout root = (ConstraintLayout) inf.inflate(2131558657, this, false);
        addView(root);

        TextView description = (TextView) CoroutineUtils2.findOptionalView(root, 2131362712);
        if (description == null) {
            // The message is built from the resource name looked up for the missing ID rather than
            // the raw number.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362712)));
        }

        TextView title = (TextView) CoroutineUtils2.findOptionalView(root, 2131362713);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362713)));
        }

        descriptionView = description;
        titleView = title;

        Context ctx1 = getContext();
        if (AndroidVersion.isSupported()) {
            @Cleanup TypedArray ta = ctx1.obtainStyledAttributes(attrs, StyleableIds.SETTINGS_DESCRIPTION_ATTRS, 0, 0);
            // The flag is assigned before setTitle because setTitle reads it. Attribute index 1 is
            // the flag, 2 the title and 0 the description.
            showWarning = ta.getBoolean(1, false);
            setTitle(ta.getString(2));
            setDescription(ta.getString(0));
        } else {
            TypedArray ta = null;
            try {
                ta = ctx1.obtainStyledAttributes(attrs, StyleableIds.SETTINGS_DESCRIPTION_ATTRS, 0, 0);
                showWarning = ta.getBoolean(1, false);
                setTitle(ta.getString(2));
                setDescription(ta.getString(0));
            } finally {
                if (ta != null) ta.recycle();
            }
        }

    }

    public void setDescription(String description) {
        TextView view = this.descriptionView;
        view.setText(description);
        boolean z = true;
        // Null, empty or whitespace-only text hides the view. For example, "  " is still set as
        // text, but the view is made not visible.
        if (description != null && !StringsKt.isBlank(description)) z = false;
        ViewVisibility.setVisible(view, !z);
    }

    public void setTitle(String title) {
        String text = title;
        if (showWarning && !(title != null && StringsKt.startsWith(
                title,
                "\u26a0\ufe0f", false
        ))) {
            text = "\u26a0\ufe0f " + title;
        }
        TextView view = this.titleView;
        view.setText(text);
        // visibility follows the title as given, not the prefixed text
        ViewVisibility.setVisible(view, !(title == null || StringsKt.isBlank(title)));
    }


}
