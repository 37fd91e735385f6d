/*
 * Holds a stored configuration message made of a list of SignalBundle items, a header, two byte
 * fields, flags and a version. One shared default instance is registered with the base class in
 * the static block. That default serves as the prototype for builders, parsers and fresh
 * instances. The u method answers the base class's requests by index: the memoized initialization
 * state, a new instance, a builder, the default instance, or a parser created on first use.
 * addItem appends to items, replacing the list first when its mutability flag is off.
 */
package unnamed;

public final class StoredConfig
extends tof {
    /**
     * Created before the static block runs, so it already exists when it is registered with the
     * base class.
     */
    private static final StoredConfig defaultInstance = new StoredConfig();
    private static volatile tpf parser;
    private int flags;
    /**
     * Starts at 2, a value distinct from the 0 and 1 that case 1 stores, so a reader can tell that
     * no result has been recorded yet.
     */
    private byte memoizedInitialized = 2;
    private apf items = wpf.e;
    private ConfigHeader header;
    private dof keyBytes = dof.b;
    /**
     * Field initializers run in order, so valueBytes starts as the same object that keyBytes
     * already holds.
     */
    private dof valueBytes = this.keyBytes;
    private int version;

    static {
        tof.s(StoredConfig.class, defaultInstance);
    }

    public static StoredConfigBuilder newBuilder() {
        return (StoredConfigBuilder)defaultInstance.p();
    }

    @Override
    public final Object u(int n, tof message) {
        switch (MethodIndex.of(n)) {
            default: {
                // Any index without a case raises a NullPointerException here.
                throw null;
            }
            case 6: {
                // lazily created parser, double-checked under the class lock
                tpf messageParser;
                if (parser != null) return parser;
                Class<StoredConfig> clazz = StoredConfig.class;
                synchronized (clazz) {
                    if (parser != null) return parser;
                    parser = messageParser = new sof(defaultInstance);
                    return parser;
                }
            }
            case 5: {
                return defaultInstance;
            }
            case 4: {
                return new StoredConfigBuilder(defaultInstance);
            }
            case 3: {
                return new StoredConfig();
            }
            case 2: {
                Object[] objects = {"", "", "", SignalBundle.class, "", "", ""};
                return new xpf(defaultInstance, "", objects);
            }
            case 1: {
                // A null message records 0, and any non-null message records 1.
                this.memoizedInitialized = message == null ? (byte) 0 : (byte) 1;
                return null;
            }
            // Index 0 falls through to return the value recorded by case 1, or 2 if none was
            // recorded.
            case 0: 
        }
        return this.memoizedInitialized;
    }

    public final void addItem(SignalBundle signalBundle) {
        apf list = this.items;
        // When this flag is false, the list is replaced before anything is added to it.
        boolean mutable = ((unf)list).a;
        if (!mutable) {
            // copy into a mutable list with doubled capacity
            int size;
            size = list.size();
            // For example, a list of 3 items is replaced with a capacity of 6; an empty list gets
            // a capacity of 0.
            int capacity = size + size;
            this.items = list = list.zzh(capacity);
        }
        // This writes to this.items, which after the branch above refers to the replacement list
        // when one was made.
        this.items.add(signalBundle);
    }
}
