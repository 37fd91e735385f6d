/*
 * Drawable.ConstantState with two behaviours picked by kind. With kind 0 it passes theme and
 * configuration queries to the wrapped ConstantState in state. Each newDrawable variant then wraps
 * a fresh inner drawable in a WrappedDrawable, whose callback the inner drawable reports to. Any
 * other kind reports no configuration changes and builds a StateDrawable from this state.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class WrappedConstantState extends Drawable.ConstantState {
    // 0 delegates to the wrapped ConstantState held in state.
    public final byte kind;
    /**
     * Must be a Drawable.ConstantState whenever kind is 0, or every method throws
     * ClassCastException.
     */
    public final Object state;

    public WrappedConstantState(byte b, Object obj) {
        this.kind = b;
        this.state = obj;
    }

    @Override
    public boolean canApplyTheme() {
        switch (this.kind) {
            case 0:
                return ((Drawable.ConstantState) this.state).canApplyTheme();
            default:
                return super.canApplyTheme();
        }
    }

    @Override
    public final int getChangingConfigurations() {
        switch (this.kind) {
            case 0:
                return ((Drawable.ConstantState) this.state).getChangingConfigurations();
            default:
                // Other kinds report no configuration changes, so configuration changes never
                // force this state to be rebuilt.
                return 0;
        }
    }

    @Override
    public final Drawable newDrawable() {
        switch (this.kind) {
            case 0:
                WrappedDrawable wrapper = new WrappedDrawable(null);
                wrapper.drawable = ((Drawable.ConstantState) this.state).newDrawable();
                // Without this callback, invalidations of the inner drawable would not reach the
                // wrapper or its host view.
                wrapper.drawable.setCallback(wrapper.callback);
                return wrapper;
            default:
                // The new drawable keeps a reference to this shared state rather than to a copy.
                return new StateDrawable(this);
        }
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        switch (this.kind) {
            case 0:
                WrappedDrawable wrapper = new WrappedDrawable(null);
                wrapper.drawable = ((Drawable.ConstantState) this.state).newDrawable(resources);
                wrapper.drawable.setCallback(wrapper.callback);
                return wrapper;
            default:
                return new StateDrawable(this);
        }
    }

    @Override
    public Drawable newDrawable(Resources resources, Resources.Theme theme) {
        switch (this.kind) {
            case 0:
                WrappedDrawable wrapper = new WrappedDrawable(null);
                wrapper.drawable = ((Drawable.ConstantState) this.state).newDrawable(resources, theme);
                wrapper.drawable.setCallback(wrapper.callback);
                return wrapper;
            default:
                // The framework default forwards to newDrawable(resources), so other kinds also
                // get a StateDrawable here and the theme is dropped.
                return super.newDrawable(resources, theme);
        }
    }
}
