/*
 * Table sized to the number of EntryType constants, with entries 1 and 2 set to case numbers 1 and
 * 2 and every other entry left at 0.
 */
package unnamed;

public abstract class EntryTypeSwitchMap {

    public static final int[] $SwitchMap$unnamed$EntryType = new int[EntryType.values().length];

    static {
        try {
            $SwitchMap$unnamed$EntryType[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$EntryType[2] = 2;
        } catch (NoSuchFieldError e) {}
    }

}
