/*
 * Dagger members injector that fills the three injected fields of BaseActivity and then passes the
 * same instance on to the InjectingActivity members binding. The linker calls attach first to
 * resolve one binding per dependency, then getDependencies reports them, and injectMembers reads
 * each binding's value at injection time.
 */
package de.calteto.android.activity;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.error.ErrorReporter;
import de.calteto.android.inject.components.InjectingActivity;
import de.calteto.android.tracking.Tracker;

import java.util.Set;

/**
 * Dagger members injector for {@link BaseActivity}.
 */
public final class BaseActivity$$InjectAdapter extends Binding<BaseActivity> implements MembersInjector<BaseActivity> {
    private Binding<Bus> mBus;
    private Binding<ErrorReporter> mErrorReporter;
    private Binding<Tracker> mTracker;
    private Binding<InjectingActivity> supertype;

    /**
     * The "members/" key and the null provide key mean this binding only injects into an existing
     * BaseActivity. It never constructs one and is not a singleton.
     */
    public BaseActivity$$InjectAdapter() {
        super(null, "members/de.calteto.android.activity.BaseActivity", false, BaseActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BaseActivity.class, getClass().getClassLoader());
        mErrorReporter = (Binding<ErrorReporter>) linker.requestBinding("de.calteto.android.error.ErrorReporter", BaseActivity.class, getClass().getClassLoader());
        mTracker = (Binding<Tracker>) linker.requestBinding("de.calteto.android.tracking.Tracker", BaseActivity.class, getClass().getClassLoader());
        // The supertype is requested by its own "members/" key, so fields declared in
        // InjectingActivity are filled by that binding, not here.
        supertype = (Binding<InjectingActivity>) linker.requestBinding("members/de.calteto.android.inject.components.InjectingActivity", BaseActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * All four bindings go into injectMembersBindings and none into getBindings, because this
     * adapter constructs nothing.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mBus);
        injectMembersBindings.add(mErrorReporter);
        injectMembersBindings.add(mTracker);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(BaseActivity object) {
        object.mBus = mBus.get();
        object.mErrorReporter = mErrorReporter.get();
        object.mTracker = mTracker.get();
        // This runs after the own fields are set. Without it, inherited injected fields would stay
        // unset.
        supertype.injectMembers(object);
    }

}
