/*
 * Gives blocking access to a preference-backed store named by databaseName. The store is resolved
 * once in the constructor through the property delegate. enqueue and lookup each wrap their work
 * in a suspend block and pass it to Coroutines.runBlocking with an empty context.
 */
package unnamed;

import android.content.Context;

public final class LocalStorage2 {
    public final PreferenceStore database;
    public final String databaseName;

    public static final KeyDescriptor[] delegates = {TypeFactoryHolder.factory.property(new DataStorePropertyReference(LocalStorage2.class))};
    public final ThreadLocal transactionHolder;

    public LocalStorage2(Context context, String databaseName) {
        // getClass throws a NullPointerException for a null context before any field is set.
        context.getClass();
        this.databaseName = databaseName;
        this.transactionHolder = new ThreadLocal<>();
        this.database = (PreferenceStore) FlowBuilder.dataStoreDelegate(databaseName, new ValueHandler((byte) 2, new StorageFactory(this, (byte) 0)), new StorageFactory(this, (byte) 1), 8).getValue(context, delegates[0]);
    }

    public final void enqueue(Action task) {
        SuspendBlock slot = new SuspendBlock(this, task, null, (byte) 28);
        // The processor returned here is never used.
        Processor processor = (Processor) Coroutines.runBlocking(EmptyCoroutineContext.INSTANCE, slot);
    }

    public final Object lookup(NameKey key, Long id) {
        key.getClass();
        SuspendQuery slot = new SuspendQuery(this, key, id, null, (byte) 4);
        return Coroutines.runBlocking(EmptyCoroutineContext.INSTANCE, slot);
    }

}
