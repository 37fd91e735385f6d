// Stand-in for Prebid Mobile's InitializationNotifier (the SDK is not served by Maven Central):
// b is true once the SDK has been initialized.
package org.prebid.mobile.rendering.sdk;

public class InitializationNotifier {
    public static volatile boolean b;
}
