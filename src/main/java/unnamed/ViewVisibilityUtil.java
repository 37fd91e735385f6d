/*
 * Holds a view helper created reflectively once at class load, a default helper, and a method that
 * gives every view in a list one visibility.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ViewVisibilityUtil {

   public static final DefaultViewHelper DEFAULT_HELPER = new DefaultViewHelper();
   /**
    * Null when ViewHelperImpl can't be instantiated, so readers must check before use.
    */
   public static final ViewHelper VIEW_HELPER;

   static {
      ViewHelper helper = null;
      try {
         helper = (ViewHelper) ViewHelperImpl.class.getDeclaredConstructor(null).newInstance(null);
      } catch (Exception e) {
         // the helper is optional; it stays null when it can't be created
      }
      VIEW_HELPER = helper;
   }

   public static final void setVisibilityAll(int visibility, ArrayList views) {
      views.getClass();
      Iterator iterator = views.iterator();

      // Every element must be a View; any other element throws ClassCastException after the
      // earlier views have already been changed.
      while(iterator.hasNext()) {
         ((View)iterator.next()).setVisibility(visibility);
      }

   }
}
