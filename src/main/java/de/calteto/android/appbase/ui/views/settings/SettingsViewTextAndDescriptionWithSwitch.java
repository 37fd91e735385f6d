/*
 * Settings row with a title, a description and a switch, filled from XML attributes when inflated,
 * which then lets callers read or set the switch state and replace the description text.
 */
package de.calteto.android.appbase.ui.views.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import de.calteto.android.appbase.R;

public class SettingsViewTextAndDescriptionWithSwitch extends FrameLayout
{
	public SwitchCompat switchView;
	public TextView descriptionView;
	
	public SettingsViewTextAndDescriptionWithSwitch(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		android.view.LayoutInflater layoutInflater = android.view.LayoutInflater.from(getContext());
		View v = layoutInflater.inflate(R.layout.settings_item_text_and_description_with_switch, this, true);
		
		TextView textView = v.findViewById(R.id.settingName);
		switchView = v.findViewById(R.id.swtch);
		// All three views are looked up before the attribute loop, because idSwitch changes the
		// switch's id and a later lookup by R.id.swtch would then miss it.
		descriptionView = v.findViewById(R.id.settingDescription);
		
		TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.SettingsViewTextAndDescriptionWithSwitch);
		int indexCount = arr.getIndexCount();
		
		for(int i = 0; i < indexCount; i++)
		{
			int attr = arr.getIndex(i);
			
			if(attr == R.styleable.SettingsViewTextAndDescriptionWithSwitch_idSwitch)
			{
				// Falls back to R.id.swtch when the attribute holds no resource id.
				switchView.setId(arr.getResourceId(attr, R.id.swtch));
			}
			else if(attr == R.styleable.SettingsViewTextAndDescriptionWithSwitch_title)
			{
				textView.setText(arr.getString(attr));
			}
			else if(attr == R.styleable.SettingsViewTextAndDescriptionWithSwitch_description)
			{
				descriptionView.setText(arr.getString(attr));
			}
		}
		
		arr.recycle();
		
		// A new layout pass is requested once the texts and switch id are set.
		v.requestLayout();
	}
	
	public boolean isSwitchChecked()
	{
		return switchView.isChecked();
	}
	
	public void setChecked(boolean checked)
	{
		switchView.setChecked(checked);
	}
	
	public void setDescription(String description)
	{
		descriptionView.setText(description);
	}
}
