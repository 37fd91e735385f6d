/*
 * An immutable value that describes a multiple-choice form field by its identifier, its original
 * set of selections and its field type, with value-based equals, hashCode and toString.
 */
package unnamed;

import java.util.Set;

public final class CheckboxController extends ToggleBase {
    public final String identifier;
    public final Set originalValue;
    public final InstantResult fieldType;

    public CheckboxController(String identifier, Set originalValue, InstantResult fieldType) {
        super(FormFieldKind.MULTIPLE_CHOICE);
        // Only the identifier is null-checked here. originalValue and fieldType must also be
        // non-null, because equals and hashCode call methods on them.
        identifier.getClass();
        this.identifier = identifier;
        this.originalValue = originalValue;
        this.fieldType = fieldType;
    }

    @Override
    public final ParcelReader getFieldType() {
        return this.fieldType;
    }

    @Override
    public final String getIdentifier() {
        return this.identifier;
    }

    @Override
    public final Object getOriginalValue() {
        return this.originalValue;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CheckboxController) {
                CheckboxController checkboxController = (CheckboxController) obj;
                // The identifier is compared through PayloadUtils.objectsEqual, and the other two
                // fields through their own equals.
                if (PayloadUtils.objectsEqual(this.identifier, checkboxController.identifier) && this.originalValue.equals(checkboxController.originalValue) && this.fieldType.equals(checkboxController.fieldType)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computes (identifier hash * 31 + originalValue hash) * 31 + fieldType hash. For example,
        // hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026. Overflow wraps silently.
        return this.fieldType.hashCode() + ((this.originalValue.hashCode() + (this.identifier.hashCode() * 31)) * 31);
    }

    public final String toString() {
        return "CheckboxController(identifier=" + this.identifier + ", originalValue=" + this.originalValue + ", fieldType=" + this.fieldType + ')';
    }
}
