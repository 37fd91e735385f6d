/*
 * Inflates a settings row and sets its name text from index 0 of a styleable attribute array, when
 * that attribute is present in the XML.
 */
package de.calteto.android.appbase.ui.views.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.internal.cast.m0_2;

import de.calteto.android.R;

public class SettingsViewText extends FrameLayout
{
    /**
     * Stays null when the name attribute is absent, because it is only looked up inside the
     * attribute loop.
     */
    public TextView nameView;

    public SettingsViewText( Context context, AttributeSet attrs )
    {
        super( context, attrs );

        View rootView = LayoutInflater.from( getContext() ).inflate( R.layout.settings_item_text, this, true );

        TypedArray attributes = getContext().obtainStyledAttributes( attrs, m0_2.u );
        // Only attributes set in XML are iterated, and the array is recycled once the loop ends.
        final int N = attributes.getIndexCount();
        for ( int i = 0; i < N; ++i )
        {
            int attr = attributes.getIndex( i );
            switch ( attr )
            {
                case 0:
                    nameView = rootView.findViewById( R.id.setting_name );
                    nameView.setText( attributes.getString( attr ) );
                    break;
                default:
                    break;
            }
        }
        attributes.recycle();
    }
}
