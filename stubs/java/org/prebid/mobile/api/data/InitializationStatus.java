// Stand-in for Prebid Mobile's org.prebid.mobile.api.data.InitializationStatus (the SDK is not
// served by Maven Central): how SDK initialization ended.
package org.prebid.mobile.api.data;

public enum InitializationStatus {
    SUCCEEDED,
    SERVER_STATUS_WARNING,
    FAILED
}
