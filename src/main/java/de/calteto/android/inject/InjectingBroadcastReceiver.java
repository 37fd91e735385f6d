package de.calteto.android.inject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.Module;
import dagger.ObjectGraph;
import dagger.Provides;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Qualifier;
import javax.inject.Singleton;

/**
 * Custom {@link BroadcastReceiver} to support injecting object into
 * {@link BroadcastReceiver}
 */
public class InjectingBroadcastReceiver extends BroadcastReceiver implements Injector {

    private Context mContext;
    private ObjectGraph mObjectGraph;

    @Override
    public void onReceive(Context context, Intent intent) {

        // The Context passed to onReceive is kept so the receiver module can expose it as the
        // receiver-qualified Context.
        mContext = context;

        // The application context must implement Injector; otherwise this cast throws
        // ClassCastException on every broadcast.
        Injector appInjector = (Injector) context.getApplicationContext();
        ObjectGraph objectGraph = appInjector.getObjectGraph();

        List<Object> modules = new ArrayList<>();
        // The receiver passes itself twice, once as the BroadcastReceiver binding and once as the
        // qualified Injector.
        modules.add(new InjectingBroadcastReceiverModule(mContext, this, this));

        // Each broadcast builds a fresh child graph on top of the application graph, so receiver
        // singletons live only as long as this graph.
        mObjectGraph = objectGraph.plus(modules.toArray());
        // Injection happens after the child graph exists, so members of subclasses can use
        // receiver-qualified bindings.
        mObjectGraph.inject(this);
    }

    /**
     * Returns null until onReceive has run at least once.
     */
    @Override
    public final ObjectGraph getObjectGraph() {
        return mObjectGraph;
    }

    /**
     * Dagger module for {@link InjectingBroadcastReceiver}.
     */
    @Module(
            library = true
    )
    public static class InjectingBroadcastReceiverModule {

        /**
         * Fields are set once in the constructor and handed out unchanged by the provider methods
         * below.
         */
        Context mContext;
        BroadcastReceiver mReceiver;
        Injector mInjector;

        public InjectingBroadcastReceiverModule(Context context, BroadcastReceiver receiver, Injector injector) {
            mContext = context;
            mReceiver = receiver;
            mInjector = injector;
        }

        /**
         * Qualified receiver version of {@link android.content.Context}. This is
         * used to avoid any conflicts with Context instances provided elsewhere
         * in the app.
         */
        @Provides
        @Singleton
        @ForBroadcastReceiver
        public Context provideBroadcastReceiverContext() {
            return mContext;
        }

        @Provides
        @Singleton
        public BroadcastReceiver provideBroadcastReceiver() {
            return mReceiver;
        }

        /**
         * The qualified version of {@link Injector}. This is used to avoid any
         * conflicts with Injector instances provided elsewhere in the app.
         */
        @Provides
        @Singleton
        @ForBroadcastReceiver
        public Injector provideBroadcastReceiverInjector() {
            return mInjector;
        }

        /**
         * Qualifier for bindings that belong to the receiver.
         */
        @Qualifier
        @Retention(RetentionPolicy.RUNTIME)
        public @interface ForBroadcastReceiver {
        }
    }
}
