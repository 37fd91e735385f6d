/*
 * Value object for a known caller, made of a name, a package name and a set of signatures. Two
 * instances are equal when all three fields are equal, and the hash combines all three.
 */
package unnamed;

import java.util.Set;

public final class KnownCallerInfo {
    public final String name;
    public final String packageName;
    public final Set signatures;

    public KnownCallerInfo(String name, String packageName, Set signatures) {
        this.name = name;
        this.packageName = packageName;
        this.signatures = signatures;
    }

    /**
     * Returns true at once for the same instance; otherwise other must be a KnownCallerInfo with
     * equal name, packageName and signatures.
     */
    public final boolean equals(Object other) {
        if (this != other) {
            return (other instanceof KnownCallerInfo) && this.name.equals(((KnownCallerInfo) other).name) && this.packageName.equals(((KnownCallerInfo) other).packageName) && this.signatures.equals(((KnownCallerInfo) other).signatures);
        }
        return true;
    }

    /**
     * Adds the signatures' hash to HashUtil's combination of the name hash times 31 with
     * packageName.
     */
    public final int hashCode() {
        return this.signatures.hashCode() + HashUtil.combine(this.name.hashCode() * 31, 31, this.packageName);
    }

    public final String toString() {
        return IndentKt.concat("KnownCallerInfo(name=", this.name, ", packageName=", this.packageName, ", signatures=") + this.signatures + ")";
    }
}
