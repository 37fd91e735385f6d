/*
 * No-argument callback whose behaviour depends on variant. Variant 0 opens a file connection for
 * the holder's storage factory, and any other value returns the coordinator of the holder's
 * existing connection. Opening registers the file's canonical absolute path in a process-wide set
 * guarded by a shared lock. A second open of a path still in the set throws IllegalStateException.
 * The FileReleaseAction given to the connection is built for the same canonical file.
 */
package unnamed;

import java.io.File;
import java.util.Set;

public final class DataStoreFactory implements ComposeLambda2 {

    public final byte variant;
    public final StateMachine holder;

    public DataStoreFactory(StateMachine holder, byte variant) {
        this.variant = variant;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.variant) {
                case 0:
                    FileStorageFactory factory = this.holder.storage;
                    File resolvedFile = (File) factory.produceFile.invoke();
                    // The canonical form lets different spellings of one file, such as relative
                    // paths, paths with .. or symlinks, map to a single key. getCanonicalFile can
                    // throw IOException, which is rethrown unchecked below.
                    File canonicalFile = resolvedFile.getCanonicalFile();
                    synchronized (FileStorageFactory.activeFilesLock) {
                        String absolutePath = canonicalFile.getAbsolutePath();
                        Set set = FileStorageFactory.activeFiles;
                        // The check and the add happen inside the same synchronized block, so two
                        // threads cannot both register the same path.
                        if (set.contains(absolutePath)) {
                            throw new IllegalStateException(
                                    ("There are multiple DataStores active for the same file: " + absolutePath + ". You should " +
                                            "either maintain your DataStore as a singleton or confirm that there is no two " +
                                            "DataStore's active on the same file (by confirming that the scope is " +
                                            "cancelled).").toString());
                        }
                        set.add(absolutePath);
                    }
                    FileConnection connection = new FileConnection(canonicalFile,
                            factory.serializer,
                            (FileCoordinator) factory.coordinatorProducer.invoke(canonicalFile),
                            new FileReleaseAction(canonicalFile, (byte) 1));
                    return connection;
                default:
                    return ((FileConnection) this.holder.connection.getValue()).coordinator;
            }
        } catch (Throwable thrown) {
            // Any throwable, including checked ones like IOException, propagates as is rather than
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as IOException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged. The
        // RuntimeException return type only exists so that callers can write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
