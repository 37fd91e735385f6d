/*
 * A button whose selected flag comes from a boolean styled attribute. It is selected when the
 * attribute is absent or no attribute set is given. Both branches read the same attribute. One
 * releases the TypedArray through Lombok's @Cleanup, which closes it at the end of its scope. The
 * other recycles it in a finally block. AndroidVersion.isSupported() picks the branch.
 */
package de.calteto.android.appbase.ui.views.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import lombok.Cleanup;

import unnamed.AndroidVersion;
import unnamed.StyleableIds;

public final class RadioNetButton extends AppCompatButton {
    public RadioNetButton(
            Context ctx, AttributeSet attrs
    ) {
        super(ctx, attrs, 2130968771);

        final boolean selected;

        if (attrs != null)

            if (AndroidVersion.isSupported()) {
                @Cleanup TypedArray ta = ctx.obtainStyledAttributes(
                        attrs,
                        StyleableIds.RADIO_NET_ATTRS,
                        0, 0
                );

                selected = ta.getBoolean(0, true);
            } else {
                TypedArray ta = null;

                try {
                    ta = ctx.obtainStyledAttributes(attrs, StyleableIds.RADIO_NET_ATTRS, 0, 0);
                    selected = ta.getBoolean(0, true);
                } finally {
                    if (ta != null) ta.recycle();
                }
            }
        else selected = true;
        setSelected(selected);
    }

    public RadioNetButton(Context ctx) {
        this(ctx, null, 0b110);
    }

    public RadioNetButton(Context ctx, AttributeSet attrs, int defStyle) {
        // Bit 1 of defStyle decides whether attrs is used. For 6 (binary 110) the bit is set, so
        // attrs is dropped. For 0 the attrs are kept. defStyle itself is not passed on.
        this(ctx, (defStyle & 0b10) == 0 ? attrs : null);
    }

}
