/*
 * Settings row made of a text label and a SilentRestoreSwitch, built from one inflated binding.
 * The XML attributes set the label text and the switch's view id, and tapping anywhere on the row
 * flips the switch. The checked state, enabled state and listener calls are all forwarded to the
 * inner switch, so callers treat the row as if it were the switch.
 */
package de.calteto.android.appbase.ui.views.settings;

import items.BaseSettingsItem;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import de.calteto.android.appbase.ui.views.SilentRestoreSwitch;

import res.R;

import utils.AttributeUtils;

import databinding.SettingsItemTextSwitchBinding;

public class SettingsItemTextSwitch extends BaseSettingsItem
{

    private SilentRestoreSwitch switchView;

    public SettingsItemTextSwitch(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initAttributes(attrs);
    }


    private void initAttributes(AttributeSet attrs)
    {
        // The layout is attached to this row, so its views become the row's children.
        SettingsItemTextSwitchBinding bind = SettingsItemTextSwitchBinding.inflate(LayoutInflater.from(getContext()), this, true);
        switchView = bind.switchLayout.settingsSwitch;

        TextView label = bind.textLayout.label;

        // The label is captured by the lambda so applyAttributes can set its text for each parsed
        // attribute.
        AttributeUtils.parseAttributes(getContext(), attrs, R.styleable.SettingsItemTextSwitch, array -> applyAttributes(label, array));
    }

    private Class applyAttributes(final TextView label, final TypedArray values)
    {
        // The row's click listener is registered as part of applying attributes.
        setOnClickListener(this::onItemClicked);

        int attrCount = values.getIndexCount();
        for (int index = 0; index < attrCount; index++)
        {
            int attr = values.getIndex(index);
            if (attr == R.styleable.SettingsItemTextSwitch_switchId)
            {
                // If the attribute is present but has no resource, the switch keeps
                // R.id.settings_switch as its id.
                this.switchView.setId(values.getResourceId(attr, R.id.settings_switch));
            }
            else if (attr == R.styleable.SettingsItemTextSwitch_text)
            {
                label.setText(values.getString(attr));
            }
        }
        return void.class;
    }

    private void onItemClicked(final View view)
    {
        // Uses setChecked rather than setCheckedSilent, so a row click counts as a normal checked
        // change.
        setChecked(!isSwitchChecked());
    }

    public boolean isSwitchChecked()
    {
        return this.switchView.isChecked();
    }

    @Override
    public boolean isEnabled()
    {
        // Reports the switch's enabled state, not the row's own; setEnabled below likewise changes
        // only the switch.
        return this.switchView.isEnabled();
    }

    public void setChecked(final boolean value)
    {
        this.switchView.setChecked(value);
    }

    public void setCheckedSilent(final boolean value)
    {
        this.switchView.setCheckedSilent(value);
    }

    @Override
    public void setEnabled(final boolean value)
    {
        this.switchView.setEnabled(value);
    }

    public void setOnCheckedChangeListener(final CompoundButton.OnCheckedChangeListener listener)
    {
        this.switchView.setOnCheckedChangeListener(listener);
    }
}
