/*
 * Builds EditorPickStationsProvider by calling its constructor with the qualified application
 * Context, the API and the error notifier, then delegates member injection to the
 * ListOfStationsProvider injector. attach must run before get or injectMembers, since every
 * binding field is null until the linker resolves it there. The singleton flag passed to the base
 * constructor lets the linker reuse one instance.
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
 * Source: de.calteto.android.content.EditorPickStationsProvider
 */
public final class EditorPickStationsProvider$$InjectAdapter extends Binding<EditorPickStationsProvider> implements MembersInjector<EditorPickStationsProvider>, Provider<EditorPickStationsProvider> {
    private Binding<Context> context;
    private Binding<RadioDeApi> api;
    private Binding<ErrorNotifier> errorNotifier;
    private Binding<ListOfStationsProvider> supertype;

    public EditorPickStationsProvider$$InjectAdapter() {
        super("de.calteto.android.content.EditorPickStationsProvider", "members/de.calteto.android.content.EditorPickStationsProvider", true, EditorPickStationsProvider.class);
    }

    @Override
    public void attach(Linker linker) {
        context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", EditorPickStationsProvider.class, getClass().getClassLoader());
        api = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", EditorPickStationsProvider.class, getClass().getClassLoader());
        errorNotifier = (Binding<ErrorNotifier>) linker.requestBinding("de.calteto.android.content.ErrorNotifier", EditorPickStationsProvider.class, getClass().getClassLoader());
        // A members/ key resolves the superclass field injector only, so fields declared on the
        // subclass itself are not part of this step.
        supertype = (Binding<ListOfStationsProvider>) linker.requestBinding("members/de.calteto.android.content.ListOfStationsProvider", EditorPickStationsProvider.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(context);
        getBindings.add(api);
        getBindings.add(errorNotifier);
        // Only the superclass injector goes into the member-injection set; the three others are
        // needed to construct the object.
        injectMembersBindings.add(supertype);
    }

    @Override
    public EditorPickStationsProvider get() {
        EditorPickStationsProvider result = new EditorPickStationsProvider(context.get(), api.get(), errorNotifier.get());
        // Construction comes first because members can only be injected into an existing instance.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(EditorPickStationsProvider object) {
        supertype.injectMembers(object);
    }

}
