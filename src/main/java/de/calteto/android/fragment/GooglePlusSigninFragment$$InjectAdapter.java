/*
 * Dagger 1 binding that builds GooglePlusSigninFragment instances and fills their injected fields.
 * attach resolves bindings for SessionProvider, Bus and the InjectingFragment members binding,
 * getDependencies reports them to the graph, and get and injectMembers then read them. attach must
 * run before get or injectMembers, because the three binding fields stay null until it does.
 */
package de.calteto.android.fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.SessionProvider;
import de.calteto.android.inject.components.InjectingFragment;

import java.util.Set;

import javax.inject.Provider;

public final class GooglePlusSigninFragment$$InjectAdapter extends Binding<GooglePlusSigninFragment>
        implements MembersInjector<GooglePlusSigninFragment>, Provider<GooglePlusSigninFragment>
{
    private Binding<SessionProvider> mSessionProvider;
    private Binding<Bus> mBus;
    private Binding<InjectingFragment> supertype;

    public GooglePlusSigninFragment$$InjectAdapter()
    {
        // The provide key and the members key differ only by the "members/" prefix; false marks
        // the binding as not a singleton, so each get() builds a new fragment.
        super("de.calteto.android.fragment.GooglePlusSigninFragment",
                "members/de.calteto.android.fragment.GooglePlusSigninFragment",
                false,
                GooglePlusSigninFragment.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
        mSessionProvider = (Binding<SessionProvider>) linker.requestBinding(
                "de.calteto.android.content.SessionProvider",
                GooglePlusSigninFragment.class,
                getClass().getClassLoader());

        mBus = (Binding<Bus>) linker.requestBinding(
                "com.squareup.otto.Bus",
                GooglePlusSigninFragment.class,
                getClass().getClassLoader());

        // Requests the superclass's members-only binding so the fields InjectingFragment declares
        // are filled as well.
        supertype = (Binding<InjectingFragment>) linker.requestBinding(
                "members/de.calteto.android.inject.components.InjectingFragment", GooglePlusSigninFragment.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
            Set<Binding<?>> injectMembersBindings)
    {
        // All three go into the members set and none into getBindings, since the fragment is
        // created with its no-argument constructor and takes no constructor arguments.
        injectMembersBindings.add(mSessionProvider);
        injectMembersBindings.add(mBus);
        injectMembersBindings.add(supertype);
    }

    @Override
    public GooglePlusSigninFragment get()
    {
        final GooglePlusSigninFragment result = new GooglePlusSigninFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(GooglePlusSigninFragment object)
    {
        object.mSessionProvider = mSessionProvider.get();
        object.mBus = mBus.get();

        // Runs after this class's own fields are set, so the superclass injection comes last.
        supertype.injectMembers(object);
    }
}
