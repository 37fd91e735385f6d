/*
 * Returns an activity's window bounds as a Rect; DEFAULT exposes the companion instance.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;

public interface WindowBoundsProvider {

    WindowBoundsProviderCompanion DEFAULT = WindowBoundsProviderCompanion.INSTANCE;

    Rect getWindowBounds(Activity activity);
}
