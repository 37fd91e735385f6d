/*
 * One class serves three roles, picked by the kind byte. Kind 0 constants name key statuses, kinds
 * 1 and 2 name prefix variants, and the no-argument form with kind 4 acts as a text split
 * strategy. As a two-argument callback it sends its label, with a result callback, to a remote
 * service through a parcel transaction.
 */
package unnamed;

import android.os.Parcel;

import java.util.Iterator;

public final class KeyPrefixType implements SplitStrategy, BiCallback {
    public final byte kind;

    /**
     * Labels repeat across kinds, as TINK and NO_PREFIX do for kinds 1 and 2, so the constants
     * stay distinct objects despite equal labels.
     */
    public static final KeyPrefixType ENABLED_STATUS = new KeyPrefixType("ENABLED", (byte) 0);
    public static final KeyPrefixType DISABLED_STATUS = new KeyPrefixType("DISABLED", (byte) 0);
    public static final KeyPrefixType DESTROYED_STATUS = new KeyPrefixType("DESTROYED", (byte) 0);

    public static final KeyPrefixType TINK_V1 = new KeyPrefixType("TINK", (byte) 1);
    public static final KeyPrefixType NO_PREFIX_V1 = new KeyPrefixType("NO_PREFIX", (byte) 1);

    public static final KeyPrefixType TINK_V2 = new KeyPrefixType("TINK", (byte) 2);
    public static final KeyPrefixType CRUNCHY_V2 = new KeyPrefixType("CRUNCHY", (byte) 2);
    public static final KeyPrefixType LEGACY_V2 = new KeyPrefixType("LEGACY", (byte) 2);
    public static final KeyPrefixType NO_PREFIX_V2 = new KeyPrefixType("NO_PREFIX", (byte) 2);

    public String label;

    public KeyPrefixType(String str, byte type) {
        this.kind = type;
        this.label = str;
    }

    /**
     * Kind 4 leaves label null, which is why toString falls back to Object's form for it.
     */
    public KeyPrefixType() {
        this.kind = 4;
    }

    @Override
    public String toString() {


        switch (this.kind) {
            case 0:
            case 1:
            case 2:
                return this.label;
            default:
                return super.toString();
        }
    }

    @Override
    public Iterator iterator(TextSplitter splitter, CharSequence charSequence) {
        // Hands this strategy, the splitter and the input, plus a kind byte of 1, to
        // SplitIterator.
        return new SplitIterator(this, splitter, charSequence, (byte) 1);
    }

    @Override
    public void accept(Object generic0, Object generic1) {
        try {
            TaskSource source = (TaskSource) generic1;
            final RemoteClient client = (RemoteClient) generic0;

            int i = ServiceConstants.code;
            ResultCallback callback = new ResultCallback(source);
            RemoteService service = (RemoteService) client.getService();
            String label = this.label;
            Parcel parcel = service.obtainParcel();
            // Writes the callback binder first, then the label, then sends transaction code 5;
            // changing this order changes the parcel layout.
            ParcelUtils.writeInterface(parcel, callback);
            parcel.writeString(label);
            service.transact(5, parcel);
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw is never reached and only lets the compiler see
            // the branch end.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
