// Stand-in for Prebid Mobile's org.prebid.mobile.PrebidMobile (header bidding for ads; the SDK
// release the app used is not served by Maven Central). Only the settings the app writes at its
// start, under the shrunk names it uses: a log level, b pbsDebug, e Prebid Server account id,
// f Prebid Server host.
// No Prebid Server is contacted.
package org.prebid.mobile;

public class PrebidMobile {
    public enum LogLevel {
        NONE(-1),
        DEBUG(3),
        WARN(5),
        ERROR(6);

        private final int value;

        LogLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static LogLevel a = LogLevel.NONE;
    public static boolean b;
    public static String e = "";
    public static Host f = Host.b;
}
