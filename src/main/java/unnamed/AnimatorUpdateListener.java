/*
 * One ValueAnimator update listener serves thirteen numbered kinds plus a default. The kind byte
 * given at construction picks the branch, and target is cast to the type that branch expects. On
 * each frame the listener reads the animator's current value, a named property value or the
 * fraction. It writes that either straight into a view or drawable, or into a reusable value
 * holder owned by an animation object, whose listener is then told. A target of the wrong type for
 * its kind fails with a ClassCastException on the first update.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class AnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Selects the branch in onAnimationUpdate; any value outside 0 to 12 falls through to the
     * position branch.
     */
    public final byte kind;
    /**
     * Object the update is applied to; its required type depends on kind, for example a View for
     * kind 0 and a TabLayout for kind 10.
     */
    public final Object target;

    public AnimatorUpdateListener(byte b, Object obj) {
        this.kind = b;
        this.target = obj;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 0:
                // The getClass calls in this method serve only as null checks and throw
                // NullPointerException on a null value.
                animation.getClass();
                View view = (View) obj;
                Object animatedValue = animation.getAnimatedValue();
                animatedValue.getClass();
                // The Float is used as a vertical translation in pixels, so 0 leaves the view at
                // its laid-out position.
                view.setTranslationY(((Float) animatedValue).floatValue());
                return;
            case 1:
                BottomSheetBehavior<?> bottomSheetBehavior = (BottomSheetBehavior) obj;
                float floatValue = ((Float) animation.getAnimatedValue()).floatValue();
                TintedShapeDrawable tintedShapeDrawable = bottomSheetBehavior.materialShapeDrawable;
                if (tintedShapeDrawable != null) {
                    ShapeDrawableState drawableState = tintedShapeDrawable.state;
                    // Only a changed interpolation marks both fill and stroke paths dirty and
                    // redraws, so frames repeating the same value cost nothing; a sheet without a
                    // shape drawable is skipped.
                    if (drawableState.interpolation != floatValue) {
                        drawableState.interpolation = floatValue;
                        tintedShapeDrawable.pathDirty = true;
                        tintedShapeDrawable.strokePathDirty = true;
                        tintedShapeDrawable.invalidateSelf();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                IndicatorAnimation indicatorAnimation = (IndicatorAnimation) obj;
                // The forward color is stored as width and the reverse color as height of the
                // shared PixelSize.
                int intValue = ((Integer) animation.getAnimatedValue("ANIMATION_COLOR")).intValue();
                int intValue2 = ((Integer) animation.getAnimatedValue("ANIMATION_COLOR_REVERSE")).intValue();
                PixelSize pixelSize = (PixelSize) indicatorAnimation.value;
                pixelSize.width = intValue;
                pixelSize.height = intValue2;
                // The holder is updated even without a listener, and the same instance is passed
                // on every frame, so a listener has to copy any values it keeps.
                AnimationValueListener listener = indicatorAnimation.listener;
                if (listener == null) {
                    return;
                }
                listener.onValueUpdated(pixelSize);
                return;
            case 3:
                // Scales the Float by 255 and truncates, so 1.0 gives 255 and 0.5 gives 127; both
                // drawables get the same alpha before the host view redraws.
                int floatValue2 = (int) (((Float) animation.getAnimatedValue()).floatValue() * 255.0f);
                FadingOverlay fadingOverlay = (FadingOverlay) obj;
                fadingOverlay.primaryDrawable.setAlpha(floatValue2);
                fadingOverlay.secondaryDrawable.setAlpha(floatValue2);
                fadingOverlay.hostView.invalidate();
                return;
            case 4:
                StrokeColorAnimation strokeAnimation = (StrokeColorAnimation) obj;
                int intValue3 = ((Integer) animation.getAnimatedValue("ANIMATION_COLOR")).intValue();
                int intValue4 = ((Integer) animation.getAnimatedValue("ANIMATION_COLOR_REVERSE")).intValue();
                // All six named properties must exist on the animator, since a missing one yields
                // null and unboxing it throws.
                int intValue5 = ((Integer) animation.getAnimatedValue("ANIMATION_RADIUS")).intValue();
                int intValue6 = ((Integer) animation.getAnimatedValue("ANIMATION_RADIUS_REVERSE")).intValue();
                int intValue7 = ((Integer) animation.getAnimatedValue("ANIMATION_STROKE")).intValue();
                int intValue8 = ((Integer) animation.getAnimatedValue("ANIMATION_STROKE_REVERSE")).intValue();
                StrokeAnimationValue strokeValue = strokeAnimation.value;
                strokeValue.color = intValue3;
                strokeValue.colorReverse = intValue4;
                strokeValue.radius = intValue5;
                strokeValue.radiusReverse = intValue6;
                strokeValue.stroke = intValue7;
                strokeValue.strokeReverse = intValue8;
                AnimationValueListener listener2 = strokeAnimation.listener;
                if (listener2 == null) {
                    return;
                }
                listener2.onValueUpdated(strokeValue);
                return;
            case 5:
                ((FractionHolder) obj).fraction = animation.getAnimatedFraction();
                return;
            case 6:
                ScaleAnimator scaleAnimator = (ScaleAnimator) obj;
                int intValue9 = ((Integer) animation.getAnimatedValue("ANIMATION_COLOR")).intValue();
                int intValue10 = ((Integer) animation.getAnimatedValue("ANIMATION_COLOR_REVERSE")).intValue();
                int intValue11 = ((Integer) animation.getAnimatedValue("ANIMATION_SCALE")).intValue();
                int intValue12 = ((Integer) animation.getAnimatedValue("ANIMATION_SCALE_REVERSE")).intValue();
                // Color and scale pairs come from four named properties and are written into the
                // shared ScaleAnimationValue before notifying.
                ScaleAnimationValue scaleValue = scaleAnimator.value;
                scaleValue.color = intValue9;
                scaleValue.colorReverse = intValue10;
                scaleValue.scale = intValue11;
                scaleValue.scaleReverse = intValue12;
                AnimationValueListener listener3 = scaleAnimator.listener;
                if (listener3 == null) {
                    return;
                }
                listener3.onValueUpdated(scaleValue);
                return;
            case 7:
                ((AnimatedDrawable) obj).invalidateSelf();
                return;
            case 8:
                IndicatorAnimation indicatorAnimation2 = (IndicatorAnimation) obj;
                int intValue13 = ((Integer) animation.getAnimatedValue("ANIMATION_COORDINATE")).intValue();
                CoordinateValue coordinateValue = (CoordinateValue) indicatorAnimation2.value;
                coordinateValue.coordinate = intValue13;
                AnimationValueListener listener4 = indicatorAnimation2.listener;
                if (listener4 == null) {
                    return;
                }
                listener4.onValueUpdated(coordinateValue);
                return;
            case 9:
                IndicatorAnimation indicatorAnimation3 = (IndicatorAnimation) obj;
                int intValue14 = ((Integer) animation.getAnimatedValue("ANIMATION_COORDINATE")).intValue();
                int intValue15 = ((Integer) animation.getAnimatedValue("ANIMATION_COORDINATE_REVERSE")).intValue();
                // Forward and reverse coordinates go into first and second of the shared pair.
                MutableIntPair mutableIntPair = (MutableIntPair) indicatorAnimation3.value;
                mutableIntPair.first = intValue14;
                mutableIntPair.second = intValue15;
                AnimationValueListener listener5 = indicatorAnimation3.listener;
                if (listener5 == null) {
                    return;
                }
                listener5.onValueUpdated(mutableIntPair);
                return;
            case 10:
                ((TabLayout) obj).scrollTo(((Integer) animation.getAnimatedValue()).intValue(), 0);
                return;
            case 11:
                ((TextInputLayout) obj).collapsingTextHelper.setExpansionFraction(((Float) animation.getAnimatedValue()).floatValue());
                return;
            case 12:
                float floatValue3 = ((Float) animation.getAnimatedValue()).floatValue();
                TextView textView = (TextView) obj;
                // The same factor on both axes keeps the text's proportions.
                textView.setScaleX(floatValue3);
                textView.setScaleY(floatValue3);
                return;
            default:
                // Any kind not matched above lands here, so target must be a PositionAnimation.
                PositionAnimation positionAnimation = (PositionAnimation) obj;
                PositionValue positionValue = positionAnimation.value;
                positionValue.position = (Integer) animation.getAnimatedValue();
                AnimationValueListener listener6 = positionAnimation.listener;
                if (listener6 == null) {
                    return;
                }
                listener6.onValueUpdated(positionValue);
                return;
        }
    }
}
