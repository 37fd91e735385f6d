// Stand-in for Prebid Mobile's org.prebid.mobile.OnCompleteListener (the SDK is not served by Maven
// Central): told how an ad unit's demand fetch ended.
package org.prebid.mobile;

public interface OnCompleteListener {
    void onComplete(ResultCode resultCode);
}
