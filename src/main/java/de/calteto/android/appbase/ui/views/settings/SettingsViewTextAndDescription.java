/*
 * Settings row that inflates a title-and-description layout into itself and fills its two texts
 * from the title and description XML attributes of SettingsViewTextAndDescription.
 */
package de.calteto.android.appbase.ui.views.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.calteto.android.appbase.R;

public class SettingsViewTextAndDescription extends FrameLayout
{
	public TextView descriptionView;
	
	public SettingsViewTextAndDescription(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		android.view.LayoutInflater layoutInflater = android.view.LayoutInflater.from(getContext());
		View v = layoutInflater.inflate(R.layout.settings_item_text_and_description, this, true);
		
		TextView textView = v.findViewById(R.id.settingName);
		
		TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.SettingsViewTextAndDescription);
		int indexCount = arr.getIndexCount();
		
		// getIndexCount covers only attributes actually set in XML, so an omitted title or
		// description keeps the layout's own text.
		for(int i = 0; i < indexCount; i++)
		{
			int attr = arr.getIndex(i);
			
			if(attr == R.styleable.SettingsViewTextAndDescription_title)
			{
				final String title = arr.getString(attr);
				textView.setText(title);
			}
			else if(attr == R.styleable.SettingsViewTextAndDescription_description)
			{
				// descriptionView is looked up only inside this branch, so it stays null when no
				// description attribute is given.
				descriptionView = v.findViewById(R.id.settingDescription);
				final String description = arr.getString(attr);
				descriptionView.setText(description);
			}
		}
		
		arr.recycle();
	}
}
