/*
 * Maps SimpleDialogType constants to switch case numbers by ordinal, with UTIQ_REJECT mapped to 1
 * and every other constant left at 0.
 */
package unnamed;

import de.calteto.android.appbase.ui.widgets.SimpleDialogType;

public abstract class DialogTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[SimpleDialogType.values().length];
        // The NoSuchFieldError catch lets the map still load if the constant is absent at run
        // time, leaving its slot at 0.
        try {
            iArr[SimpleDialogType.UTIQ_REJECT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
