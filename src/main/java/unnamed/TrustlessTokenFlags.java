/*
 * Two flags and their defaults: the feature switch, on, and a 2000-millisecond timeout.
 */
package unnamed;

public abstract class TrustlessTokenFlags {
    public static final AdsFlag trustlessTokenEnabled = AdsFlag.ofBoolean("gads:trustless_token_for_decagon:enabled", true);
    public static final AdsFlag trustlessTokenTimeoutMillis = AdsFlag.ofLong(2000L, "gads:timeout_for_trustless_token:millis");
}
