/*
 * Lists the four Kotlin unsigned array classes; each builds a class id from its internal name and
 * keeps only that id's short name.
 */
package unnamed;

public enum UnsignedArrayClassId {
    UBYTEARRAY(BuildersKt2.fromString("kotlin/UByteArray", false)),
    USHORTARRAY(BuildersKt2.fromString("kotlin/UShortArray", false)),
    UINTARRAY(BuildersKt2.fromString("kotlin/UIntArray", false)),
    ULONGARRAY(BuildersKt2.fromString("kotlin/ULongArray", false));

    public final DecoderRef classId;

    UnsignedArrayClassId(ClassId id) {
        this.classId = id.getShortName();
    }
}
