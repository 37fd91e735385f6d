/*
 * Builds and caches controllers per key. On a miss, an AdapterFactory is wired into a
 * ControllerFactory, both go into a new Controller, and later calls with an equal key reuse it.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzfns;

import java.util.HashMap;

/**
 * Caches one [Controller] per key.
 * 
 * [getOrCreate] returns the cached [Controller] or creates and
 * stores a new one.
 */
public final class ControllerRegistry {
    /**
     * Raw map keyed by ControllerKey, so lookups rely on its equals and hashCode; access is not
     * synchronized.
     */
    public final HashMap controllers = new HashMap();

    public final Controller getOrCreate(ControllerKey key, Context context, ConfigSource source, CancelAction cancelAction) {
        Controller controller = (Controller) this.controllers.get(key);
        if (controller == null) {
            // The context, source and cancelAction are used only on a miss; a cached hit ignores
            // them.
            AdapterFactory adapterFactory = new AdapterFactory(zzfns.zza(key, context));
            ControllerFactory controllerFactory = new ControllerFactory(adapterFactory, source, cancelAction);
            controller = new Controller(adapterFactory, controllerFactory);
            this.controllers.put(key, controller);
        }
        return controller;
    }
}
