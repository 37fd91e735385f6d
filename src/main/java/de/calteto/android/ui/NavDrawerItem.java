/*
 * Inflates a drawer row layout into this LinearLayout and fills its title text and icon from XML
 * attributes. Only the constructor taking an AttributeSet does this work. The single-argument
 * constructor creates an empty row whether or not it runs in the editor.
 */
package de.calteto.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.calteto.android.R;

public class NavDrawerItem extends LinearLayout {

    public NavDrawerItem(Context context) {
        super(context);

        if (isInEditMode()) {
            // make Studio happy
            return;
        }
    }

    public NavDrawerItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (isInEditMode()) {
            // dont load the stuff in Studio
            return;
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this makes the inflated children direct descendants, which lets the
        // findViewById calls below locate the text and icon views.
        inflater.inflate(R.layout.list_item_nav_drawer, this, true);

        // Load attributes: index 0 is the title, index 1 the icon
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.NavDrawerItem,
                0, 0
        );
        String text1 = a.getString(0);
        // Falls back to the default station logo when the icon attribute is absent.
        int iconImageId = a.getResourceId(1, R.drawable.default_station_logo_44);

        // Without a title attribute, the text view keeps whatever text the inflated layout gives
        // it.
        if (text1 != null) {
            TextView textView = (TextView) findViewById(android.R.id.text1);
            textView.setText(text1);
        }

        ImageView imageView = (ImageView) findViewById(R.id.icon);
        imageView.setImageResource(iconImageId);
    }
}
