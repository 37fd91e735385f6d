/*
 * Injects the three dependencies of FullScreenLauncherActivity into an existing instance, then
 * hands the same object to BaseAdActivity's member binding so the superclass fields are filled
 * too. Dagger's linker calls attach first to resolve each key to a binding, and getDependencies
 * then reports those bindings. injectMembers reads each binding's current value. attach must run
 * before injectMembers, or the binding fields are still null.
 */
package de.calteto.android.activity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.FullScreenLauncher;
import de.calteto.android.Prefs;
import de.calteto.android.tracking.Tracker;

import java.util.Set;

public final class FullScreenLauncherActivity$$InjectAdapter extends Binding<FullScreenLauncherActivity> implements MembersInjector<FullScreenLauncherActivity> {
    /**
     * Each of these binding fields is null until attach resolves it.
     */
    private Binding<Prefs> mPrefs;
    private Binding<FullScreenLauncher> mFullScreenLauncher;
    private Binding<Tracker> mTracker;
    private Binding<BaseAdActivity> supertype;

    public FullScreenLauncherActivity$$InjectAdapter() {
        // The null provide key means this binding creates no instances and only fills fields of
        // one. The key is "members/" plus the class name, and the false flag marks it as not a
        // singleton.
        super(null, "members/" + FullScreenLauncherActivity.class.getName(), false, FullScreenLauncherActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        mPrefs = (Binding<Prefs>) linker.requestBinding("de.calteto.android.Prefs", FullScreenLauncherActivity.class, getClass().getClassLoader());
        mFullScreenLauncher = (Binding<FullScreenLauncher>) linker.requestBinding("de.calteto.android.FullScreenLauncher", FullScreenLauncherActivity.class, getClass().getClassLoader());
        mTracker = (Binding<Tracker>) linker.requestBinding("de.calteto.android.tracking.Tracker", FullScreenLauncherActivity.class, getClass().getClassLoader());
        // The "members/" key asks for BaseAdActivity's field-injection binding, not a provider,
        // and the false flag lets that class have no injectable fields of its own.
        supertype = (Binding<BaseAdActivity>) linker.requestBinding("members/de.calteto.android.activity.BaseAdActivity", FullScreenLauncherActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four go to the members set and none to the get set, because no constructor is
        // injected here.
        injectMembersBindings.add(mPrefs);
        injectMembersBindings.add(mFullScreenLauncher);
        injectMembersBindings.add(mTracker);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(FullScreenLauncherActivity object) {
        object.mPrefs = mPrefs.get();
        object.mFullScreenLauncher = mFullScreenLauncher.get();
        object.mTracker = mTracker.get();
        // Subclass fields are assigned before superclass fields, so BaseAdActivity's injected
        // values are not yet set while these three are assigned.
        supertype.injectMembers(object);
    }
}
