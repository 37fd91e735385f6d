/*
 * Adds nothing to WindowSessionCore beyond passing the window and callback up.
 */
package unnamed;

import android.view.Window;

public abstract class WindowSessionBase extends WindowSessionCore {
    public WindowSessionBase(Window window, WindowSessionCallback callback) {
        super(window, callback);

    }

}
