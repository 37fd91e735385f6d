/*
 * Contract for platform descriptive data, status flags and a time range, plus value lookups and
 * request handling that take suspend frames or callbacks.
 */
package unnamed;

import java.util.Locale;
import java.util.Set;

public interface PlatformInfo {

    PlatformType getPlatform();

    String getName();

    Object resolveValue(final SuspendFrame constraints);

    Object processRequest(final SuspendCallback request);

    Set getKeys();

    Locale getLocale();

    boolean isActive();

    boolean isReady();

    boolean isEnabled();

    long getStartTime();

    long getEndTime();

    Object findValue(final SuspendFrame context);
}
