/*
 * Passes its three flags and its validator straight to ConfigBase and adds nothing of its own.
 */
package unnamed;

public final class PlaceholderConfig extends ConfigBase {
    public PlaceholderConfig(boolean lite, boolean limitedAnimatedAllowed, int maxAnimationLength, JsValidator protoJsValidator) {
        super(lite, limitedAnimatedAllowed, maxAnimationLength, protoJsValidator);
    }
}
