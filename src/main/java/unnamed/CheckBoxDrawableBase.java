/*
 * Lays out a check box whose unchecked, optional indeterminate and checked drawables are resolved
 * from resource ids that the ButtonConfig functions pick for the current style. The constructor
 * then applies the displayed state and starts listening for check-state changes; afterwards only
 * the checked drawable can be replaced.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public abstract class CheckBoxDrawableBase extends StateCheckBoxLayout {
    public Drawable checkedDrawable;
    public final Drawable uncheckedDrawable;
    public final Drawable indeterminateDrawable;

    public CheckBoxDrawableBase(Context context, AttributeSet attributes, CheckBoxStyle contentFactory, ButtonConfig drawableProvider) {
        super(context, attributes, contentFactory, drawableProvider);

        Drawable uncheckedDrawable = DrawableLoader.resolveDrawable(this, (Integer) drawableProvider.uncheckedResource.invoke(getStyle()));
        // getClass throws NullPointerException if no drawable was resolved, so construction fails
        // instead of storing null.
        uncheckedDrawable.getClass();
        this.uncheckedDrawable = uncheckedDrawable;
        this.indeterminateDrawable = drawableProvider.indeterminateResource == null ? null : DrawableLoader.resolveDrawable(this, (Integer) drawableProvider.indeterminateResource.invoke(getStyle()));

        Drawable checkedDrawable = DrawableLoader.resolveDrawable(this, (Integer) drawableProvider.checkedResource.invoke(getStyle()));
        checkedDrawable.getClass();
        setDrawableChecked(checkedDrawable);

        doSetState(displayedState, true, false);
        this.checkBox.addOnCheckedStateChangedListener(stateChangeListener);
    }

    public final Drawable getDrawableChecked() {
        return this.checkedDrawable;
    }

    public final void setDrawableChecked(Drawable value) {
        // A null value throws here, so checkedDrawable is never set to null through this setter.
        value.getClass();
        checkedDrawable = value;
    }
}
