/*
 * Dagger binding that builds BluetoothListener instances. attach resolves the
 * ForApplication-qualified Context binding, getDependencies reports it, and get passes its value
 * to the constructor. The false flag given to super marks the binding as not a singleton, so each
 * get makes a new listener.
 */
package de.calteto.android.service;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection adapter for BluetoothListener
 */
public final class BluetoothListener$$InjectAdapter extends Binding<BluetoothListener> implements Provider<BluetoothListener> {
    private Binding<Context> context;

    public BluetoothListener$$InjectAdapter() {
        super("de.calteto.android.service.BluetoothListener", "members/de.calteto.android.service.BluetoothListener", false, BluetoothListener.class);
    }

    @Override
    public void attach(Linker linker) {
        context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", BluetoothListener.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(context);
    }

    @Override
    public BluetoothListener get() {
        // Depends on attach having run first. Before that, context is null and this throws
        // NullPointerException.
        return new BluetoothListener(context.get());
    }
}
