/*
 * Builds a row of toggle buttons, one for each weekday returned by Constants.getWeekDays(), below
 * a title taken from a layout attribute. Each button shows the first letter of its day name. Each
 * also gets a DayClickListener holding this picker and the day's id. The DayPickerListener passed
 * to setListener is kept in the public listener field.
 */
package de.calteto.android.appbase.ui.views.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.cast.m0_2;

import daypicker.DayClickListener;
import daypicker.DayToggleButton;

import de.calteto.android.R;

import java.util.Objects;

import listeners.DayPickerListener;

import o0.b_2;

import util.Constants;

public class SettingsViewDayPicker extends FrameLayout
{
    public DayPickerListener listener;
    public Context context;
    public ViewGroup dayContainer;

    public SettingsViewDayPicker( @NonNull Context context, @Nullable AttributeSet attrs )
    {
        super( context, attrs );

        // Kept in its own field because every day button is created with this context.
        this.context = context;

        View rootView = LayoutInflater.from( getContext() ).inflate( R.layout.settings_alarm_day_picker, this, true );

        TypedArray attributes = getContext()
                .obtainStyledAttributes( attrs, m0_2.t );
        // getIndexCount covers only the attributes actually set in XML, so a missing title leaves
        // the title view as inflated.
        final int N = attributes.getIndexCount();
        for ( int i = 0; i < N; ++i )
        {
            int attr = attributes.getIndex( i );
            switch ( attr )
            {
                // Index 0 of the styleable array is applied as the title text; all other indices
                // are ignored.
                case 0:
                    TextView settingName = rootView.findViewById( R.id.dayPickerTitle );
                    settingName.setText( attributes.getString( attr ) );
                    break;
                default:
                    break;
            }
        }
        attributes.recycle();

        dayContainer = rootView.findViewById( R.id.dayContainer );

        // If the layout has no dayContainer, no buttons are created.
        if ( dayContainer != null )
        {
            for ( b_2<Integer, String> weekDay : Constants.getWeekDays() )
            {
                // A null id or name throws NullPointerException here instead of failing later.
                int dayId = Objects.requireNonNull( weekDay.a );
                String dayName = Objects.requireNonNull( weekDay.b );

                DayToggleButton dayButton = new DayToggleButton( this.context );
                // Shows only the first character, so a day named "Monday" becomes "M"; an empty
                // name would throw StringIndexOutOfBoundsException.
                dayButton.setText( dayName.substring( 0, 1 ) );
                dayButton.setTextAppearance( this.context, R.style.AlarmClockDaysPicker );
                dayButton.setBackground( f0.a_2.c_2.b( this.context, R.drawable.day_picker_selector ) );
                dayButton.setGravity( Gravity.CENTER );

                LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
                // Every button gets an end margin of grid_4dp, the last one included.
                buttonLayoutParams.setMarginEnd( getResources().getDimensionPixelSize( R.dimen.grid_4dp ) );
                dayButton.setLayoutParams( buttonLayoutParams );

                // Each listener gets this picker and its own day id, so one click handler type
                // serves all days.
                dayButton.setOnClickListener(
                        new DayClickListener( SettingsViewDayPicker.this, dayId ) );

                dayContainer.addView( dayButton );
            }
        }
    }

    /**
     * Set a listener to react to days of week changes.
     *
     * @param listener Listener to react to day changes
     */
    public void setListener( DayPickerListener listener )
    {
        this.listener = listener;
    }
}
