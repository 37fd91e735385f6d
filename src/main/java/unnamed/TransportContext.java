/*
 * Immutable value naming a backend, optional extra bytes and a JobKey priority. builder() starts
 * an ImaLoaderHolder with the default priority, and withPriority uses it to copy this context
 * under a new priority. Equality and hashing compare the extras by content.
 */
package unnamed;

import android.util.Base64;

import java.util.Arrays;

public final class TransportContext {

    public final String backendName;

    public final byte[] extras;

    public final JobKey priority;

    public TransportContext(String str, byte[] bArr, JobKey jobKey) {
        this.backendName = str;
        this.extras = bArr;
        this.priority = jobKey;
    }

    public static ImaLoaderHolder builder() {
        ImaLoaderHolder imaLoaderHolder = new ImaLoaderHolder((byte) 3);
        imaLoaderHolder.priority = JobKey.DEFAULT;
        return imaLoaderHolder;
    }

    /**
     * Passes this context's backend name and extras to a fresh builder with the new priority. A
     * null priority goes to Errors.throwNullPointer instead of building.
     */
    public final TransportContext withPriority(JobKey priority) {
        ImaLoaderHolder b = builder();
        b.setBackendName(this.backendName);
        if (priority != null) {
            b.priority = priority;
            b.extras = this.extras;
            return b.build();
        }
        Errors.throwNullPointer("Null priority");
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TransportContext) {
            TransportContext other = (TransportContext) obj;
            // Arrays.equals compares byte contents, so two contexts holding distinct arrays with
            // equal bytes are equal. Null extras equal only null extras.
            if (this.backendName.equals(other.backendName) && Arrays.equals(this.extras, other.extras) && this.priority.equals(other.priority)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the three hashes with XOR and multiplication by 1000003. It uses Arrays.hashCode
        // so the hash matches the content-based equals.
        return ((((this.backendName.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.extras)) * 1000003) ^ this.priority.hashCode();
    }

    @Override
    public final String toString() {
        byte[] bArr = this.extras;
        // Flag 2 is Base64.NO_WRAP, which keeps the output on one line. Null extras leave nothing
        // before the closing parenthesis, as in TransportContext(b, P, ).
        String encoded = bArr == null ? "" : Base64.encodeToString(bArr, 2);
        return StringBuilders.appendAndBuild(new StringBuilder("TransportContext(").append(this.backendName).append(", ").append(this.priority).append(", "), encoded, ")");
    }
}
