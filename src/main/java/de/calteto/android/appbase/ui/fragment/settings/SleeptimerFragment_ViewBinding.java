/*
 * Binds the sleep-timer screen's views into a SleeptimerFragment on top of the toolbar bindings of
 * the parent binding class, and installs two click handlers that switch the timer. Both handlers
 * read the switch row's checked state, call onTimerEnabled when the timer is being turned on, and
 * then call setTimerEnabled. Only the switchTimer handler also writes the state into
 * timerSettings. unbind clears this class's fields and listeners before delegating to the parent,
 * and throws if it is called twice.
 */
package de.calteto.android.appbase.ui.fragment.settings;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.fragment.ToolbarFragment_ViewBinding;
import de.calteto.android.appbase.ui.views.settings.SettingsViewTextWithSwitch;

import j.b.b;
import j.b.c;

public class SleeptimerFragment_ViewBinding extends ToolbarFragment_ViewBinding {
    public SleeptimerFragment target;

    public View settingsSwitchView;

    public View switchTimerView;

    public SleeptimerFragment_ViewBinding(final SleeptimerFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mSelectTimeTV = c.a(c.b(source, R.id.timerSelectedTimeTV, "field 'mSelectTimeTV'"), R.id.timerSelectedTimeTV, "field 'mSelectTimeTV'", TextView.class);

        // One view serves both as the mSettingsSwitch field and as the click target, so it is
        // looked up once and used for both.
        view = c.b(source, R.id.itemTimerActive, "field 'mSettingsSwitch' and method 'onAlarmClockSwitchClicked'");
        target.mSettingsSwitch = c.a(view, R.id.itemTimerActive, "field 'mSettingsSwitch'", SettingsViewTextWithSwitch.class);
        settingsSwitchView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View clickedView) {
                // The state read here is the one before this handler acts, and the handler applies
                // the opposite. If the row shows unchecked (false), onTimerEnabled runs and then
                // setTimerEnabled(true, false). If it shows checked, only setTimerEnabled(false,
                // false) runs.
                boolean checked = ((SettingsViewTextWithSwitch) clickedView).isChecked();
                if (!checked) {
                    target.onTimerEnabled();
                }
                target.setTimerEnabled(!checked, false);
            }
        });

        target.mMinText = c.a(c.b(source, R.id.minutesMin, "field 'mMinText'"), R.id.minutesMin, "field 'mMinText'", TextView.class);

        target.mMinutesBar = c.a(c.b(source, R.id.minutesProgress, "field 'mMinutesBar'"), R.id.minutesProgress, "field 'mMinutesBar'", SeekBar.class);

        target.mMaxText = c.a(c.b(source, R.id.minutesMax, "field 'mMaxText'"), R.id.minutesMax, "field 'mMaxText'", TextView.class);

        view = c.b(source, R.id.switchTimer, "method 'onSwitchClicked'");
        switchTimerView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View clickedView) {
                // Unlike the row handler, this one reads mSettingsSwitch rather than the clicked
                // view and applies its state as is, without inverting it.
                boolean checked = target.mSettingsSwitch.isChecked();
                if (checked) {
                    target.onTimerEnabled();
                }
                target.setTimerEnabled(checked, false);
                target.timerSettings.setTimerEnabled(checked);
            }
        });
    }

    @Override
    public void unbind() {
        SleeptimerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target before the fields means that a repeated unbind fails at the check above.
        this.target = null;

        target.mSelectTimeTV = null;
        target.mSettingsSwitch = null;
        target.mMinText = null;
        target.mMinutesBar = null;
        target.mMaxText = null;

        settingsSwitchView.setOnClickListener(null);
        settingsSwitchView = null;
        switchTimerView.setOnClickListener(null);
        switchTimerView = null;

        // The parent unbind runs last, after this class has released its own views and listeners.
        super.unbind();
    }
}
