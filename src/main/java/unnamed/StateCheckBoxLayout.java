/*
 * A compound checkbox view with three displayed states: 0 unchecked, 1 checked and 2 progressing,
 * drawn by swapping the checkbox background and showing or hiding a progress bar. The constructor
 * resolves the style, inflates cmp_checkbox and binds its progress bar and
 * CancellableStateCheckbox. setState drives the checkbox's checked state, while doSetState applies
 * a state's visuals, notifies the listener unless silent and records displayedState.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;

import de.calteto.android.appbase.ui.views.CancellableStateCheckbox;

/**
 * doSetState, onChecked and onUnchecked cast this to CheckBoxDrawableBase and take their drawables
 * from it, so a subclass of any other type fails there with ClassCastException.
 */
public abstract class StateCheckBoxLayout extends ConstraintLayout {
    /**
     * This appears only in getLogName output, and reset clears it.
     */
    public String tag;

    /**
     * When set, it is told about state changes made without the silent flag.
     */
    public CheckBoxListener listener;

    public final CheckBoxStyle style;

    /**
     * Starts at 0 and is set at the end of doSetState to whatever state was applied, so a value
     * outside 0 to 2 is stored with no visual change.
     */
    public int displayedState;

    public final ButtonConfig config;

    public final ProgressBar progressBar;

    public final CancellableStateCheckbox checkBox;

    /**
     * Detached from the checkbox around silent changes in setState.
     */
    public final CheckedStateRelay stateChangeListener;
    /**
     * While this is true, setState ignores every request.
     */
    public boolean blocked;

