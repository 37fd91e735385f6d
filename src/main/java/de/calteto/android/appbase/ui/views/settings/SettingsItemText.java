/*
 * A settings row that inflates a layout holding a title TextView. It fills the row from two styled
 * attributes: a warning flag and the title text. With the flag set, setTitle puts a warning sign
 * and a space before any title that does not already start with the sign. Repeated calls therefore
 * do not stack prefixes.
 */
package de.calteto.android.appbase.ui.views.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import kotlin.text.StringsKt;
import lombok.Cleanup;

import unnamed.AndroidVersion;
import unnamed.SettingsItemBase;
import unnamed.StyleableIds;

public final class SettingsItemText extends SettingsItemBase {

    public final TextView titleView;
    public final boolean  showWarning;

    public SettingsItemText(Context ctx) {
        this(ctx, null);
    }

    public SettingsItemText(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        // With attachToRoot true the layout is added to this view and the returned root is this
        // item itself, so the title is searched inside it.
        View rootView = LayoutInflater.from(ctx).inflate(2131558656, this, true);
        View title = rootView.findViewById(2131362713);
        titleView = (TextView) title;

        if (AndroidVersion.isSupported()) {
            @Cleanup TypedArray typedArray = ctx.obtainStyledAttributes(attrs, StyleableIds.SETTINGS_TEXT_ATTRS, 0, 0);
            // showWarning is assigned before setTitle in both branches because setTitle reads it.
            showWarning = typedArray.getBoolean(0, false);
            setTitle(typedArray.getString(1));
        } else {
            TypedArray typedArray = null;
            try {
                typedArray = ctx.obtainStyledAttributes(attrs, StyleableIds.SETTINGS_TEXT_ATTRS, 0, 0);
                showWarning = typedArray.getBoolean(0, false);
                setTitle(typedArray.getString(1));
            } finally {
                if (typedArray != null) typedArray.recycle();
            }
        }
    }

    public void setTitle(String title) {
        if (showWarning
                && !(title != null && StringsKt.startsWith(
                        title,
                        "\u26a0\ufe0f", false
        ))) {
            title = "\u26a0\ufe0f " + title;
        }
        titleView.setText(title);
    }

}
