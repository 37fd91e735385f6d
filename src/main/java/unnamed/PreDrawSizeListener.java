/*
 * One-shot pre-draw listener that works out a target size for a view and hands it to a
 * SizeReadyCallback. On its first pre-draw pass it unregisters itself. It then takes each
 * dimension from the view if known, otherwise from the size resolver's spec, otherwise from the
 * display metrics.
 */
package unnamed;

import android.content.Context;
import android.util.Size;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Resolves the target size on the first pre-draw pass and reports it to the listener.
 */
public final class PreDrawSizeListener implements ViewTreeObserver.OnPreDrawListener {
  public final ViewTarget owner;
  public final SizeReadyCallback listener;
  public final ViewTreeObserver observer;

  public PreDrawSizeListener(
    ViewTarget owner, ViewTreeObserver observer, SizeReadyCallback listener) {
    this.owner = owner;
    this.observer = observer;
    this.listener = listener;
  }

  @Override
  public final boolean onPreDraw() {
    ViewTarget targetral = owner;
    View view = targetral.view;
    ViewTreeObserver currentObserver = observer;
    // An observer that is no longer alive may not be used, so the view's current observer is taken
    // instead for the removal.
    currentObserver = currentObserver.isAlive() ? currentObserver
      : view.getViewTreeObserver();

    // Removing the listener before reporting keeps it from firing again on later passes.
    currentObserver.removeOnPreDrawListener(this);
    Context context = view.getContext();
    Callback2 callback2 = (Callback2) targetral.options.sizeResolver;
    Integer viewHeight = targetral.viewHeight();
    Integer viewWidth = targetral.viewWidth();
    int actualWidth = context.getResources().getDisplayMetrics().widthPixels;
    Integer resolvedWidth = null;
    int actualHeight = context.getResources().getDisplayMetrics().heightPixels;
    Integer resolvedHeight = null;

    // Width comes first from the view, then from resolveSize with the resolver's width spec, then
    // from the display width. A view 300 wide with no height and no resolver yields 300 by the
    // display height.
    if (viewWidth != null) {
      actualWidth = viewWidth;
    } else if (callback2 != null) {
      DimensionSpec widthSpec = null;
      ImaLoaderHolder layoutHolder = (ImaLoaderHolder) callback2.dimensions;
      if (layoutHolder != null) {
        widthSpec = (DimensionSpec) layoutHolder.widthSpec;
      }
      // The callback carries the other dimension, the view height, which may be null here.
      DimensionCallback targetOrReference = new DimensionCallback(viewHeight, callback2, (byte) 0);
      resolvedWidth = Callback2.resolveSize(context, widthSpec, targetOrReference);
      if (resolvedWidth != null) {
        actualWidth = resolvedWidth;
      }
    }
    if (viewHeight != null) {
      actualHeight = viewHeight;
    } else if (callback2 != null) {
      DimensionSpec heightSpec = null;
      ImaLoaderHolder layoutHolder = (ImaLoaderHolder) callback2.dimensions;
      if (layoutHolder != null) {
        heightSpec = (DimensionSpec) layoutHolder.heightSpec;
      }
      DimensionCallback targetOrReference = new DimensionCallback(viewWidth, callback2, (byte) 1);
      resolvedHeight = Callback2.resolveSize(context, heightSpec, targetOrReference);
      if (resolvedHeight != null) {
        actualHeight = resolvedHeight;
      }
    }
    Size targetral2 = new Size(actualWidth, actualHeight);
    int width = targetral2.getWidth();
    int height = targetral2.getHeight();

    listener.onSizeReady(width, height);
    // Returning true lets the current draw pass go ahead.
    return true;
  }
}
