/*
 * Settings row with a title and a switch whose id can be overridden from XML; callers read or set
 * the check state through this view or take the SwitchCompat directly via getSwitch.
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

public class SettingsViewTextWithSwitch extends FrameLayout
{
	public SwitchCompat switchView;
	
	public SettingsViewTextWithSwitch(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		android.view.LayoutInflater layoutInflater = android.view.LayoutInflater.from(getContext());
		View v = layoutInflater.inflate(R.layout.settings_item_text_with_switch, this, true);
		
		TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.SettingsViewTextWithSwitch);
		
		// The switch is found by R.id.swtch before the loop may replace that id, after which such
		// a lookup would miss.
		switchView = v.findViewById(R.id.swtch);
		
		TextView textView = v.findViewById(R.id.settingName);
		
		int indexCount = arr.getIndexCount();
		
		// Only attributes present in XML are visited, so a missing idSwitch keeps R.id.swtch and a
		// missing title keeps the layout's text.
		for(int i = 0; i < indexCount; i++)
		{
			int attr = arr.getIndex(i);
			
			if(attr == R.styleable.SettingsViewTextWithSwitch_idSwitch)
			{
				switchView.setId(arr.getResourceId(attr, R.id.swtch));
			}
			else if(attr == R.styleable.SettingsViewTextWithSwitch_title)
			{
				textView.setText(arr.getString(attr));
			}
		}
		
		arr.recycle();
	}
	
	public boolean isSwitchChecked()
	{
		return switchView.isChecked();
	}
	
	public SwitchCompat getSwitch()
	{
		return switchView;
	}
	
	public void setChecked(boolean checked)
	{
		switchView.setChecked(checked);
	}
}
