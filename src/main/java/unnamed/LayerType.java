package unnamed;

/**
 * The prime layers PrimeActivity shows; the ordinal is the code it reads from
 * BUNDLE_KEY_PRIME_TYPE (0 onboarding, 1 CMP PUR, 2 full layer, 3 floating layer).
 */
public enum LayerType {
    ONBOARDING,
    CMP_PUR,
    LAYER_FULL,
    LAYER_FLOAT
}
