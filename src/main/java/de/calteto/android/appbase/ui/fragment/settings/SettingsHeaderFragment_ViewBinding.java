/*
 * Binds the settings header views into a SettingsHeaderFragment and wires the sleep-timer row. A
 * click on that row passes the R.id.sleeptimerFragment destination to the NavController obtained
 * for the fragment's view. The constructor fills the fragment's view fields and keeps the clicked
 * container in sleepTimerContainerView. unbind later clears both, so it may run only once per
 * binding.
 */
package de.calteto.android.appbase.ui.fragment.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import de.calteto.android.appbase.R;

import i.b.a.l_2;

import j.b.b;
import j.b.c;

import k.f.d.q.h_2;

import v.a.Timber;

public class SettingsHeaderFragment_ViewBinding implements Unbinder {
    public SettingsHeaderFragment target;

    public View sleepTimerContainerView;

    public SettingsHeaderFragment_ViewBinding(final SettingsHeaderFragment target,
            View source) {
        this.target = target;

        View view;

        target.mHeaderTitleText = c.a(c.b(source, R.id.settings_header_title, "field 'mHeaderTitleText'"), R.id.settings_header_title, "field 'mHeaderTitleText'", TextView.class);

        // the view is required and checked, but not kept in a field
        c.a(c.b(source, R.id.sleepTimer, "field 'tvSleeptimer'"), R.id.sleepTimer, "field 'tvSleeptimer'", TextView.class);

        target.tvSleeptimerTime = c.a(c.b(source, R.id.sleepTimerTime, "field 'tvSleeptimerTime'"), R.id.sleepTimerTime, "field 'tvSleeptimerTime'", TextView.class);

        // The container is kept in a field of this binding so unbind can remove its listener,
        // because the fragment has no field for it.
        view = c.b(source, R.id.sleepTimerContainer, "method 'sleepTimerClicked'");
        sleepTimerContainerView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View clickedView) {
                Timber.tag(SettingsHeaderFragment.TAG).a("sleepTimerClicked() called");
                // A click that arrives after the fragment's view is gone does nothing, instead of
                // navigating from a null view.
                if (target.getView() != null) {
                    l_2.i_2.Y0(target.getView()).f(R.id.sleeptimerFragment, null, h_2.H0());
                }
            }
        });
    }

    @Override
    public void unbind() {
        SettingsHeaderFragment target = this.target;
        // Clearing target first makes a second unbind throw here, rather than failing on the
        // already cleared sleepTimerContainerView below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mHeaderTitleText = null;
        target.tvSleeptimerTime = null;

        sleepTimerContainerView.setOnClickListener(null);
        sleepTimerContainerView = null;
    }
}
