/*
 * Walks a view tree to deliver window-insets animation start, progress and end events, as well as
 * insets, to callbacks kept in each view's tag. Each dispatch reads the view's callback, lets it
 * handle the event, then recurses into ViewGroup children. Only dispatchEnd always descends; the
 * other walks stop below a view whose callback has dispatchMode 0. The static interpolators are
 * shared constants built once.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import java.util.List;

public final class TransitionDispatcher extends AnimationImpl {
	public static final PathInterpolator pathInterpolator;
	public static final TableInterpolator defaultTweenSpec;
	public static final DecelerateInterpolator decelerateInterpolator;
	public static final AccelerateInterpolator accelerateInterpolator;

	public TransitionDispatcher(int id, Interpolator interpolator, long time) {
		super(id, interpolator, time);
	}

	static {
		pathInterpolator = new PathInterpolator(0.0f, 1.1f, 0.0f, 1.0f);
		defaultTweenSpec = new TableInterpolator((byte)0);
		decelerateInterpolator = new DecelerateInterpolator(1.5f);
		accelerateInterpolator = new AccelerateInterpolator(1.5f);
	}

	public static void dispatchStart(View view, InsetsAnimationCompat animation) {
		boolean ret;
		InsetsCallback state = TransitionDispatcher.getViewState(view);
		if(state == null) {
			ret = false;
		}
		else {
			state.onStart(animation);
			// dispatchMode 0 stops descent into the children; any other mode lets them receive the
			// event as well.
			ret = state.dispatchMode == 0 ? true : false;
		}
		if(!ret && view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup)view;
			for(int child = 0; child < group.getChildCount(); child++) {
				TransitionDispatcher.dispatchStart(group.getChildAt(child), animation);
			}
		}
	}

	/**
	 * Always visits every descendant, so each callback gets lastInsets. ret carries down whether
	 * an ancestor with dispatchMode 0 already took the end event; in that case onEnd is skipped
	 * for the whole subtree.
	 */
	public static void dispatchEnd(View view, InsetsAnimationCompat animation, Preferences insets, boolean ret) {
		InsetsCallback state = TransitionDispatcher.getViewState(view);
		if(state != null) {
			state.lastInsets = insets;
			if(!ret) {
				state.onEnd(animation);
				ret = state.dispatchMode == 0;
			}
		}
		if(view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup)view;
			for(int child = 0; child < group.getChildCount(); child++) {
				TransitionDispatcher.dispatchEnd(group.getChildAt(child), animation, insets, ret);
			}
		}
	}

	public static void dispatchInsets(View view, Preferences insets, List runningAnims) {
		boolean ret;
		InsetsCallback state = TransitionDispatcher.getViewState(view);
		// A callback may replace the insets, and children then receive the returned insets, not
		// the original ones.
		Preferences childInsets = state == null ? insets : state.onInsets(insets, runningAnims);
		if(state == null) {
			ret = false;
		}
		else {
			ret = state.dispatchMode == 0 ? true : false;
		}
		if(!ret && view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup)view;
			for(int child = 0; child < group.getChildCount(); child++) {
				TransitionDispatcher.dispatchInsets(group.getChildAt(child), childInsets, runningAnims);
			}
		}
	}

	public static void dispatchProgress(View view, InsetsAnimationCompat animation, DefaultSaver bounds) {
		boolean ret;
		InsetsCallback state = TransitionDispatcher.getViewState(view);
		if(state == null) {
			ret = false;
		}
		else {
			state.onProgress(animation, bounds);
			ret = state.dispatchMode == 0 ? true : false;
		}
		if(!ret && view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup)view;
			for(int child = 0; child < group.getChildCount(); child++) {
				TransitionDispatcher.dispatchProgress(group.getChildAt(child), animation, bounds);
			}
		}
	}

	public static InsetsCallback getViewState(View view) {
		// The callback sits under a fixed tag id; a missing tag or a tag of another type yields
		// null, and the view is treated as having no callback.
		Object tag = view.getTag(2131362846);
		return tag instanceof CallbackTag ? ((CallbackTag)tag).callback : null;
	}
}
