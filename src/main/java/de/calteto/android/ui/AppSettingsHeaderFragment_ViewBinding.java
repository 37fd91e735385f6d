/*
 * Binds the header's two alarm text views and a click listener on the alarm container, which
 * navigates to the alarm clock destination. It is layered on the base settings header binding.
 * unbind clears these references and then lets the base class clear its own, and it may run only
 * once.
 */
package de.calteto.android.ui;

import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import common.util.ViewUtils;

import de.calteto.android.R;
import de.calteto.android.appbase.ui.fragment.settings.SettingsHeaderFragment_ViewBinding;

import timber.log.Timber;

public class AppSettingsHeaderFragment_ViewBinding extends SettingsHeaderFragment_ViewBinding {

    public AppSettingsHeaderFragment target;

    public View alarmContainerView;

    public AppSettingsHeaderFragment_ViewBinding(final AppSettingsHeaderFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tvAlarm = Utils.findRequiredViewAsType(source, R.id.alarm, "field 'tvAlarm'", TextView.class);
        target.tvAlarmTimer = Utils.findRequiredViewAsType(source, R.id.alarmTime, "field 'tvAlarmTimer'", TextView.class);
        // Required lookup: a layout without alarmContainer fails here, and the "method
        // 'alarmClicked'" text is only the description used in that failure message.
        view = Utils.findRequiredView(source, R.id.alarmContainer, "method 'alarmClicked'");
        alarmContainerView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so fast double
        // taps do not navigate twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // opens the alarm clock screen
                Timber.tag(AppSettingsHeaderFragment.logTag).i("alarmClicked() called");
                // The fragment has no view before it is created or after it is destroyed, and in
                // that case the click is ignored instead of failing to find a NavController.
                if (target.getView() != null) {
                    Navigation.findNavController(target.getView()).navigate(R.id.alarmClockFragment, null, ViewUtils.defaultNavOptions());
                }
            }
        });
    }

    @Override
    public void unbind() {
        AppSettingsHeaderFragment target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAlarm = null;
        target.tvAlarmTimer = null;

        // Removing the listener drops the anonymous class and its captured target, so the view no
        // longer keeps the fragment reachable.
        alarmContainerView.setOnClickListener(null);
        alarmContainerView = null;

        super.unbind();
    }
}
