/*
 * Serializable singleton chronology built with offset 0, with a Gregorian leap-year test.
 */
package unnamed;

import java.io.Serializable;

public final class ZeroOffsetChronology extends ChronologyBase implements Serializable {
    private static final long serialVersionUID = -1440403870442975015L;
    public static final ZeroOffsetChronology INSTANCE = new ZeroOffsetChronology();

    /**
     * Deserialization is redirected to INSTANCE so that only one instance stays in use.
     */
    private Object readResolve() {
        return INSTANCE;
    }

    /**
     * The mask test rejects years not divisible by 4, negative ones included, and century years
     * then also need divisibility by 400. So 8 and 400 are leap years, while 100 is not.
     */
    public static boolean isLeapYear(long year) {
        if ((3 & year) != 0) {
            return false;
        }
        return year % 100 != 0 || year % 400 == 0;
    }

    public ZeroOffsetChronology() {
        super(0);
    }
}
