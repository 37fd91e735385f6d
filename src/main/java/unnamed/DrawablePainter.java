/*
 * Adapts an Android Drawable to a painter with remember lifecycle callbacks. The constructor sizes
 * the drawable to its intrinsic bounds and keeps alpha and intrinsic size in mutable state, plus a
 * lazily created drawable callback. onRemembered attaches that callback, shows the drawable and
 * starts any animation; onForgotten, and onAbandoned through it, undo these steps in reverse.
 * drawContent fits the drawable to the draw area and draws it on the native canvas between save
 * and restore.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class DrawablePainter extends ErrorSource implements RememberListener {

	public final Drawable drawable;
	public final MutableState alphaState;
	public final MutableState intrinsicSizeState;
	public final SynchronizedLazy callbackState;

	public DrawablePainter(Drawable drawable) {
		this.drawable = drawable;
		Integer num = 0;
		this.alphaState = androidx.compose.runtime.e.e(num);

		long currentOrientation = DrawableSizes.intrinsicSizeOf(drawable);
		this.intrinsicSizeState = androidx.compose.runtime.e.e(new OffsetValue(currentOrientation));

		TaskDispatcher2 callbackFactory = new TaskDispatcher2((byte) 5, this);
		// The callback object is built on the first getValue, which happens in onRemembered rather
		// than at construction.
		this.callbackState = new SynchronizedLazy(callbackFactory);

		// A negative intrinsic width or height means the drawable has no intrinsic size, so its
		// bounds are left alone until drawContent sets them.
		if (drawable.getIntrinsicWidth() >= 0 && drawable.getIntrinsicHeight() >= 0) {
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		}
	}

	@Override
	public final void onRemembered() {
		Object callback = this.callbackState.getValue();
		this.drawable.setCallback((android.graphics.drawable.Drawable.Callback) callback);
		this.drawable.setVisible(true, true);
		if (drawable instanceof Animatable) {
			((Animatable) drawable).start();
		}
	}

	@Override
	public final void onAbandoned() {
		onForgotten();
	}

	@Override
	public final void onForgotten() {
		// Animation is stopped before hiding, and the callback is cleared last so the drawable
		// keeps no reference to it after forgetting.
		Drawable drawable = this.drawable;
		if (drawable instanceof Animatable) {
			((Animatable) drawable).stop();
		}
		drawable.setVisible(false, false);
		drawable.setCallback(null);
	}

	@Override
	public final boolean applyAlpha(float alpha) {
		// Maps a 0 to 1 alpha onto 0 to 255; out-of-range input is clamped, e.g. 1.2 gives 306 and
		// then 255.
		int alpha2 = RangeUtils.coerceIn(MathHelpers.roundToInt(alpha * 255.0F), 0, 255);
		this.drawable.setAlpha(alpha2);
		return true;
	}

	@Override
	public final boolean applyColorFilter(ColorFilterHolder colorFilter) {
		// A null holder clears any filter on the drawable.
		ColorFilter colorFilter2 = colorFilter != null ? colorFilter.nativeFilter : null;
		this.drawable.setColorFilter(colorFilter2);
		return true;
	}

	@Override
	public final void applyLayoutDirection(LayoutDirection layoutDirection) {
		layoutDirection.getClass();
		// Ordinal 0 is passed as 0 and ordinal 1 as 1, the View values for left-to-right and
		// right-to-left; any other ordinal raises.
		int layoutDirection2 = layoutDirection.ordinal();
		if (layoutDirection2 != 0) {
			if (layoutDirection2 != 1) {
				Unreachable.raise();
				return;
			}
			layoutDirection2 = 1;
		}
		drawable.setLayoutDirection(layoutDirection2);
	}

	@Override
	public final long getIntrinsicSize() {
		return ((OffsetValue) intrinsicSizeState.getValue()).packedValue;
	}

	@Override
	public final void drawContent(ComposeScope drawScope) {
		Drawable drawable = this.drawable;
		ComposeLayerImpl canvas = drawScope.getDrawContext().getCanvas();
		((Number) alphaState.getValue()).intValue();
		try {
			try {
				canvas.save();
				int drawable2 = Build.VERSION.SDK_INT;
				int intValue = drawable2;
				// Bounds follow the draw size except for AnimatedImageDrawable on API 28 to 30,
				// which keeps its bounds and is scaled instead; a 200 by 100 draw area over a 100
				// by 50 intrinsic size gives scale 2, 2.
				if (intValue < 28 || intValue >= 31 || !(drawable instanceof AnimatedImageDrawable)) {
					drawable.setBounds(0, 0, MathHelpers.roundToInt(OffsetValue.getWidth(drawScope.getSize())), MathHelpers.roundToInt(OffsetValue.getHeight(drawScope.getSize())));
				} else {
					float c1 = OffsetValue.getWidth(drawScope.getSize());
					float c2 = OffsetValue.getWidth(getIntrinsicSize());
					float b1 = OffsetValue.getHeight(drawScope.getSize());
					canvas.scale(c1 / c2, b1 / OffsetValue.getHeight(getIntrinsicSize()));
				}
				Canvas nativeCanvas = CanvasHolder.canvas;
				drawable.draw(((AndroidCanvasAdapter) canvas).nativeCanvas);
			} finally {
				// Runs even when draw throws, so the scale or other canvas changes made after save
				// do not carry over to later drawing.
				canvas.restore();
			}
		} catch (Throwable e) {
			// Throwables leave unchanged and unwrapped, through the unchecked cast in
			// rethrowUnchecked.
			throw rethrowUnchecked(e);
		}
	}

	/**
	 * The cast to T is erased at runtime, so the original throwable is thrown as is while no
	 * checked exception is declared; the RuntimeException return type lets callers write throw.
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
