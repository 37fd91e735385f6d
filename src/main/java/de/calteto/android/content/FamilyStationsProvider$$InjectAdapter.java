/*
 * Creates FamilyStationsProvider with the qualified application Context, the API and the error
 * notifier, and then runs the SearchResultProvider member injector on the new object. The linker
 * must call attach before get or injectMembers, because the four binding fields are assigned only
 * there. getDependencies separates what the constructor needs from what member injection needs.
 */
package de.calteto.android.content;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.api.RadioDeApi;

import java.util.Set;

import javax.inject.Provider;

/**
 * This code is generated using dagger's apt.
 * Source: de.calteto.android.content.FamilyStationsProvider
 */
public final class FamilyStationsProvider$$InjectAdapter extends Binding<FamilyStationsProvider> implements MembersInjector<FamilyStationsProvider>, Provider<FamilyStationsProvider> {
    private Binding<Context> context;
    private Binding<RadioDeApi> api;
    private Binding<ErrorNotifier> errorNotifier;
    private Binding<SearchResultProvider> supertype;

    public FamilyStationsProvider$$InjectAdapter() {
        super("de.calteto.android.content.FamilyStationsProvider", "members/de.calteto.android.content.FamilyStationsProvider", true, FamilyStationsProvider.class);
    }

    @Override
    public void attach(Linker linker) {
        context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", FamilyStationsProvider.class, getClass().getClassLoader());
        api = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", FamilyStationsProvider.class, getClass().getClassLoader());
        errorNotifier = (Binding<ErrorNotifier>) linker.requestBinding("de.calteto.android.content.ErrorNotifier", FamilyStationsProvider.class, getClass().getClassLoader());
        // Requests the superclass members binding, so injection covers fields declared on
        // SearchResultProvider.
        supertype = (Binding<SearchResultProvider>) linker.requestBinding("members/de.calteto.android.content.SearchResultProvider", FamilyStationsProvider.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(context);
        getBindings.add(api);
        getBindings.add(errorNotifier);
        // Registered as a member-injection dependency, unlike the constructor arguments above.
        injectMembersBindings.add(supertype);
    }

    @Override
    public FamilyStationsProvider get() {
        FamilyStationsProvider result = new FamilyStationsProvider(context.get(), api.get(), errorNotifier.get());
        // Without this step, injected fields declared on the superclass would stay unset on the
        // returned provider.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FamilyStationsProvider object) {
        supertype.injectMembers(object);
    }

}
