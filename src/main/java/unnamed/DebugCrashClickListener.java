/*
 * Click listener that deliberately crashes the app by throwing IllegalStateException on every
 * click.
 */
package unnamed;

import android.view.View;

public final class DebugCrashClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        throw new IllegalStateException("-- Debug Crash -- Crashed app on purpose");
    }
}
