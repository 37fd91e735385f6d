/*
 * Abstract BroadcastReceiver base that only declares two integer constants, both zero.
 */
package unnamed;

import android.content.BroadcastReceiver;

public abstract class ConstantReceiver extends BroadcastReceiver {
    public static final int RESULT_OK_CODE = 0;
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }
}
