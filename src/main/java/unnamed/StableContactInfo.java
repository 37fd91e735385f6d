/*
 * Immutable pair of a contact ID and a named user ID, with value equality over both.
 */
package unnamed;

public final class StableContactInfo {

    public final String contactId;

    public final String namedUserId;

    public StableContactInfo(String str, String str2) {
        this.contactId = str;
        this.namedUserId = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StableContactInfo)) {
            return false;
        }
        StableContactInfo other = (StableContactInfo) obj;
        // Both IDs are compared through ObjectsUtil.areEqual, in order, and the first mismatch
        // returns false.
        if (!ObjectsUtil.areEqual(this.contactId, other.contactId)) {
            return false;
        }
        if (!ObjectsUtil.areEqual(this.namedUserId, other.namedUserId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // contactId is hashed directly, so it must be non-null here, while a null namedUserId
        // contributes 0. For example, a null named user gives contactId.hashCode() * 31.
        int hashCode = this.contactId.hashCode() * 31;
        String str = this.namedUserId;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return StringHelpers.concat("StableContactInfo(contactId=", this.contactId, ", namedUserId=", this.namedUserId, ")");
    }
}
