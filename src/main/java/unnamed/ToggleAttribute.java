/*
 * Toggle form field holding an identifier, an original Boolean value and a field type, always of
 * kind TOGGLE. equals, hashCode and toString cover all three fields.
 */
package unnamed;

public final class ToggleAttribute extends ToggleBase {
   public final String identifier;
   public final Boolean originalValue;
   public final ToggleFieldType fieldType;

   public ToggleAttribute(String identifier, Boolean originalValue, ToggleFieldType fieldType) {
      super(FormFieldKind.TOGGLE);
      // A null identifier throws here, which keeps identifier.hashCode() in hashCode from failing.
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

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ToggleAttribute)) {
         return false;
      } else {
         ToggleAttribute toggle = (ToggleAttribute)other;
         // originalValue and fieldType are dereferenced directly, so they must be non-null for
         // equals and hashCode.
         if (ObjectsUtil.objectsEqual(this.identifier, toggle.identifier) && this.originalValue.equals(toggle.originalValue) && this.fieldType.equals(toggle.fieldType)) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public final int hashCode() {
      // For example, identifier "a" (97) with TRUE (1231) gives (1231 + 97*31)*31 + h, which is
      // 131378 plus the fieldType hash.
      return (this.originalValue.hashCode() + this.identifier.hashCode() * 31) * 31 + this.fieldType.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Toggle(identifier=");
      builder.append(this.identifier);
      builder.append(", originalValue=");
      builder.append(this.originalValue);
      builder.append(", fieldType=");
      builder.append(this.fieldType);
      builder.append(")");
      return builder.toString();
   }
}
