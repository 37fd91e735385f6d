/*
 * Connects MainActivity's bottom navigation view and sleep timer info text from the inflated
 * layout, and makes a tap on the sleep timer text navigate to the sleep timer screen. The
 * constructor sets the fields and the click handler; unbind reverses both and can succeed only
 * once.
 */
package de.calteto.android.appbase.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.calteto.android.appbase.R;

import de.calteto.android.appbase.ui.navigation.SearchHostNavigator;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  /**
   * Keeps the clicked view in its own field so unbind can remove its listener after the activity's
   * field has been nulled.
   */
  public View sleeptimerView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mBottomNavView = Utils.castView(Utils.findRequiredView(source, R.id.bottom_nav_view, "field 'mBottomNavView'"), R.id.bottom_nav_view, "field 'mBottomNavView'", BottomNavigationView.class);
    // One lookup serves both the field and the click handler, which is why the error description
    // names both.
    view = Utils.findRequiredView(source, R.id.sleeptimer_info, "field 'mSleeptimerInfo' and method 'gotoSleeptimer'");
    target.mSleeptimerInfo = Utils.castView(view, R.id.sleeptimer_info, "field 'mSleeptimerInfo'", TextView.class);
    sleeptimerView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after a previous one, so a
    // double tap navigates once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Opens the sleep timer screen once navigation is available
        SearchHostNavigator navigator = target.mNavigator;
        // While mNavigator is still null the tap does nothing and is not remembered for later.
        if (navigator != null) {
          navigator.navigate(R.id.sleeptimerFragment, null, true);
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomNavView = null;
    target.mSleeptimerInfo = null;

    // Removing the listener drops the anonymous handler's reference to the activity.
    sleeptimerView.setOnClickListener(null);
    sleeptimerView = null;
  }
}
