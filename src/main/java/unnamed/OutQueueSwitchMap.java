/*
 * Maps OutQueueStatus ordinal 0 to switch case 1; every other ordinal stays 0.
 */
package unnamed;

public abstract class OutQueueSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[OutQueueStatus.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
