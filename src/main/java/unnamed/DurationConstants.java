/*
 * Exposes a default duration copied from Color2.defaultValue at class initialization.
 */
package unnamed;

public abstract class DurationConstants
{
    public static final long defaultDuration;
    
    static {
        final int index = Color2.index;
        defaultDuration = Color2.defaultValue;
    }
}