    /**
     * A non-null style argument wins. Otherwise attribute index 0 of the StateCheckBoxLayout
     * styleable picks ACCENTUATED for 1 and MUTED for anything else, and MUTED also applies when
     * attrs is null.
     */
    public StateCheckBoxLayout(Context context, AttributeSet attrs, final CheckBoxStyle style, ButtonConfig config) {
        super(context, attrs);
        this.config = config;

        CheckBoxStyle definedStyle = style;
        if (definedStyle == null) {
            definedStyle = CheckBoxStyle.MUTED;
            if (attrs != null) {

                // From API 31 TypedArray is AutoCloseable, so try-with-resources releases it;
                // older levels recycle it in finally.
                if (android.os.Build.VERSION.SDK_INT >= 31) {

                    CheckBoxStyle muted = CheckBoxStyle.MUTED;
                    CheckBoxStyle accent = CheckBoxStyle.ACCENTUATED;

                    try (TypedArray ta =
                             context.obtainStyledAttributes(attrs,
                                 R.styleable.StateCheckBoxLayout, 0, 0)) {
                        switch (ta.getInt(0, 0)) {
                            case 1: {
                                definedStyle = accent;
                            }
                            break;

                            case 0:
                            default: {
                                definedStyle = muted;
                            }
                        }
                    }
                } else {

                    TypedArray ta = null;
                    try {
                        CheckBoxStyle muted = CheckBoxStyle.MUTED;
                        CheckBoxStyle accent = CheckBoxStyle.ACCENTUATED;
                        ta = context.obtainStyledAttributes(attrs,
                            R.styleable.StateCheckBoxLayout, 0, 0);

                        switch (ta.getInt(0, 0)) {
                            case 1: {
                                definedStyle = accent;
                            }
                            break;

                            case 0:
                            default: {
                                definedStyle = muted;
                            }
                        }
                    } finally {
                        if (ta != null) {
                            ta.recycle();
                        }
                    }
                }
            }
        }

        this.style = definedStyle;

        this.displayedState = 0;

        stateChangeListener = new CheckedStateRelay(this);

        LayoutInflater.from(context).inflate(R.layout.cmp_checkbox, this);
        // missingId tracks the lookup in progress, progress_bar first and then check_box, so the
        // exception below names the view that was not found.
        int missingId = R.id.progress_bar;
        ProgressBar bar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.progress_bar);
        if (bar != null) {
            missingId = R.id.check_box;
            CancellableStateCheckbox box = (CancellableStateCheckbox) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.check_box);
            if (box != null) {
                this.progressBar = bar;
                box.setButtonIconDrawable(null); // Remove the default button icon
                box.setButtonDrawable(null); // Remove the default button drawable
                this.checkBox = box;

                // finally set our click listener
                setOnClickListener(new CheckBoxToggleClick(this));
                return;
            }
        }
        // Reached only when a lookup returned null, and it reports the missing view's resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
    }

    public final MaterialCheckBox getCheckBox() {
        return this.checkBox;
    }

    public final int getDisplayedState() {
        return this.displayedState;
    }

    /**
     * Example: a subclass named Box with hash 42 and no tag logs as Box@42#null.
     */
    public final String getLogName() {
        return getClass().getSimpleName() + "@" + hashCode() + "#" + this.tag;
    }

    public final int getProgress() {
        return this.progressBar.getProgress();
    }

    public final CheckBoxStyle getStyle() {
        return this.style;
    }

    /**
     * Drops the tag and listener but leaves the displayed state and drawables unchanged.
     */
    public final void reset() {
        tag = null;
        listener = null;
    }

    /**
     * Example: with displayed state 0, a request for state 1, an indeterminate drawable present
     * and checkIntermediate true, the request becomes 2. The box then shows progress and
     * displayedState becomes 2 rather than 1.
     */
    public final void doSetState(int state, boolean isSilent, boolean checkIntermediate) {
        Log2.logger.debug("doSetState[%s] with: state = %s, silent = %s, checkIntermediate = %s",
            this.getLogName(), StateLabels.stateName(state), isSilent, checkIntermediate);

        CheckBoxDrawableBase base = (CheckBoxDrawableBase) this;

        int bggg = base.getDisplayedState();
        Drawable indDrawable = base.indeterminateDrawable;

        boolean hasIndetermendadeDrawable = indDrawable != null;

        // With an indeterminate drawable, checking from unchecked shows progress first
        if (bggg == 0
            && state == 1
            && hasIndetermendadeDrawable
            && checkIntermediate) {
            state = 2;
        }

        switch (state) {
            case 0: {
                this.onUnchecked(isSilent);
            }
            break;

            case 1: {
                this.onChecked(isSilent);
            }
            break;

            case 2: {
                int progress = getProgress();
                Log2.logger.debug("onProgressing[%s] called with: displayedState = %s, progress = %s, silent = %s",
                    this.getLogName(), StateLabels.stateName(this.displayedState), progress, isSilent);
                int wasDisplayedState = this.displayedState;

                MaterialCheckBox check = base.getCheckBox();
                check.setBackground(indDrawable);

                // The progress bar becomes visible (0, View.VISIBLE) only when config.animated is
                // set; setProgress then re-applies the bar's current value with animation.
                boolean animated = this.config.animated;
                if (animated) {
                    ViewVisibility.setVisibility(this.progressBar, 0);
                    this.setProgress(progress);
                }

                // The flag passed to onProgressing is true unless the box was showing checked
                // before: from 0 it is true, and from 1 it is false.
                if (!isSilent && this.listener != null) {
                    boolean value = wasDisplayedState == 1;
                    CheckBoxListener listener = this.listener;
                    listener.onProgressing(this, !value);
                }
            }
            break;
        }

        // Stored after the visuals, so the branches above still see the previous state.
        this.displayedState = state;
    }

    /**
     * Swaps in the checked drawable and hides the bar with visibility 4 (View.INVISIBLE) so it
     * keeps its space. listener.onChecked is called unless silent.
     */
    public void onChecked(boolean isSilent) {
        Log2.logger.debug("onChecked[%s] with: silent %s", this.getLogName(), isSilent);

        CheckBoxDrawableBase base = (CheckBoxDrawableBase) this;
        MaterialCheckBox check = base.getCheckBox();
        check.setBackground(base.checkedDrawable);

        ViewVisibility.setVisibility(this.progressBar, 4);
        if (!isSilent && this.listener != null) {
            this.listener.onChecked();
        }
    }

    /**
     * Restarts an Animatable background on attach, pairing with onDetachedFromWindow, which stops
     * it before calling the superclass.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Drawable background = checkBox.getBackground();
        Animatable animatable = null;
        if (background instanceof Animatable) {
            animatable = (Animatable) background;
        }

        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        Drawable background = checkBox.getBackground();
        if (background != null) {
            if (background instanceof Animatable) {
                Animatable animatable = (Animatable) background;
                animatable.stop();
            }
        }

        super.onDetachedFromWindow();
    }

    /**
     * Mirror of onChecked, using the unchecked drawable and listener.onUnchecked.
     */
    public void onUnchecked(boolean isSilent) {
        Log2.logger.debug("onUnchecked[%s] called with: silent = %s", this.getLogName(), isSilent);

        CheckBoxDrawableBase base = (CheckBoxDrawableBase) this;
        MaterialCheckBox check = base.getCheckBox();
        check.setBackground(base.uncheckedDrawable);

        ViewVisibility.setVisibility(this.progressBar, 4);
        if (!isSilent && this.listener != null) {
            this.listener.onUnchecked();
        }
    }

    /**
     * Does nothing when newState is already displayed or blocked is set. Non-silent requests only
     * set the checkbox's checked state; doSetState is called directly only on the silent path,
     * with checkIntermediate false so that no progress step is inserted.
     */
    public final void setState(final int newState, final boolean isSilent) {
        Log2.logger.debug("setState[%s] with: displayedState = %s, newState = %s, isBlocked = %s, silent = %s",
            this.getLogName(), StateLabels.stateName(this.displayedState), StateLabels.stateName(newState), this.blocked, isSilent);

        if (this.displayedState != newState && !this.blocked) {

            CheckedStateRelay l0 = stateChangeListener;
            MaterialCheckBox checkBox = this.checkBox;
            // A silent change bypasses the listener and applies the state directly
            if (isSilent) {
                checkBox.removeOnCheckedStateChangedListener(l0);
            }
            checkBox.setCheckedState(newState);

            if (isSilent) {
                this.doSetState(newState, true, false);
                // The relay is re-registered only after setCheckedState and doSetState, so neither
                // of them reaches it.
                checkBox.addOnCheckedStateChangedListener(l0);
            }
        }
    }

    /**
     * Animates the bar to the new value, logged at verbose level.
     */
    public final void setProgress(int progress) {
        Log2.logger.verbose("setProgress[%s] with progress = %s", getLogName(), progress);

        progressBar.setProgress(progress, true);
    }
}
