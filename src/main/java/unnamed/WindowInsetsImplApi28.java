/*
 * Wraps a platform WindowInsets object, delegating consume and consumed-state calls to it and
 * wrapping each returned platform object with WindowInsetsWrapper.wrap. Stable insets are held in
 * a cached InsetsValue that getStableInsets builds from the four platform stable edges, that
 * setStableInsets can replace, and that the copy constructor carries over.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsImplApi28 extends WindowInsetsImplApi21 {
    public InsetsValue stableInsets = null;

    /**
     * The copy reuses the source's cached stable insets, including any value set through
     * setStableInsets, instead of rereading its platform object.
     */
    public WindowInsetsImplApi28(WindowInsetsWrapper object, WindowInsetsImplApi28 windowInsetsImplApi28) {
        super(object, windowInsetsImplApi28);
        this.stableInsets = windowInsetsImplApi28.stableInsets;
    }

    public WindowInsetsImplApi28(WindowInsetsWrapper object, WindowInsets windowInsets) {
        super(object, windowInsets);
    }

    @Override
    public WindowInsetsWrapper consumeStableInsets() {
        return WindowInsetsWrapper.wrap(this.platformInsets.consumeStableInsets(), null);
    }

    @Override
    public WindowInsetsWrapper consumeSystemWindowInsets() {
        return WindowInsetsWrapper.wrap(this.platformInsets.consumeSystemWindowInsets(), null);
    }

    @Override
    public final InsetsValue getStableInsets() {
        // Built lazily from the platform insets and cached
        if (this.stableInsets == null) {
            WindowInsets windowInsets = this.platformInsets;
            this.stableInsets = InsetsValue.of(windowInsets.getStableInsetLeft(), windowInsets.getStableInsetTop(), windowInsets.getStableInsetRight(), windowInsets.getStableInsetBottom());
        }
        return this.stableInsets;
    }

    @Override
    public boolean isConsumed() {
        return this.platformInsets.isConsumed();
    }

    /**
     * Passing null clears the cache, so the next getStableInsets rebuilds the value from the
     * platform insets.
     */
    @Override
    public void setStableInsets(InsetsValue insetsValue) {
        this.stableInsets = insetsValue;
    }
}
