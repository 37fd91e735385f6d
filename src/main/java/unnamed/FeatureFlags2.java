/*
 * Registers a boolean feature flag, off by default, through FlagsHolder.
 */
package unnamed;

public final class FeatureFlags2 {
  public static final FeatureFlag featureFlag = FlagsHolder.flags.flag("45767976", false);
}
