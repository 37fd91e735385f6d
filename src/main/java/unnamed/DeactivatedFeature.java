/*
 * Feature whose getFeatureName returns a fixed deactivation name; a static field can hold one
 * instance.
 */
package unnamed;

/** Deactivated Firebase Feature. */
public final class DeactivatedFeature extends IconsKt {

    public static DeactivatedFeature instance;

    @Override
    public final String getFeatureName() {
        return "firebase_performance_collection_deactivated";
    }
}
