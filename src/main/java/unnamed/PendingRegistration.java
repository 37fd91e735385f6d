/*
 * A pending channel-registration state that holds an address and its registration options, with
 * equality based on both values.
 */
package unnamed;

import java.util.Objects;

public final class PendingRegistration extends ChannelRegistrationState {
    public final String address;
    public final RegistrationOptions registrationOptions;

    public PendingRegistration(String address, RegistrationOptions registrationOptions) {
        super((byte) 0);
        // Both arguments are null-checked here, so equals, hashCode and toString can read them
        // without further checks.
        address.getClass();
        registrationOptions.getClass();
        this.address = address;
        this.registrationOptions = registrationOptions;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes, so null or any other type gives false before the cast below.
        if ((obj == null ? null : obj.getClass()) != PendingRegistration.class) {
            return false;
        }
        PendingRegistration pendingRegistration = (PendingRegistration) obj;
        return PayloadUtils.objectsEqual(this.address, pendingRegistration.address) && PayloadUtils.objectsEqual(this.registrationOptions, pendingRegistration.registrationOptions);
    }

    public final int hashCode() {
        // Objects.hash combines the same two fields that equals compares, in order, which keeps
        // equal objects on equal hashes.
        return Objects.hash(this.address, this.registrationOptions);
    }

    public final String toString() {
        return "Pending(address='" + this.address + "', registrationOptions=" + this.registrationOptions + ')';
    }
}
