/*
 * Binds an ImageView to image loading and keeps the active request in a view tag. It shows
 * placeholder, result or error drawables. A SizeDetector measures the view from its current size,
 * layout params and padding. When a measure gives no usable size, the callback is queued and a
 * single pre-draw listener is attached; a failed load detaches that listener and drops the queued
 * callbacks. Animatable results are started when they arrive and are paused or resumed through
 * onStop and onStart.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.util.ArrayList;

public class ImageViewTarget implements ImageTarget {

    /**
     * Chooses how setResourceInternal applies a result: 0 means a Bitmap, and any other value
     * means a Drawable.
     */
    public final byte scaleType;
    public final ImageView view;
    public final SizeDetector sizeDeterminer;
    /**
     * Holds the running animated result so that lifecycle calls can stop or restart it. It is
     * cleared whenever the image is replaced or cleared.
     */
    public Animatable currentAnimatable;

    public ImageViewTarget(ImageView view, byte mode) {
        this.scaleType = mode;

        this.view = view;
        this.sizeDeterminer = new SizeDetector(view);
    }

    @Override
    public final h69 getRequest() {
        // The tag key is shared with setRequest, so any other object stored under it is reported
        // as an error instead of being returned as a request.
        Object tag = this.view.getTag(2131362219);
        if (tag != null) {
            if (tag instanceof h69) {
                return (h69) tag;
            }
            CoroutineErrors.report("You must not call setTag() on a view Glide is targeting");
        }
        return null;
    }

    @Override
    public final void addSizeCallback(f0a cb) {
        // Only takes the callback off the pending list; this never measures and never notifies.
        this.sizeDeterminer.callbacks.remove(cb);
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        this.setResourceInternal(null);
        this.currentAnimatable = null;
        this.view.setImageDrawable(placeholder);
    }

    @Override
    public void onResourceReady(Object resource, ResourceTransition transition) {
        // With a null transition, or one that returns false, the resource is set directly. In
        // either case an Animatable result is started.
        if (transition == null || !transition.transition(resource, this)) {
            setResourceInternal(resource);

            // Handle animated resources
            if (resource instanceof Animatable) {
                currentAnimatable = (Animatable) resource;
                currentAnimatable.start();
            } else {
                currentAnimatable = null;
            }
        } else {
            if (resource instanceof Animatable) {
                currentAnimatable = (Animatable) resource;
                currentAnimatable.start();
            } else {
                currentAnimatable = null;
            }
        }
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        SizeDetector sizeDetector = this.sizeDeterminer;
        ViewTreeObserver vto = sizeDetector.view.getViewTreeObserver();

        if (vto.isAlive()) {
            // Calling removal on an observer that is no longer alive throws, hence the check; the
            // listener reference is cleared in both cases.
            vto.removeOnPreDrawListener(sizeDetector.preDrawListener);
        }
        sizeDetector.preDrawListener = null;
        sizeDetector.callbacks.clear();

        // Stop animation if any
        if (this.currentAnimatable != null) {
            this.currentAnimatable.stop();
        }

        // Clear the resource reference
        setResourceInternal(null);

        this.currentAnimatable = null;

        // Set the error drawable
        this.view.setImageDrawable(errorDrawable);
    }

    @Override
    public void removeSizeCallback(f0a cb) {
        SizeDetector sizeDetector = this.sizeDeterminer;
        ArrayList callbacks = sizeDetector.callbacks;
        View view = sizeDetector.view;

        // Calculate the width
        int paddingX = view.getPaddingLeft() + view.getPaddingRight();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Missing layout params count as 0 for the requested width, and the same holds for the
        // height below.
        int width = layoutParams != null ? layoutParams.width : 0;
        width = sizeDetector.calculateDimension(view.getWidth(), width, paddingX);

        // Calculate the height
        int paddingY = view.getPaddingTop() + view.getPaddingBottom();
        ViewGroup.LayoutParams layoutParams1 = view.getLayoutParams();
        int height = layoutParams1 != null ? layoutParams1.height : 0;
        height = sizeDetector.calculateDimension(view.getHeight(), height, paddingY);

        // A dimension is usable when it is positive or exactly Integer.MIN_VALUE. For example,
        // width 200 with height 0 queues the callback instead of calling it.
        if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
            cb.l(width, height);
        } else {
            // Queues the callback at most once.
            if (!callbacks.contains(cb)) {
                callbacks.add(cb);
            }

            // Only one pre-draw listener is attached per detector, however many callbacks are
            // waiting on it.
            if (sizeDetector.preDrawListener == null) {
                ViewTreeObserver vto = view.getViewTreeObserver();
                sizeDetector.preDrawListener = new ViewTargetPreDrawListener(sizeDetector);

                // Add the listener with the view tree observer
                vto.addOnPreDrawListener(sizeDetector.preDrawListener);
            }
        }
    }

    @Override
    public final void setRequest(h69 request) {
        this.view.setTag(2131362219, request);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        setResourceInternal(null);
        this.currentAnimatable = null;
        this.view.setImageDrawable(placeholder);
    }

    @Override
    public final void onStop() {
        if (this.currentAnimatable != null) {
            this.currentAnimatable.stop();
        }
    }

    @Override
    public final void onStart() {
        if (this.currentAnimatable != null) {
            this.currentAnimatable.start();
        }
    }

    public final void setResourceInternal(Object object) {
        switch (this.scaleType) {
            case 0:
                view.setImageBitmap((Bitmap) object);
                break;
            default:
                view.setImageDrawable((Drawable) object);
        }
    }

    @Override
    public final void onDestroy() {}

    @Override
    public final String toString() {
        return "Target for: " + this.view;
    }
}
