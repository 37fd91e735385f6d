package de.calteto.android.activity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.SessionProvider;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<MainActivity>} implementation which satisfies Dagger's
 * standard pattern. Binding provides an instance of the type it describes. These
 * should not be instantiated or used by application code; they are only for use
 * by a Dagger-generated implementation of {@link dagger.ObjectGraph}.
 */
public final class MainActivity$$InjectAdapter extends Binding<MainActivity>
        implements MembersInjector<MainActivity>, Provider<MainActivity> {
    private Binding<SessionProvider> mSessionProvider;
    private Binding<FullScreenLauncherActivity> supertype;

    public MainActivity$$InjectAdapter() {
        // The first key provides instances and the second names the members-injection binding.
        // False marks the binding as not singleton.
        super("de.calteto.android.activity.MainActivity", "members/de.calteto.android.activity.MainActivity",
                false, MainActivity.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final void attach(Linker linker) {
        mSessionProvider = (Binding<SessionProvider>) linker.requestBinding("de.calteto.android.content.SessionProvider",
                MainActivity.class, getClass().getClassLoader());
        // The last two arguments ask that the supertype need not have injectable members and that
        // it may come from a library module.
        supertype = (Binding<FullScreenLauncherActivity>) linker.requestBinding("members/de.calteto.android.activity.FullScreenLauncherActivity",
                MainActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Returns the binding for the injectable fields and for the direct
     * dependencies needed to instantiate a MainActivity.
     */
    @Override
    public final void getDependencies(Set<Binding<?>> getBindings,
            Set<Binding<?>> injectMembersBindings) {
        // Both bindings count as member dependencies only, because MainActivity is built with its
        // no-argument constructor.
        injectMembersBindings.add(mSessionProvider);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns a fully-injected instance of this binding's key type.
     */
    @Override
    public final MainActivity get() {
        MainActivity result = new MainActivity();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@literal @}{@code Inject} annotated members.
     */
    @Override
    public final void injectMembers(MainActivity object) {
        // The activity's own field is set first, then the superclass fields. attach must have run
        // before this, or these bindings are null.
        object.mSessionProvider = mSessionProvider.get();
        supertype.injectMembers(object);
    }

}
