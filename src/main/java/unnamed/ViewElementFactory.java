/*
 * A controller that builds an ElementView for its element, passing itself, the connection holder
 * and the environment. It gives the view the inherited viewId.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ViewElementFactory extends AbstractSyncController {
   /**
    * Each instance takes a fresh id from View.generateViewId when it is constructed.
    */
   public final int generatedViewId = View.generateViewId();

   public ViewElementFactory(ElementSpec spec, ElementStyle style, NodeContext context, ErrorListener listener) {
      super(spec, style, context, listener);
      // Throws NullPointerException for a null spec, but only after the superclass constructor has
      // received it.
      spec.getClass();
   }

   @Override
   public final View createView(Context context, ConnectionHolder holder, ViewEnvironment environment) {
      View view = new ElementView(context, this, holder, environment);
      view.setId(this.viewId);
      return view;
   }
}
