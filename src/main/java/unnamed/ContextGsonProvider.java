/*
 * Provider whose byte id picks what get builds. Each call takes a Context and a Gson instance from
 * the two wrapped providers and constructs a new Id5Cache or ApiEnvironment.
 */
package unnamed;

import android.content.Context;

public final class ContextGsonProvider implements GsonProvider {
    public final byte id;
    public final ContextProvider contextProvider;
    public final GsonProvider gsonProvider;

    public ContextGsonProvider(InjectorScope injectorScope, ContextProvider contextProvider, GsonProvider gsonProvider, byte b) {
        this.id = b;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public final Object get() {
        byte b = this.id;
        ValueProvider gsonProvider = this.gsonProvider;
        ContextProvider contextProvider = this.contextProvider;
        // Id 0 builds an Id5Cache; every other id, not only 1, falls to the ApiEnvironment branch.
        switch (b) {
            case 0:
                Context context = (Context) contextProvider.get();
                com.google.gson.a gson = (com.google.gson.a) gsonProvider.get();
                // getClass only forces a NullPointerException here if the Gson provider returned
                // null.
                gson.getClass();
                return new Id5Cache(context, gson);
            default:
                Context context2 = (Context) contextProvider.get();
                com.google.gson.a gson2 = (com.google.gson.a) gsonProvider.get();
                gson2.getClass();
                return new ApiEnvironment(context2, gson2);
        }
    }
}
