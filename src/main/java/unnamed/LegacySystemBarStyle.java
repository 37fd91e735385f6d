/*
 * Applies system bar colours and icon appearance to a window that draws behind the bars.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public final class LegacySystemBarStyle extends SystemBarConfigurator {
    @Override // unnamed.SystemBarConfigurator
    public void apply(SystemBarScheme systemBarScheme, SystemBarScheme systemBarScheme2, Window window, View view, boolean z, boolean z3) {
        // These getClass() calls throw NullPointerException early if either scheme, the window or
        // the view is null.
        systemBarScheme.getClass();
        systemBarScheme2.getClass();
        window.getClass();
        view.getClass();
        CommercialBase.setFitsSystemWindows(window, false);
        // z selects the status bar colour: the first scheme's dark colour when true, its light
        // colour otherwise. The navigation bar always takes the second scheme's dark colour.
        window.setStatusBarColor(z ? systemBarScheme.darkColor : systemBarScheme.lightColor);
        window.setNavigationBarColor(systemBarScheme2.darkColor);
        // The insets wrapper is handed to a flag controller chosen by API level (35+, 30+, 26+ or
        // older). That controller requests light status bar icons exactly when z is false.
        InsetsWrapper insetsWrapper = new InsetsWrapper(view);
        (Build.VERSION.SDK_INT >= 35 ? new Api35FlagController(window, insetsWrapper) : Build.VERSION.SDK_INT >= 30 ? new Api30FlagController(window, insetsWrapper) : Build.VERSION.SDK_INT >= 26 ? new WindowFlagController(window, insetsWrapper) : new LegacyFlagController(window, insetsWrapper)).setLightStatusBars(!z);
    }
}
