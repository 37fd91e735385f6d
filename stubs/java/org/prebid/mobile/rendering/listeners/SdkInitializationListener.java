// Stand-in for Prebid Mobile's SdkInitializationListener (the SDK is not served by Maven Central).
package org.prebid.mobile.rendering.listeners;

import org.prebid.mobile.api.data.InitializationStatus;

public interface SdkInitializationListener {
    void onInitializationComplete(InitializationStatus status);
}
