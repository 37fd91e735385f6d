/*
 * Privacy context wrapping a PrivacyRequest, with equality, hash and string form all taken from
 * that request.
 */
package unnamed;

public final class ExternalPrivacyContext extends PrivacyContext {
    public final PrivacyRequest prequest;

    public ExternalPrivacyContext(PrivacyRequest privacyRequest) {
        this.prequest = privacyRequest;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PrivacyContext) {
            // Any PrivacyContext argument is cast to ExternalPrivacyContext and compared by its
            // prequest.
            return this.prequest.equals(((ExternalPrivacyContext) ((PrivacyContext) obj)).prequest);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR with 1000003 keeps the hash depending only on prequest, consistent with equals.
        return this.prequest.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "ExternalPrivacyContext{prequest=" + this.prequest + "}";
    }
}
