/*
 * Holds a list of rollout assignments, and its equality, hash and text all come from that list.
 */
package unnamed;

import java.util.List;

public final class RolloutsStateValue extends RolloutsStateBase {
    public final List rolloutAssignments;

    public RolloutsStateValue(List rolloutAssignments) {
        this.rolloutAssignments = rolloutAssignments;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof RolloutsStateBase) {
            List otherRolloutAssignments = ((RolloutsStateValue) other).rolloutAssignments;
            return rolloutAssignments.equals(otherRolloutAssignments);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int hashCode1 = 1000003;
        // The list's hash is XORed with the fixed value 1000003, so states with equal lists get
        // equal hashes.
        return rolloutAssignments.hashCode() ^ hashCode1;
    }

    @Override
    public final String toString() {
        String sb = "RolloutsState{rolloutAssignments=";
        // The result is the prefix, then the list, then a closing brace.
        return MessageHelpers.appendListAndString(new StringBuilder(sb), rolloutAssignments, "}");
    }
}
