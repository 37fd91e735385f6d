// Stand-in for Prebid Mobile's org.prebid.mobile.Host (the Prebid Server a bid request goes to;
// the SDK is not served by Maven Central). b is the custom host, a its URL.
package org.prebid.mobile;

public class Host {
    public static final Host b = new Host();

    public String a;
}
