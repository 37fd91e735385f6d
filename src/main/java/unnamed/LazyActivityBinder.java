/*
 * Provides lazily run actions for an AppActivity, with the mode byte choosing which action runs.
 * Only mode 0 is handled here: it calls handle() on the activity's controller and returns Unit.
 * Any other mode throws IllegalArgumentException, with the mode in the message.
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

public final class LazyActivityBinder implements Function0<Object> {
    public final byte mode;
    public final AppActivity activity;

    public LazyActivityBinder(AppActivity appActivity, byte mode) {
        this.mode = mode;
        this.activity = appActivity;
    }

    @Override
    public final Object invoke() {
        // The mode is fixed in the constructor, so the same instance always takes the same branch.
        switch (this.mode) {
            case 0:
                int i = AppActivity.DEFAULT_TAB;
                this.activity.getController().handle();
                return kotlin.Unit.INSTANCE;
            default:
                // Modes 1 (the view model factory) and 2 (the activity's view binding) are
                // MainActivityLazy.
                throw new IllegalArgumentException("mode " + this.mode);
        }
    }
}
