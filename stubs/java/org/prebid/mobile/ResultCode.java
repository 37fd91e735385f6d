// Stand-in for Prebid Mobile's org.prebid.mobile.ResultCode (the SDK is not served by Maven Central):
// the outcomes of a demand fetch.
package org.prebid.mobile;

public enum ResultCode {
    SUCCESS,
    INVALID_ACCOUNT_ID,
    INVALID_CONFIG_ID,
    INVALID_SIZE,
    INVALID_CONTEXT,
    INVALID_AD_OBJECT,
    NETWORK_ERROR,
    TIMEOUT,
    NO_BIDS,
    PREBID_SERVER_ERROR
}
