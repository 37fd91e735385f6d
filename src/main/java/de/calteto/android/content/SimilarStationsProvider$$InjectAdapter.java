/*
 * Dagger binding that builds SimilarStationsProvider. attach resolves the application context, API
 * and error notifier bindings plus the members injector of ListOfStationsProvider, and
 * getDependencies reports them to the graph. get constructs the provider from the three values and
 * then injects the superclass members. attach has to run before get or injectMembers, since both
 * read the bindings it sets.
 */
package de.calteto.android.content;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.api.RadioDeApi;

import java.util.Set;

import javax.inject.Provider;

public final class SimilarStationsProvider$$InjectAdapter extends Binding<SimilarStationsProvider> implements MembersInjector<SimilarStationsProvider>, Provider<SimilarStationsProvider> {

    private Binding<Context> context;
    private Binding<RadioDeApi> api;
    private Binding<ErrorNotifier> errorNotifier;
    private Binding<ListOfStationsProvider> supertype;

    public SimilarStationsProvider$$InjectAdapter() {
        // Passes the provide key, the members key, true for singleton, and the class that needs
        // the binding.
        super("de.calteto.android.content.SimilarStationsProvider", "members/de.calteto.android.content.SimilarStationsProvider", true, SimilarStationsProvider.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void attach(Linker linker) {
        context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", SimilarStationsProvider.class, getClass().getClassLoader());
        api = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", SimilarStationsProvider.class, getClass().getClassLoader());
        errorNotifier = (Binding<ErrorNotifier>) linker.requestBinding("de.calteto.android.content.ErrorNotifier", SimilarStationsProvider.class, getClass().getClassLoader());
        // The trailing flags are mustHaveInjections false and library true, so the supertype may
        // lack injectable members without failing the link.
        supertype = (Binding<ListOfStationsProvider>) linker.requestBinding("members/de.calteto.android.content.ListOfStationsProvider", SimilarStationsProvider.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(context);
        getBindings.add(api);
        getBindings.add(errorNotifier);
        // The supertype goes in the members set because it is used only by injectMembers, never by
        // get.
        injectMembersBindings.add(supertype);
    }

    @Override
    public final SimilarStationsProvider get() {
        SimilarStationsProvider result = new SimilarStationsProvider(context.get(), api.get(), errorNotifier.get());
        injectMembers(result);
        return result;
    }

    @Override
    public final void injectMembers(SimilarStationsProvider object) {
        supertype.injectMembers(object);
    }

}
