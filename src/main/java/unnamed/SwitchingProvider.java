/*
 * Returns one of two objects from get, chosen by which constructor built the provider. The
 * overloads differ only in argument order, so swapping the arguments changes what get returns. One
 * case builds a store from a Context and a CoroutineScope. The other builds a
 * ConnectionStateSource from a ConnectivityWrapper and a CoroutineScope.
 */
package unnamed;

import android.content.Context;

public final class SwitchingProvider implements ValueProvider {
    /**
     * Fixed at construction: 0 for (TaggedDelegate, ValueProvider), 1 for (ValueProvider,
     * TaggedDelegate).
     */
    public final byte caseIndex;
    public final ValueProvider provider;
    public final TaggedDelegate module;

    public SwitchingProvider(TaggedDelegate context, ValueProvider coroutineScope) {
        this.caseIndex = 0;
        this.module = context;
        this.provider = coroutineScope;
    }

    public SwitchingProvider(ValueProvider provider, TaggedDelegate module) {
        this.caseIndex = 1;
        this.provider = provider;
        this.module = module;
    }

    @Override
    public final Object get() {
        byte currentCase = this.caseIndex;

        TaggedDelegate currentModule = this.module;
        Supplier2 currentProvider = this.provider;

        switch (currentCase) {
            case 0:
                // Case 0 expects the delegate to be a Context and the provider to yield a
                // CoroutineScope. A wrong type throws ClassCastException, and the getClass calls
                // reject nulls.
                Context context = (Context) currentModule.delegate;
                CoroutineScope coroutineScope = (CoroutineScope) currentProvider.get();
                context.getClass();
                coroutineScope.getClass();

                SessionDbQueryFunction migrationFromError
                        = new SessionDbQueryFunction((byte) 29);
                FallbackHandler schemaMigration = new FallbackHandler((byte) 2, migrationFromError);
                return StoreFactory.create(StoreSerializer.INSTANCE,
                        schemaMigration,
                        StringResolver.fromScope(coroutineScope),
                        new ContextTask(context, (byte) 0));
            default:
                // The types swap roles here: the provider yields the ConnectivityWrapper and the
                // delegate is the scope. Each call builds a new ConnectionStateSource.
                ConnectivityWrapper connectivityHelper = (ConnectivityWrapper) currentProvider.get();
                CoroutineScope scope = (CoroutineScope) currentModule.delegate;
                return new ConnectionStateSource(connectivityHelper, scope);
        }
    }
}
