/*
 * Value wrapper around one nullable InboxMessageBundle. Equality, hash and text all come from that
 * single field.
 */
package unnamed;

public final class InstantResult extends ParcelReader {
    public final InboxMessageBundle result;

    public InstantResult(InboxMessageBundle result) {
        this.result = result;
    }

    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof InstantResult)) {
            return false;
        } else {
            InstantResult that = (InstantResult)other;
            // Other types were rejected above, so this compares the two bundles only.
            if(!PayloadUtils.objectsEqual(this.result, that.result)) {
                return false;
            }

            return true;
        }
    }

    public final int hashCode() {
        // A null result hashes to 0, which keeps two wrappers of null consistent with equals.
        int hash = 0;
        InboxMessageBundle value = this.result;
        if(value != null) {
            hash = value.hashCode();
        }

        return hash;
    }

    public final String toString() {
        // Prints as Instant(result=…), not under the class name.
        return "Instant(result=" + this.result + ")";
    }
}
