/*
 * Immutable record of application state: execution info, attribute and key lists, background flag,
 * process details and UI orientation. Every field is set once in the constructor. toBuilder copies
 * the fields into an ApplicationDataBuilder so a changed copy can be made. equals, hashCode and
 * toString all cover the same seven fields, so equal records hash alike.
 */
package unnamed;

import java.util.List;

public final class ApplicationData extends ApplicationDataBase {
    /**
     * Must be non-null, since equals and hashCode call methods on it without a null check; the
     * other reference fields may be null.
     */
    public final ExecutionInfo execution;
    public final List customAttributes;
    public final List internalKeys;
    public final Boolean background;
    public final ProcessDetails currentProcessDetails;
    public final List appProcessDetails;
    public final int uiOrientation;

    /**
     * Stores the arguments as given; the lists are kept by reference, so later changes made
     * through them show in this record.
     */
    public ApplicationData(ExecutionInfo aExecution, List aCustomAttributes, List aInternalKeys, Boolean aBackground, ProcessDetails aCurrentProcessDetails, List aAppProcessDetails, int aUiOrientation) {
        super();
        this.execution = aExecution;
        this.customAttributes = aCustomAttributes;
        this.internalKeys = aInternalKeys;
        this.background = aBackground;
        this.currentProcessDetails = aCurrentProcessDetails;
        this.appProcessDetails = aAppProcessDetails;
        this.uiOrientation = aUiOrientation;
    }

    @Override
    public final ApplicationDataBuilder toBuilder() {
        // Each field reference goes straight into a fresh builder, so the lists are shared between
        // this record and the builder rather than duplicated.
        ApplicationDataBuilder builder = new ApplicationDataBuilder();
        builder.execution = this.execution;
        builder.customAttributes = this.customAttributes;
        builder.internalKeys = this.internalKeys;
        builder.background = this.background;
        builder.currentProcessDetails = this.currentProcessDetails;
        builder.appProcessDetails = this.appProcessDetails;
        builder.uiOrientation = this.uiOrientation;
        builder.flags = 1;
        return builder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Anything that is not an ApplicationDataBase returns false. Fields are then compared in
        // declaration order, and the first mismatch falls through to false.
        if (obj instanceof ApplicationDataBase) {
            ApplicationData other = (ApplicationData) (ApplicationDataBase) obj;
            ExecutionInfo otherExecution = other.execution;
            if (this.execution.equals(otherExecution)) {
                List otherCustomAttributes = other.customAttributes;
                List customAttributes = this.customAttributes;
                // Null-tolerant comparison: two null lists are equal, while a null list and a
                // non-null list are not; the same pattern repeats for each nullable field below.
                if (customAttributes == null ? otherCustomAttributes == null : customAttributes.equals(otherCustomAttributes)) {
                    List otherInternalKeys = other.internalKeys;
                    List internalKeys = this.internalKeys;
                    if (internalKeys == null ? otherInternalKeys == null : internalKeys.equals(otherInternalKeys)) {
                        Boolean otherBackground = other.background;
                        Boolean background = this.background;
                        if (background == null ? otherBackground == null : background.equals(otherBackground)) {
                            ProcessDetails otherCurrentProcessDetails = other.currentProcessDetails;
                            ProcessDetails currentProcessDetails = this.currentProcessDetails;
                            if (currentProcessDetails == null ? otherCurrentProcessDetails == null : currentProcessDetails.equals(otherCurrentProcessDetails)) {
                                List otherAppProcessDetails = other.appProcessDetails;
                                List appProcessDetails = this.appProcessDetails;
                                if ((appProcessDetails == null ? otherAppProcessDetails == null : appProcessDetails.equals(otherAppProcessDetails))
                                        && this.uiOrientation == other.uiOrientation) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds each field in as h = (h ^ field) * 1000003, with null fields contributing 0, and
        // XORs uiOrientation last without a further multiply. Example: if execution hashes to 0, h
        // starts at 1000003, and 1000003 * 1000003 = 1000006000009 wraps in int arithmetic to
        // -721379959; this wrap is expected and harmless for a hash.
        int i = this.execution.hashCode() ^ 1000003;
        int i0 = 1000003 * i;
        List list2 = this.customAttributes;
        int i1 = list2 == null ? 0 : list2.hashCode();
        int i2 = (i0 ^ i1) * 1000003;
        List list2_0 = this.internalKeys;
        int i3 = list2_0 == null ? 0 : list2_0.hashCode();
        int i4 = (i2 ^ i3) * 1000003;
        Boolean boolean0 = this.background;
        int i5 = boolean0 == null ? 0 : boolean0.hashCode();
        int i6 = (i4 ^ i5) * 1000003;
        ProcessDetails pro = this.currentProcessDetails;
        int i7 = pro == null ? 0 : pro.hashCode();
        int i8 = (i6 ^ i7) * 1000003;
        List list2_1 = this.appProcessDetails;
        int i9 = list2_1 == null ? 0 : list2_1.hashCode();
        int i10 = (i8 ^ i9) * 1000003;
        int i11 = this.uiOrientation;
        int i12 = i10 ^ i11;
        return i12;
    }

    @Override
    public final String toString() {
        // The output is labelled Application{...} and lists every field in declaration order; null
        // fields print as null through StringBuilder.append.
        StringBuilder builder = new StringBuilder().append("Application{execution=").append(this.execution).append(", customAttributes=").append(this.customAttributes).append(", internalKeys=").append(this.internalKeys).append(", background=").append(this.background).append(", currentProcessDetails=").append(this.currentProcessDetails).append(", appProcessDetails=").append(this.appProcessDetails).append(", uiOrientation=");
        builder.append(this.uiOrientation).append("}");
        return builder.toString();
    }
}
