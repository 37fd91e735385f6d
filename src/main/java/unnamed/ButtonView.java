/*
 * Wraps a content view, built by the model's content provider, in a clickable FrameLayout that
 * reports itself to accessibility as a Button. A tap counts as a click only when both press and
 * release land inside the frame but outside the content view, that is, on its padding.
 * onInterceptTouchEvent tracks that and calls performClick, first launching a coroutine when the
 * behavior is asynchronous. The constructor adds the content, pads wrap-content axes and adds a
 * ripple shaped like the style's corners. It then hands the model an action bound to the current
 * background.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

public final class ButtonView extends FrameLayout implements ViewBoundsProvider, BooleanCondition {
    public static final int DEFAULT_STATE;
    public final View contentView;
    /**
     * True only while the current gesture began in the padding area; reset on every ACTION_DOWN.
     */
    public boolean pressed;
    public final ButtonModel model;
    public final long animationDuration;

    static {
        DEFAULT_STATE = 0;
    }

    public ButtonView(Context context, ButtonModel model, ConnectionHolder type, LayoutSpec layoutContainer) {
        super(context);
        this.model = model;
        this.contentView = model.contentProvider.createView(context, type, layoutContainer);
        DurationCompanion durationCompanion = DurationFormatter.companion;
        this.animationDuration = StringUtils2.toDuration(getResources().getInteger(android.R.integer.config_shortAnimTime), TimeUnit2.MILLISECONDS);
        setClickable(true);
        setFocusable(true);
        // -2 is WRAP_CONTENT and -1 MATCH_PARENT, so the content follows the container's wrap flag
        // per axis and wraps both ways when there is no container.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((layoutContainer == null || ((SizeSpec) layoutContainer.size.width).wrapContent) ? -2 : -1, (layoutContainer == null || ((SizeSpec) layoutContainer.size.height).wrapContent) ? -2 : -1);
        layoutParams.gravity = 17;
        addView(this.contentView, layoutParams);
        // A wrap-content axis gets 12 dp of padding on each side as the clickable margin,
        // truncated to int, so density 2.0 gives 24 px; other axes get none.
        int roundToInt = (layoutContainer == null || !((SizeSpec) layoutContainer.size.width).wrapContent) ? 0 : (int) TypedValue.applyDimension(1, 12, context.getResources().getDisplayMetrics());
        int roundToInt2 = (layoutContainer == null || !((SizeSpec) layoutContainer.size.height).wrapContent) ? 0 : (int) TypedValue.applyDimension(1, 12, context.getResources().getDisplayMetrics());
        setPaddingRelative(roundToInt, roundToInt2, roundToInt, roundToInt2);
        // The content is hidden from accessibility and this frame is exposed instead, so screen
        // readers meet a single button.
        this.contentView.setImportantForAccessibility(2);
        setImportantForAccessibility(1);
        CornerShape cornerShape = (CornerShape) ((LabelJsonParser) this.model.data).style.cornerShape;
        float[] cornerRadii = cornerShape != null ? cornerShape.getCornerRadii(new ContextSupplier(context, (byte) 0)) : null;
        // The rounded ShapeDrawable serves as the ripple mask, so the ripple follows the style's
        // corners; without radii no foreground is set.
        if (cornerShape != null && cornerRadii != null) {
            Context context2 = getContext();
            context2.getClass();
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(cornerRadii, null, null));
            // Starts transparent and is replaced by the theme attribute's color when it resolves,
            // either from a color resource or a literal color value.
            ColorStateList rippleColor = ColorStateList.valueOf(0);
            TypedValue typedValue = CommercialBase.resolveAttribute(context2.getTheme(), 2130968925);
            ColorStateList resolvedColor = typedValue == null ? null : typedValue.resourceId != 0 ? IconsKt.getColorStateList(context2, typedValue.resourceId) : ColorStateList.valueOf(typedValue.data);
            if (resolvedColor != null) {
                rippleColor = resolvedColor;
            }
            rippleColor.getClass();
            setForeground(new RippleDrawable(rippleColor, null, shapeDrawable));
        }
        updateContentDescription(null);
        Drawable background = getBackground();
        this.model.backgroundAction = new ViewDrawableAction(this, background, (byte) 9);
    }

    /**
     * Uses the first non-null of the model's description, the provider's default and the
     * provider's fallback for the given media item, which may be null.
     */
    public final void updateContentDescription(MediaItem2 currentMediaItem) {
        Context context = getContext();
        context.getClass();
        ButtonModel buttonModel = this.model;
        String description = buttonModel.describe(context);
        ButtonContentProvider contentProvider = buttonModel.contentProvider;
        if (description == null) {
            Context context2 = getContext();
            context2.getClass();
            description = contentProvider.defaultDescription(context2);
            if (description == null) {
                Context context3 = getContext();
                context3.getClass();
                description = contentProvider.fallbackDescription(context3, currentMediaItem).text;
            }
        }
        setContentDescription(description);
    }

    public final ButtonModel getModel() {
        return this.model;
    }

    @Override // android.view.View
    public CharSequence getAccessibilityClassName() {
        return "android.widget.Button";
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        event.getClass();
        Context context = getContext();
        context.getClass();
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(AccessibilityManager.class);
        // With touch exploration enabled, no tracking happens and events pass through untouched.
        if (accessibilityManager == null ? false : accessibilityManager.isTouchExplorationEnabled()) {
            return false;
        }
        TouchTracker touchTracker = MotionEventUtils.tracker;
        // A masked action of 0 is ACTION_DOWN, and a press counts only when it starts inside this
        // view but not over the content view.
        if ((event.getAction() & 255) == 0) {
            this.pressed = MotionEventUtils.isInBounds(this, event) && !MotionEventUtils.isOverContent(this.contentView, event);
            return false;
        }
        // The release must also land in the padding area, so dragging onto the content or outside
        // drops the click.
        if (MotionEventUtils.isRelease(event) && this.pressed && MotionEventUtils.isInBounds(this, event) && !MotionEventUtils.isOverContent(this.contentView, event)) {
            BaseModel baseModel = this.model;
            ClickBehavior clickBehavior = ((LabelJsonParser) baseModel.data).behavior;
            // Asynchronous behavior launches a coroutine in the model's scope before clicking and
            // the default behavior just clicks; any other behavior fails and returns without
            // clicking.
            if (PayloadUtils.objectsEqual(clickBehavior, AsyncClickBehavior.INSTANCE)) {
                CoroutineLauncher.launch(baseModel.scope, null, null, new SuspendLambdaContinuation(this, null, (byte) 27), 3);
            } else if (!PayloadUtils.objectsEqual(clickBehavior, DefaultClickBehavior.INSTANCE)) {
                Unreachable.fail();
                return false;
            }
            performClick();
        }
        // Returns false in every path, so touches are never taken from the content view, even when
        // a click fires.
        return false;
    }

    @Override // unnamed.BooleanCondition
    public final boolean isSatisfied() {
        this.model.getClass();
        // Never satisfied; the model is only null-checked.
        return false;
    }

    @Override // unnamed.ViewBoundsProvider
    public final ViewBounds getBounds() {
        return MotionEventUtils.boundsOf(this);
    }
}
