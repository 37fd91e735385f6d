/*
 * Finishes a fragment's animator-driven transition once the animation ends. It ends the
 * container's view transition on the view, applies the operation's final state when popping or
 * when that state is GONE, and passes the effect on. It logs at verbose level when the fragment
 * manager allows it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

public final class FragmentTransitionEndListener extends AnimatorListenerAdapter {
    public final ViewGroup container;
    public final View view;
    public final boolean isPop;
    public final androidx.fragment.app.i0 operation;
    public final androidx.fragment.app.e effect;

    public FragmentTransitionEndListener(ViewGroup viewGroup, View view, boolean isPop, androidx.fragment.app.i0 operation, androidx.fragment.app.e effect) {
        super();
        this.container = viewGroup;
        this.view = view;
        this.isPop = isPop;
        this.operation = operation;
        this.effect = effect;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Fails with a NullPointerException on a null animator.
        animator.getClass();
        ViewGroup viewGroup = this.container;
        View view = this.view;
        // Must run first so the container stops holding the view for the transition.
        viewGroup.endViewTransition(view);
        boolean pop = this.isPop;
        androidx.fragment.app.i0 operation = this.operation;
        // For a push whose final state is not GONE, the view's state is left unchanged here.
        if (pop || operation.a == OperationState.GONE) {
            OperationState finalState = operation.a;
            view.getClass();
            finalState.applyState(view, viewGroup);
        }
        androidx.fragment.app.e effect = this.effect;
        effect.c.a.c(effect);
        // Level 2 is Log.VERBOSE.
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has ended.");
        }
    }
}
