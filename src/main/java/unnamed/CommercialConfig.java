/*
 * Value object pairing optional properties with an opt-in flag, passing the fixed tag 20 to its
 * base. equals, hashCode and toString all cover both fields.
 */
package unnamed;

public final class CommercialConfig extends CommercialBase {
   public final fd5 properties;
   public final boolean optedIn;

   public CommercialConfig(fd5 properties, boolean optedIn) {
      super((byte)20);
      this.properties = properties;
      this.optedIn = optedIn;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CommercialConfig)) {
         return false;
      } else {
         CommercialConfig config = (CommercialConfig)other;
         // Properties are compared null-tolerantly, so two configs with null properties and the
         // same flag are equal.
         if (!ObjectsUtil.objectsEqual(this.properties, config.properties)) {
            return false;
         } else {
            return this.optedIn == config.optedIn;
         }
      }
   }

   @Override
   public final int hashCode() {
      fd5 properties = this.properties;
      int hash;
      if (properties == null) {
         hash = 0;
      } else {
         // The hash uses the wrapped field a of properties, not properties.hashCode().
         hash = properties.a.hashCode();
      }

      // For example, null properties with optedIn true give 1231 + 0 * 31 = 1231.
      return Boolean.hashCode(this.optedIn) + hash * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Commercial(properties=");
      builder.append(this.properties);
      builder.append(", optedIn=");
      builder.append(this.optedIn);
      builder.append(")");
      return builder.toString();
   }
}
