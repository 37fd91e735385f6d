/*
 * Value identifier that combines a work spec id with its generation number; equals, hashCode and
 * toString all cover both fields.
 */
package unnamed;

public final class WorkGenerationalId {
    public final String workSpecId;
    public final int generation;

    public WorkGenerationalId(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WorkGenerationalId)) return false;
        WorkGenerationalId that = (WorkGenerationalId) o;
        boolean v = true;
        // Ids are compared through PayloadUtils.objectsEqual first, and generations only when the
        // ids match. Example: ("a", 1) against ("a", 2) gives false.
        if (PayloadUtils.objectsEqual(this.workSpecId, that.workSpecId)) {
            if (this.generation != that.generation) v = false;
            return v;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash equals id hash times 31 plus the generation, since Integer.hashCode returns the
        // int itself; a null id throws NullPointerException here.
        int result = this.workSpecId.hashCode() * 31;
        int comp = result + Integer.hashCode(this.generation);
        return comp;
    }

    @Override
    public final String toString() {
        String workSpecId = this.workSpecId;
        int value = this.generation;
        return "WorkGenerationalId(workSpecId=" + workSpecId + ", generation=" + value + ")";
    }
}
