/*
 * Immutable value type for AES-EAX key parameters: key size, IV size and a variant, with the tag
 * size fixed at 16 bytes in both the hash and the text.
 */
package unnamed;

import java.util.Objects;

public final class AesEaxParameters extends KeyParameters {
  public final int ivSizeBytes;
  public final ErrorParams variant;
  public final int keySizeBytes;

  public AesEaxParameters(int keySizeBytes, int ivSizeBytes, ErrorParams variant) {
    this.keySizeBytes = keySizeBytes;
    this.ivSizeBytes = ivSizeBytes;
    this.variant = variant;
  }

  @Override
  public final boolean hasIdRequirement() {
    // Any variant except NO_PREFIX_1 requires an id.
    return this.variant != ErrorParams.NO_PREFIX_1;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof AesEaxParameters)) {
      return false;
    }
    AesEaxParameters other = (AesEaxParameters) obj;
    return other.keySizeBytes == this.keySizeBytes
        && other.ivSizeBytes == this.ivSizeBytes
        && other.variant == this.variant;
  }

  @Override
  public final int hashCode() {
    // The constant 16 is the tag size; every other hashed field is also compared by equals, so
    // equal objects hash alike.
    return Objects.hash(AesEaxParameters.class, this.keySizeBytes, this.ivSizeBytes, 16, this.variant);
  }

  @Override
  public final String toString() {
    String string = String.valueOf(this.variant);
    int i = this.ivSizeBytes;
    int i2 = this.keySizeBytes;
    // The builder is presized from the lengths of the variable parts plus fixed counts for the
    // literal text around them.
    StringBuilder sb =
        new StringBuilder(
            Strings2.lengthTotal(Strings2.lengthSum(string.length(), 30, String.valueOf(i).length(), 10, String.valueOf(16).length()), 15, String.valueOf(i2).length(), 10));
    HashUtil.appendParts(i, "AesEax Parameters (variant: ", string, ", ", sb);
    return PreferenceWriter.appendAndBuild(sb, "-byte IV, 16-byte tag, and ", i2, "-byte key)");
  }
}
