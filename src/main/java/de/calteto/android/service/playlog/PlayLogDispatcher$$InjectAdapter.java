/*
 * Dagger binding that builds PlayLogDispatcher through its injectable constructor. The linker
 * first calls attach to resolve the four constructor dependencies. getDependencies then reports
 * them for graph validation. get constructs a new dispatcher from their current values, so get
 * works only after attach has run.
 */
package de.calteto.android.service.playlog;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.api.RadioDeApi;

import java.util.Set;

import javax.inject.Provider;

public final class PlayLogDispatcher$$InjectAdapter extends Binding<PlayLogDispatcher> implements Provider<PlayLogDispatcher> {
    private Binding<RadioDeApi> api;
    private Binding<String> osType;
    private Binding<String> playerType;
    private Binding<String> sessionUuid;

    public PlayLogDispatcher$$InjectAdapter() {
        // The keys name the provided type and its members binding; false marks the binding as not
        // a singleton.
        super("de.calteto.android.service.playlog.PlayLogDispatcher", "members/de.calteto.android.service.playlog.PlayLogDispatcher", false, PlayLogDispatcher.class);
    }

    @Override // dagger.internal.Binding
    public final void attach(Linker linker) {
        this.api = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", PlayLogDispatcher.class, getClass().getClassLoader());
        // Each String parameter is requested under the plain String key with no qualifier, so one
        // String binding of the graph supplies all three.
        this.playerType = (Binding<String>) linker.requestBinding(String.class.getName(), PlayLogDispatcher.class, getClass().getClassLoader());
        this.osType = (Binding<String>) linker.requestBinding(String.class.getName(), PlayLogDispatcher.class, getClass().getClassLoader());
        this.sessionUuid = (Binding<String>) linker.requestBinding(String.class.getName(), PlayLogDispatcher.class, getClass().getClassLoader());
    }

    @Override // dagger.internal.Binding
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(this.api);
        getBindings.add(this.playerType);
        getBindings.add(this.osType);
        getBindings.add(this.sessionUuid);
    }

    @Override // javax.inject.Provider
    public final PlayLogDispatcher get() {
        // Argument order matches the constructor: api, playerType, osType, sessionUuid.
        return new PlayLogDispatcher(this.api.get(), this.playerType.get(), this.osType.get(), this.sessionUuid.get());
    }
}
