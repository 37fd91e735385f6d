/*
 * Styles the status and navigation bars edge to edge. It turns off decor fitting, gives each bar
 * the dark or light color from its style, and then sets icon appearance through a controller
 * chosen by API level.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class SystemBarsStyler2 extends SystemBarsStyler {
   @Override
   public void applyBarsStyle(BarStyle statusStyle, BarStyle navigationStyle, Window window, View view, boolean darkStatus, boolean darkNavigation) {
      // All four arguments are null-checked first, so a null throws NullPointerException before
      // the window changes.
      statusStyle.getClass();
      navigationStyle.getClass();
      window.getClass();
      view.getClass();
      CommercialBase.setDecorFitsSystemWindows(window, false);
      int color;
      if (darkStatus) {
         color = statusStyle.darkColor;
      } else {
         color = statusStyle.lightColor;
      }

      window.setStatusBarColor(color);
      if (darkNavigation) {
         color = navigationStyle.darkColor;
      } else {
         color = navigationStyle.lightColor;
      }

      window.setNavigationBarColor(color);
      BarsAppearanceController controller;
      // Controller chosen by SDK level: 35 and up, 30 and up, 26 and up, else legacy; SDK 33 gets
      // the Api30 one.
      if (Build.VERSION.SDK_INT >= 35) {
         controller = new BarsAppearanceControllerApi35(window, new SoftKeyboardController(view));
      } else if (Build.VERSION.SDK_INT >= 30) {
         controller = new BarsAppearanceControllerApi30(window, new SoftKeyboardController(view));
      } else if (Build.VERSION.SDK_INT >= 26) {
         controller = new BarsAppearanceControllerApi26(window, new SoftKeyboardController(view));
      } else {
         controller = new BarsAppearanceControllerLegacy(window, new SoftKeyboardController(view));
      }

      // The light-bars flags are the negated dark flags, so darkStatus true passes false.
      controller.setLightStatusBars(darkStatus ^ true);
      controller.setLightNavigationBars(darkNavigation ^ true);
   }
}
