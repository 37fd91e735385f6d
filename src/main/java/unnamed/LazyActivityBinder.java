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

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.calteto.android.appbase.ui.views.PlayerViewContainer;
import de.calteto.android.ui.AppActivity;

public final class LazyActivityBinder implements ComposeLambda2 {
    public final byte mode;
    public final AppActivity activity;

    public LazyActivityBinder(AppActivity appActivity, byte mode) {
        this.mode = mode;
        this.activity = appActivity;
    }

    @Override
    public final Object invoke() {
        MainActivityBinding mainActivityBinding;
        switch (this.mode) {
            case 0:
                int i = AppActivity.DEFAULT_TAB;
                this.activity.getController().handle();
                return agb.a;
            case 1:
                ViewModelFactory viewModelFactory = this.activity.onboardingViewModelFactory;
                if (viewModelFactory != null) {
                    return viewModelFactory;
                }
                ObjectsUtil.throwUninitialized("onboardingViewModelFactory");
                throw null;
            default:
                // Inflates the activity layout and binds its required child views
                View view = this.activity.getLayoutInflater().inflate(2131558428, null, false);
                int id = 2131361870;
                FrameLayout frameLayout = (FrameLayout) CoroutineUtils2.findChildViewById(view, 2131361870);
                if (frameLayout != null) {
                    id = 2131361871;
                    if (((FragmentContainerView) CoroutineUtils2.findChildViewById(view, 2131361871)) != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        id = 2131361873;
                        if (((FragmentContainerView) CoroutineUtils2.findChildViewById(view, 2131361873)) != null) {
                            id = 2131361875;
                            if (((FragmentContainerView) CoroutineUtils2.findChildViewById(view, 2131361875)) != null) {
                                id = 2131361881;
                                View containerView = CoroutineUtils2.findChildViewById(view, 2131361881);
                                if (containerView != null) {
                                    PlayerViewContainer playerViewContainer = (PlayerViewContainer) containerView;
                                    int childId = 2131361882;
                                    PlayerView playerView = (PlayerView) CoroutineUtils2.findChildViewById(containerView, 2131361882);
                                    if (playerView != null) {
                                        childId = 2131361883;
                                        ProgressBar progressBar = (ProgressBar) CoroutineUtils2.findChildViewById(containerView, 2131361883);
                                        if (progressBar != null) {
                                            childId = 2131362035;
                                            FrameLayout innerFrameLayout = (FrameLayout) CoroutineUtils2.findChildViewById(containerView, 2131362035);
                                            if (innerFrameLayout != null) {
                                                childId = 2131362257;
                                                if (((ConstraintLayout) CoroutineUtils2.findChildViewById(containerView, 2131362257)) != null) {
                                                    childId = 2131362258;
                                                    ImageView imageView = (ImageView) CoroutineUtils2.findChildViewById(containerView, 2131362258);
                                                    if (imageView != null) {
                                                        childId = 2131362259;
                                                        if (((TextView) CoroutineUtils2.findChildViewById(containerView, 2131362259)) != null) {
                                                            childId = 2131362260;
                                                            TextView textView = (TextView) CoroutineUtils2.findChildViewById(containerView, 2131362260);
                                                            if (textView != null) {
                                                                childId = 2131362632;
                                                                ComposeView composeView = (ComposeView) CoroutineUtils2.findChildViewById(containerView, 2131362632);
                                                                if (composeView != null) {
                                                                    ListenerBinding listenerBinding = new ListenerBinding(playerViewContainer, playerView, progressBar, innerFrameLayout, imageView, textView, composeView);
                                                                    id = 2131361948;
                                                                    LinearLayout linearLayout = (LinearLayout) CoroutineUtils2.findChildViewById(view, 2131361948);
                                                                    if (linearLayout != null) {
                                                                        id = 2131361949;
                                                                        BottomNavigationView bottomNavigationView = (BottomNavigationView) CoroutineUtils2.findChildViewById(view, 2131361949);
                                                                        if (bottomNavigationView != null) {
                                                                            id = 2131362266;
                                                                            View sheetView = CoroutineUtils2.findChildViewById(view, 2131362266);
                                                                            if (sheetView != null) {
                                                                                BottomSheetBinding bottomSheetBinding = new BottomSheetBinding((byte) 0, (FrameLayout) sheetView);
                                                                                id = 2131362749;
                                                                                TextView rootTextView = (TextView) CoroutineUtils2.findChildViewById(view, 2131362749);
                                                                                if (rootTextView != null) {
                                                                                    mainActivityBinding = new MainActivityBinding(constraintLayout, frameLayout, listenerBinding, linearLayout, bottomNavigationView, bottomSheetBinding, rootTextView);
                                                                                    return mainActivityBinding;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                    ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                                                                    return null;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    ErrorReporter.report("Missing required view with ID: ".concat(containerView.getResources().getResourceName(childId)));
                                    return null;
                                }
                            }
                        }
                    }
                }
                ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                return null;
        }
    }
}
