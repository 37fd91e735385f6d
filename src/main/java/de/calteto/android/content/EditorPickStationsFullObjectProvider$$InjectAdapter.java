/*
 * Creates EditorPickStationsFullObjectProvider from three looked-up dependencies, then fills any
 * injected members its superclass declares. The linker calls attach first to resolve each binding
 * by key, getDependencies reports them for graph checks, and only then may get or injectMembers
 * run, because the binding fields stay null until attach sets them. The true flag given to the
 * base constructor marks the binding as a singleton.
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
 * Source: de.calteto.android.content.EditorPickStationsFullObjectProvider
 */
public final class EditorPickStationsFullObjectProvider$$InjectAdapter extends Binding<EditorPickStationsFullObjectProvider> implements MembersInjector<EditorPickStationsFullObjectProvider>, Provider<EditorPickStationsFullObjectProvider> {
    private Binding<Context> context;
    private Binding<RadioDeApi> api;
    private Binding<ErrorNotifier> errorNotifier;
    private Binding<ListOfStationsFullObjectProvider> supertype;

    public EditorPickStationsFullObjectProvider$$InjectAdapter() {
        super("de.calteto.android.content.EditorPickStationsFullObjectProvider", "members/de.calteto.android.content.EditorPickStationsFullObjectProvider", true, EditorPickStationsFullObjectProvider.class);
    }

    @Override
    public void attach(Linker linker) {
        // The prefix in the key selects the Context carrying the ForApplication qualifier, not any
        // unqualified Context.
        context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", EditorPickStationsFullObjectProvider.class, getClass().getClassLoader());
        api = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", EditorPickStationsFullObjectProvider.class, getClass().getClassLoader());
        errorNotifier = (Binding<ErrorNotifier>) linker.requestBinding("de.calteto.android.content.ErrorNotifier", EditorPickStationsFullObjectProvider.class, getClass().getClassLoader());
        // The members/ key asks for the superclass's member injector rather than a constructor
        // binding, so it covers only fields declared on ListOfStationsFullObjectProvider.
        supertype = (Binding<ListOfStationsFullObjectProvider>) linker.requestBinding("members/de.calteto.android.content.ListOfStationsFullObjectProvider", EditorPickStationsFullObjectProvider.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(context);
        getBindings.add(api);
        getBindings.add(errorNotifier);
        // Kept apart from the constructor arguments because it is needed only for member
        // injection, not to call the constructor.
        injectMembersBindings.add(supertype);
    }

    @Override
    public EditorPickStationsFullObjectProvider get() {
        EditorPickStationsFullObjectProvider result = new EditorPickStationsFullObjectProvider(context.get(), api.get(), errorNotifier.get());
        // Runs after construction so superclass fields are set before the instance is handed out.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(EditorPickStationsFullObjectProvider object) {
        supertype.injectMembers(object);
    }

}
