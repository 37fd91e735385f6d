/*
 * Value key that pairs a class id with a list of type parameter counts. Equality and hashing use
 * both fields, so two requests match only when both parts are equal.
 */
package unnamed;

import java.util.List;

public final class ClassRequest {
    public final ClassId classId;
    public final List typeParametersCount;

    public ClassRequest(ClassId classId, List typeParametersCount) {
        // Throws a NullPointerException at once on a null class id; the list is not checked here.
        classId.getClass();
        this.classId = classId;
        this.typeParametersCount = typeParametersCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ClassRequest) && ObjectsUtil.objectsEqual(this.classId, ((ClassRequest) obj).classId) && this.typeParametersCount.equals(((ClassRequest) obj).typeParametersCount);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines both field hashes, in line with equals.
        return this.typeParametersCount.hashCode() + (this.classId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ClassRequest(classId=" + this.classId + ", typeParametersCount=" + this.typeParametersCount + ")";
    }
}
