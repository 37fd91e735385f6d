/*
 * Supplies one of two values for a main activity on demand, chosen by mode: the activity's
 * onboarding view model factory, or a newly inflated ActivityMainBinding. Mode 1 returns the
 * factory field and fails if it was never set. Any other mode inflates the layout and checks its
 * views in a fixed order, with one nested null check per required child, and the first missing
 * child throws a NullPointerException naming its resource. The player's children are looked up
 * inside the player container and the rest in the root. Each call in binding mode inflates a new
 * view tree.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.calteto.android.appbase.ui.views.PlayerViewContainer;
import de.calteto.android.ui.AppActivity;

import kotlin.jvm.functions.Function0;

/**
 * The main activity's lazy values (BaseMainActivity): mode 1 the factory of its view models, mode
 * 2 its view binding, inflated from layout/activity_main. Moved out of LazyActivityBinder.
 */
public final class MainActivityLazy implements Function0<Object> {
    /**
     * Selects what invoke returns: 1 gives the view model factory and any other value gives the
     * binding.
     */
    public final byte mode;
    /**
     * The activity's factory field is read when invoke runs, not at construction, so it only has
     * to be set by then.
     */
    public final AppActivity activity;

    public MainActivityLazy(AppActivity appActivity, byte mode) {
        this.mode = mode;
        this.activity = appActivity;
    }

    @Override
    public final Object invoke() {
        ActivityMainBinding mainActivityBinding;
        switch (this.mode) {
            case 1:
                // The field is still null if invoke runs before the activity has assigned it.
                ViewModelFactory viewModelFactory = this.activity.onboardingViewModelFactory;
                if (viewModelFactory != null) {
                    return viewModelFactory;
                }
                // If throwUninitialized returns, throw null raises a NullPointerException, so this
                // branch never yields a value and never falls through into the binding case.
                PayloadUtils.throwUninitialized("onboardingViewModelFactory");
                throw null;
            default:
                // Inflates the activity layout and binds its required child views
                View view = this.activity.getLayoutInflater().inflate(2131558428, null, false);
                // id is set before each root-level lookup, so whichever throw is reached names the
                // first root child that was missing.
                int id = 2131361870;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131361870);
                if (frameLayout != null) {
                    id = 2131361871;
                    // The fragment containers are only checked for presence; the binding keeps no
                    // field for them.
                    if (((FragmentContainerView) ViewBindings.findChildViewById(view, 2131361871)) != null) {
                        // The root is cast only after two children were found, so a root of
                        // another type fails with a ClassCastException instead of the missing-view
                        // message.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        id = 2131361873;
                        if (((FragmentContainerView) ViewBindings.findChildViewById(view, 2131361873)) != null) {
                            id = 2131361875;
                            if (((FragmentContainerView) ViewBindings.findChildViewById(view, 2131361875)) != null) {
                                id = 2131361881;
                                // The player container is kept as a plain view first so that its
                                // own children can be searched inside it rather than in the root.
                                View containerView = ViewBindings.findChildViewById(view, 2131361881);
                                if (containerView != null) {
                                    PlayerViewContainer playerViewContainer = (PlayerViewContainer) containerView;
                                    // childId tracks the container's children separately from id,
                                    // so a miss inside the container is reported by the throw that
                                    // follows its nest.
                                    int childId = 2131361882;
                                    PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(containerView, 2131361882);
                                    if (playerView != null) {
                                        childId = 2131361883;
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(containerView, 2131361883);
                                        if (progressBar != null) {
                                            childId = 2131362035;
                                            FrameLayout innerFrameLayout = (FrameLayout) ViewBindings.findChildViewById(containerView, 2131362035);
                                            if (innerFrameLayout != null) {
                                                childId = 2131362257;
                                                // This layout, like the text view checked below,
                                                // only has to exist and is not kept in the binding.
                                                if (((ConstraintLayout) ViewBindings.findChildViewById(containerView, 2131362257)) != null) {
                                                    childId = 2131362258;
                                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(containerView, 2131362258);
                                                    if (imageView != null) {
                                                        childId = 2131362259;
                                                        if (((TextView) ViewBindings.findChildViewById(containerView, 2131362259)) != null) {
                                                            childId = 2131362260;
                                                            TextView textView = (TextView) ViewBindings.findChildViewById(containerView, 2131362260);
                                                            if (textView != null) {
                                                                childId = 2131362632;
                                                                ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(containerView, 2131362632);
                                                                if (composeView != null) {
                                                                    // The seven player views are grouped into their own
                                                                    // nested binding before the remaining root children
                                                                    // are looked up.
                                                                    ActivityMainBinding.PlayerLayout listenerBinding = new ActivityMainBinding.PlayerLayout(playerViewContainer, playerView, progressBar, innerFrameLayout, imageView, textView, composeView);
                                                                    // Back to root-level ids: a miss from here on falls
                                                                    // out to the throw just after this nest, not to the
                                                                    // last one.
                                                                    id = 2131361948;
                                                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131361948);
                                                                    if (linearLayout != null) {
                                                                        id = 2131361949;
                                                                        BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewBindings.findChildViewById(view, 2131361949);
                                                                        if (bottomNavigationView != null) {
                                                                            id = 2131362266;
                                                                            View sheetView = ViewBindings.findChildViewById(view, 2131362266);
                                                                            if (sheetView != null) {
                                                                                // The sheet view is wrapped in its own binding, and
                                                                                // the cast assumes it is a FrameLayout.
                                                                                ActivityMainBinding.MiniPlayerLayout bottomSheetBinding = new ActivityMainBinding.MiniPlayerLayout((FrameLayout) sheetView);
                                                                                id = 2131362749;
                                                                                TextView rootTextView = (TextView) ViewBindings.findChildViewById(view, 2131362749);
                                                                                if (rootTextView != null) {
                                                                                    // The found views are passed in the constructor's
                                                                                    // order; the views that were only checked are left
                                                                                    // out.
                                                                                    mainActivityBinding = new ActivityMainBinding(constraintLayout, frameLayout, listenerBinding, linearLayout, bottomNavigationView, bottomSheetBinding, rootTextView);
                                                                                    return mainActivityBinding;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                    // Reached when a root-level view after the player
                                                                    // container is missing; id holds the one that
                                                                    // failed.
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Reached when a player child is missing; childId names it,
                                    // resolved through the container's resources.
                                    throw new NullPointerException("Missing required view with ID: ".concat(containerView.getResources().getResourceName(childId)));
                                }
                            }
                        }
                    }
                }
                // Reached when an earlier root-level child, up to and including the player
                // container, is missing.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
    }
}
