/*
 * Binder interface whose onResult delivers one key and value string pair per call.
 */
package unnamed;

import android.os.IInterface;

public interface ResultCallback6 extends IInterface {
    void onResult(String key, String value);
}
