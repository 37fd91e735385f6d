/*
 * Immutable holder for ad-signal client options. The constructor narrows the two numeric limits,
 * and equals, hashCode and toString all work over the same five fields, so the three stay
 * consistent.
 */
package unnamed;

public final class AdShield2Options {
  public final String clientVersion;
  public final boolean shouldGetAdvertisingId;
  public final boolean isGooglePlayServicesAvailable;
  public final byte querySignalsTimeoutMs;
  public final short querySignalsCacheTtlSeconds;

  public AdShield2Options(
      String clientVersion,
      boolean shouldGetAdvertisingId,
      boolean isGooglePlayServicesAvailable,
      long querySignalsTimeoutMs,
      long querySignalsCacheTtlSeconds) {
    this.clientVersion = clientVersion;
    this.shouldGetAdvertisingId = shouldGetAdvertisingId;
    this.isGooglePlayServicesAvailable = isGooglePlayServicesAvailable;
    // The long is cut to int and then to byte, keeping only the low eight bits: 300 becomes 44,
    // and 200 becomes -56.
    this.querySignalsTimeoutMs = (byte) (int) querySignalsTimeoutMs;
    // The same narrowing to sixteen bits: a TTL of 70000 becomes 4464, and 40000 becomes -25536.
    this.querySignalsCacheTtlSeconds = (short) (int) querySignalsCacheTtlSeconds;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // All five fields must match. The numeric ones are widened to long, which leaves their byte
    // and short values unchanged.
    if (!(obj instanceof AdShield2Options)
        || !clientVersion.equals(((AdShield2Options) obj).clientVersion)
        || shouldGetAdvertisingId != ((AdShield2Options) obj).shouldGetAdvertisingId
        || isGooglePlayServicesAvailable != ((AdShield2Options) obj).isGooglePlayServicesAvailable
        || (long) querySignalsTimeoutMs != ((AdShield2Options) obj).querySignalsTimeoutMs
        || (long) querySignalsCacheTtlSeconds
            != ((AdShield2Options) obj).querySignalsCacheTtlSeconds) {
      return false;
    }
    return true;
  }

  /**
   * Each step multiplies the running value by 1000003 and XORs in the next field, with booleans
   * hashing as 1231 for true and 1237 for false.
   */
  @Override
  public final int hashCode() {
    // The two fixed "false" flags hash as 1237, like Boolean.FALSE.
    return ((((((clientVersion.hashCode() ^ 1000003)
                                    * 1000003
                                ^ (true != shouldGetAdvertisingId ? 1237 : 1231))
                            * 1000003
                        ^ (true != isGooglePlayServicesAvailable ? 1237 : 1231))
                    * 1000003
                ^ 1237)
            * 1000003
        ^ ((int) (long) querySignalsTimeoutMs))
        * 1000003
        ^ 1237)
        * 1000003
        ^ ((int) (long) querySignalsCacheTtlSeconds);
  }

  @Override
  public final String toString() {
    // The fixed capacity terms are the literal lengths: 56 covers the first two labels (31 + 25),
    // 57 and 61 each cover a fixed "=false" label plus the next label, and 1 is the closing brace,
    // so the builder never has to grow.
    return new StringBuilder(
            clientVersion.length()
                + 56
                + String.valueOf(shouldGetAdvertisingId).length()
                + 32
                + String.valueOf(isGooglePlayServicesAvailable).length()
                + 57
                + String.valueOf(querySignalsTimeoutMs).length()
                + 61
                + String.valueOf(querySignalsCacheTtlSeconds).length()
                + 1)
        .append("AdShield2Options{clientVersion=")
        .append(clientVersion)
        .append(", shouldGetAdvertisingId=")
        .append(shouldGetAdvertisingId)
        .append(", isGooglePlayServicesAvailable=")
        .append(isGooglePlayServicesAvailable)
        .append(", enableQuerySignalsTimeout=false")
        .append(", querySignalsTimeoutMs=")
        .append(querySignalsTimeoutMs)
        .append(", enableQuerySignalsCache=false")
        .append(", querySignalsCacheTtlSeconds=")
        .append(querySignalsCacheTtlSeconds)
        .append("}")
        .toString();
  }
}
