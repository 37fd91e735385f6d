/*
 * Dagger binding that supplies RemoteMediaControlManager. attach asks the linker for the Context
 * qualified with ForApplication, and get builds a manager from it. The false passed to the super
 * constructor marks the binding as not a singleton.
 */
package de.calteto.android.service;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class RemoteMediaControlManager$$InjectAdapter extends Binding<RemoteMediaControlManager>
    implements Provider<RemoteMediaControlManager>
{
    private Binding<Context> context;

    public RemoteMediaControlManager$$InjectAdapter()
    {
        super("de.calteto.android.service.RemoteMediaControlManager", "members/de.calteto.android.service.RemoteMediaControlManager", false, RemoteMediaControlManager.class);
    }

    public final void attach(Linker linker)
    {
        context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.ForApplication()/android.content.Context", RemoteMediaControlManager.class, getClass().getClassLoader());
    }

    public final RemoteMediaControlManager get()
    {
        // attach must have run first, since get reads the context binding it fills; each call
        // builds a new manager.
        return new RemoteMediaControlManager(context.get());
    }
}
