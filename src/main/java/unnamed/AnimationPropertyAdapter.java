/*
 * One Property subclass drives many animation targets: the byte type fixed at construction picks
 * the switch branch that get and set run, and each branch casts target and value to the classes it
 * expects. Types 0 to 4 move view bounds from PointF values. Types 5, 7, 10 and 11 turn a Float
 * progress into angles and colors on the target's shared ProgressArc list and then invalidate its
 * RingDrawable, while 6 and 8 only store an endProgress that the next 5 or 7 update reads. The
 * remaining types pass values to a LevelDrawable, a SwitchThumb or a view's clip bounds.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Property;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public final class AnimationPropertyAdapter extends Property {

	/**
	 * Must match the runtime classes the animator supplies, or the first cast throws
	 * ClassCastException; any value outside 0 to 13 falls to the default branches, which treat
	 * target as a View and value as a Rect.
	 */
	public final byte type;

	public AnimationPropertyAdapter(Class clazz, String name, byte type) {
		super(clazz, name);
		this.type = type;
	}

	@Override
	public final Object get(Object target) {
		switch (type) {
		case 0: {
			PointHolder ph = (PointHolder) target;
			return null;
		}
		case 1: {
			PointHolder ph = (PointHolder) target;
			return null;
		}
		case 2: {
			View v = (View) target;
			return null;
		}
		case 3: {
			View v = (View) target;
			return null;
		}
		case 4: {
			View v = (View) target;
			return null;
		}
		case 5: {
			SpinnerState state = (SpinnerState) target;
			return state.progress;
		}
		case 6: {
			SpinnerState state = (SpinnerState) target;
			return state.endProgress;
		}
		case 7: {
			RingState state = (RingState) target;
			return state.progress;
		}
		case 8: {
			RingState state = (RingState) target;
			return state.endProgress;
		}
		case 9: {
			LevelDrawable ld = (LevelDrawable) target;
			return ld.getLevelValue();
		}
		case 10: {
			SweepState state = (SweepState) target;
			return state.progress;
		}
		case 11: {
			ArcState state = (ArcState) target;
			return state.endProgress;
		}
		case 12: {
			SwitchThumb thumb = (SwitchThumb) target;
			return thumb.thumbPosition;
		}
		case 13: {
			View view = (View) target;
			// Type 13 reads through ViewBounds.IMPL, pairing with the Float-based
			// setClipBoundsCompat in set.
			return ViewBounds.IMPL.getClipBoundsCompat(view);
		}
		default: {
			View view = (View) target;
			return view.getClipBounds();
		}
		}
	}

	@Override
	public final void set(Object target, Object value) {
		switch (type) {
		case 0: {
			PointHolder ph = (PointHolder) target;
			PointF point = (PointF) value;
			ph.left = Math.round(point.x);
			ph.top = Math.round(point.y);
			// Corner updates are counted separately, and bounds are applied only when both
			// counters match, so paired top-left and bottom-right animators commit one setBounds
			// per pair: A gives counts (1,0) and waits, B gives (1,1), which applies and resets
			// both to 0.
			ph.counterA++;
			if (ph.counterA == ph.counterB) {
				ViewBounds.setBounds(ph.view, ph.left, ph.top, ph.right, ph.bottom);
				ph.counterA = 0;
				ph.counterB = 0;
			}
			return;
		}
		case 1: {
			PointHolder ph = (PointHolder) target;
			PointF point = (PointF) value;
			ph.right = Math.round(point.x);
			ph.bottom = Math.round(point.y);
			ph.counterB++;
			if (ph.counterA == ph.counterB) {
				ViewBounds.setBounds(ph.view, ph.left, ph.top, ph.right, ph.bottom);
				ph.counterA = 0;
				ph.counterB = 0;
			}
			return;
		}
		case 2: {
			View view = (View) target;
			PointF point = (PointF) value;
			// Moves only the bottom-right corner; the current left and top are kept.
			ViewBounds.setBounds(view, view.getLeft(), view.getTop(), Math.round(point.x), Math.round(point.y));
			return;
		}
		case 3: {
			View view = (View) target;
			PointF point = (PointF) value;
			// Moves only the top-left corner; the current right and bottom are kept.
			ViewBounds.setBounds(view, Math.round(point.x), Math.round(point.y), view.getRight(), view.getBottom());
			return;
		}
		case 4: {
			View view = (View) target;
			PointF point = (PointF) value;
			int left = Math.round(point.x);
			int top = Math.round(point.y);
			// Translates without resizing: point (10.4, 20.6) on a 100x50 view gives bounds (10,
			// 21, 110, 71).
			ViewBounds.setBounds(view, left, top, left + view.getWidth(), top + view.getHeight());
			return;
		}
		case 5: {
			SpinnerState state = (SpinnerState) target;
			float progress = state.progress = (Float) value;
			// Progress is scaled onto a 5400-unit timeline (0.5 gives offset 2700) and a base
			// rotation of progress times 1520; the arc starts 20 behind that rotation.
			int offset = (int)(progress * 5400f);
			ProgressInterpolator interpolator = state.interpolator;
			ArrayList<ProgressArc> arcs = (ArrayList<ProgressArc>) state.segments;
			ProgressArc arc = arcs.get(0);
			float rotation = progress * 1520f;
			arc.start = -20f + rotation;
			arc.end = rotation;
			for (int i = 0; i < 4; i++) {
				// Each of four 667-unit windows adds up to 250 times its interpolated fraction, to
				// the end from START_OFFSETS and to the start from END_OFFSETS.
				float fraction = MathUtils.fraction(offset, SpinnerState.START_OFFSETS[i], 667);
				arc.end += interpolator.getInterpolation(fraction) * 250f;

				fraction = MathUtils.fraction(offset, SpinnerState.END_OFFSETS[i], 667);
				arc.start += interpolator.getInterpolation(fraction) * 250f;
			}

			float shift = arc.start;
			float offsetStart = arc.end - arc.start;
			float offsetEnd = offsetStart * state.endProgress;
			// endProgress pulls the start toward the end by that share of the sweep, and dividing
			// by 360 gives fractions of a full circle: start 100, end 300 and endProgress 0.5 give
			// start 200/360 and end 300/360.
			arc.start = (shift + offsetEnd) / 360f;
			arc.end = arc.end / 360f;

			for (int i = 0; i < 4; i++) {
				// The first 333-unit window whose fraction is strictly between 0 and 1 blends two
				// neighbouring palette colors, wrapping by modulo: four colors, rotationOffset 3
				// and i 2 give indices 1 and 2. If no window is in range, the color stays as it
				// was. The palette must be non-empty or the modulo throws ArithmeticException.
				float fraction2 = MathUtils.fraction(offset, SpinnerState.COLOR_OFFSETS[i], 333);
				if (fraction2 > 0f && fraction2 < 1f) {
					int[] colors = state.palette.colors;
					int index = (i + state.rotationOffset) % colors.length;
					int nextIndex = (index + 1) % colors.length;
					int color = colors[index];
					int color2 = colors[nextIndex];
					arc.color = ArgbUtils.blend(interpolator.getInterpolation(fraction2), color, color2);
					break;
				}
			}

			((RingDrawable) state.drawable).invalidateSelf();
			return;
		}
		case 6: {
			SpinnerState state = (SpinnerState) target;
			// Only stored; it takes effect on the next type 5 update, which reads endProgress.
			state.endProgress = (Float) value;
			return;
		}
		case 7: {
			RingState state = (RingState) target;
			float progress = state.progress = (Float) value;
			// A 6000-unit timeline: rotation is progress times 1080, and each 500-unit window
			// starting at an OFFSETS entry adds up to 90 times its interpolated fraction.
			int offset = (int)(progress * 6000f);
			TimeInterpolator interpolator = state.interpolator;
			ArrayList<ProgressArc> arcs = (ArrayList<ProgressArc>) state.segments;
			ProgressArc arc = arcs.get(0);
			float rotation = progress * 1080f;
			float growth = 0f;
			for (int ringOffset : RingState.OFFSETS) {
				float ringFraction = MathUtils.fraction(offset, ringOffset, 500);
				growth += interpolator.getInterpolation(ringFraction) * 90f;
			}
			arc.angle = rotation + growth;

			float shiftFraction = interpolator.getInterpolation(
					MathUtils.fraction(offset, 0, 3000));
			float shiftFraction2 = interpolator.getInterpolation(
					MathUtils.fraction(offset, 3000, 3000));
			// Takes the difference of the interpolated first and second 3000-unit halves and
			// passes it with BOUNDS[0] and BOUNDS[1] to MediaUtils.lerp.
			float shiftDelta = shiftFraction - shiftFraction2;
			arc.start = 0f;
			arc.end = MediaUtils.lerp(
					RingState.BOUNDS[0],
					RingState.BOUNDS[1],
					shiftDelta);
			if (state.endProgress > 0f) {
				// A positive endProgress shrinks the end proportionally: end 0.8 with endProgress
				// 0.25 becomes 0.6.
				arc.end = (1f - state.endProgress) * arc.end;
			}

			for (int i = 0; i < RingState.OFFSETS.length; i++) {
				int colorOffset = RingState.OFFSETS[i];
				// Same blending as type 5, but the windows are 100 units long and fractions of
				// exactly 0 or 1 also count.
				float colorFraction = MathUtils.fraction(offset, colorOffset, 100);
				if (colorFraction >= 0f && colorFraction <= 1f) {
					int[] colors = state.palette.colors;
					int index = (i + state.rotationOffset) % colors.length;
					int nextIndex = (index + 1) % colors.length;
					int color = colors[index];
					int color2 = colors[nextIndex];
					arc.color = ArgbUtils.blend(interpolator.getInterpolation(colorFraction), color, color2);
					break;
				}
			}

			((RingDrawable) state.drawable).invalidateSelf();
			return;
		}
		case 8: {
			RingState state = (RingState) target;
			state.endProgress = (Float) value;
			return;
		}
		case 9: {
			LevelDrawable ld = (LevelDrawable) target;
			float value2 = (Float) value;
			// Exact float comparison; equal values skip the redraw.
			if (ld.level != value2) {
				ld.level = value2;
				ld.invalidateSelf();
			}
			return;
		}
		case 10: {
			SweepState state = (SweepState) target;
			float progress = state.progress = (Float) value;
			// Needs at least three arcs. The arcs share boundaries, so they tile 0 to 1: arc 0
			// runs from 0 to the first boundary, arc 1 from there to a second boundary taken at a
			// fixed offset along the same curve, and arc 2 from there to 1.
			int offset = (int)(progress * 333f);
			ArrayList<ProgressArc> arcs = (ArrayList<ProgressArc>) state.segments;
			ProgressArc arc = arcs.get(0);
			arc.start = 0f;
			float anchorFraction = MathUtils.fraction(offset, 0, 667);

			arc = arcs.get(0);
			ProgressArc arc2 = arcs.get(1);
			ProgressInterpolator interpolator = state.interpolator;
			arc2.start = interpolator.getInterpolation(anchorFraction);
			arc.end = arc2.start;

			arc = arcs.get(1);
			arc2 = arcs.get(2);
			arc.end = interpolator.getInterpolation(anchorFraction + 0.49925038f);
			arc2.start = arc.end;

			arcs.get(2).end = 1f;
			// While restartColor is set and arc 1 ends before 1, colors shift one arc outward, arc
			// 0 takes palette[colorIndex] and the flag is cleared. Arc 1's color is copied into
			// arc 2 before arc 1 is overwritten.
			if (state.restartColor && arcs.get(1).end < 1f) {
				ProgressArc prev = arcs.get(1);
				arcs.get(2).color = prev.color;

				prev = arcs.get(0);
				arcs.get(1).color = prev.color;

				arcs.get(0).color = state.palette.colors[state.colorIndex];
				state.restartColor = false;
			}

			((RingDrawable) state.drawable).invalidateSelf();

			return;
		}
		case 11: {
			ArcState state = (ArcState) target;
			float progress = state.endProgress = (Float) value;
			// The value goes into endProgress, not progress. Arc i reads index 2i of START_TIMES,
			// DURATIONS and interpolators for its start and index 2i+1 for its end, so each array
			// needs twice as many entries as there are arcs. Results are clamped to 0 to 1.
			int offset = (int)(progress * 1800f);
			Interpolator[] interpolators = state.interpolators;
			ArrayList<ProgressArc> arcs = (ArrayList<ProgressArc>) state.segments;
			for (int i = 0; i < arcs.size(); i++) {
				ProgressArc arc = arcs.get(i);

				float headFraction = MathUtils.fraction(offset, ArcState.START_TIMES[i * 2], ArcState.DURATIONS[i * 2]);
				arc.start = interpolators[i * 2].getInterpolation(headFraction);
				arc.start = CoroutineUtils.clamp(arc.start, 0f, 1f);

				float tailFraction = MathUtils.fraction(offset, ArcState.START_TIMES[i * 2 + 1], ArcState.DURATIONS[i * 2 + 1]);
				arc.end = interpolators[i * 2 + 1].getInterpolation(tailFraction);
				arc.end = CoroutineUtils.clamp(arc.end, 0f, 1f);
			}

			// Paints every arc with palette[colorIndex] once, then clears the flag.
			if (state.restartColor) {
				for (ProgressArc arc : arcs) {
					arc.color = state.palette.colors[state.colorIndex];
				}
				state.restartColor = false;
			}

			((RingDrawable) state.drawable).invalidateSelf();
			return;
		}
		case 12: {
			SwitchThumb thumb = (SwitchThumb) target;
			thumb.setThumbPosition((Float) value);
			return;
		}
		case 13: {
			View view = (View) target;
			// Type 13 takes a Float fraction rather than a Rect.
			float fraction = (Float) value;
			ViewBounds.IMPL.setClipBoundsCompat(view, fraction);
			return;
		}
		default: {
			View view = (View) target;
			Rect rect = (Rect) value;
			view.setClipBounds(rect);
			return;
		}
		}
	}
}
