/*
 * Dagger binding that builds HeadPhoneListener instances. attach resolves the
 * ForApplication-qualified Context binding, getDependencies reports it, and get passes its value
 * to the constructor. The false flag given to super marks it as not a singleton, so each get
 * returns a new listener.
 */
package de.calteto.android.service;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection adapter for HeadPhoneListener
 */
public final class HeadPhoneListener$$InjectAdapter extends Binding<HeadPhoneListener> implements Provider<HeadPhoneListener> {
    private Binding<Context> context;

    public HeadPhoneListener$$InjectAdapter() {
        super("de.calteto.android.service.HeadPhoneListener", "members/de.calteto.android.service.HeadPhoneListener", false, HeadPhoneListener.class);
    }

    @Override
    public void attach(Linker linker) {
        context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", HeadPhoneListener.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(context);
    }

    @Override
    public HeadPhoneListener get() {
        // Depends on attach having run. Otherwise context is still null and this throws
        // NullPointerException.
        return new HeadPhoneListener(context.get());
    }
}
