/*
 * Holds the main screen's views as public final fields that only the constructors fill, from views
 * found elsewhere, so nothing here looks a view up or checks it for null. The outer binding's root
 * is the ConstraintLayout. PlayerLayout and MiniPlayerLayout each bind one part of the layout in
 * the same way, and the outer binding holds one of each.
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
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.calteto.android.appbase.ui.views.PlayerViewContainer;

/**
 * View binding of layout/activity_main (2131558428). LazyActivityBinder finds the views and builds
 * it; BaseMainActivity reads the fields.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout fragmentContainer;
    public final PlayerLayout playerLayout;
    public final LinearLayout contentLayout;
    public final BottomNavigationView bottomNavigation;
    public final MiniPlayerLayout miniPlayerLayout;
    public final TextView toastText;

    /**
     * The parameters follow the fields' declaration order, and each value is stored as given.
     */
    public ActivityMainBinding(ConstraintLayout root, FrameLayout fragmentContainer, PlayerLayout playerLayout, LinearLayout contentLayout, BottomNavigationView bottomNavigation, MiniPlayerLayout miniPlayerLayout, TextView toastText) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
        this.playerLayout = playerLayout;
        this.contentLayout = contentLayout;
        this.bottomNavigation = bottomNavigation;
        this.miniPlayerLayout = miniPlayerLayout;
        this.toastText = toastText;
    }

    /**
     * The ConstraintLayout return type narrows ViewBinding's View, so callers get the root's own
     * type without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /** The player's container (2131361881) with the player view as its main child. */
    public static final class PlayerLayout implements ViewBinding {
        /**
         * Root of the player's part; getRoot returns this container, not the PlayerView held in
         * child.
         */
        public final PlayerViewContainer root;
        public final PlayerView child;
        public final ProgressBar progress;
        public final FrameLayout fullscreenFrame;
        public final ImageView headerIcon;
        public final TextView headerTitle;
        public final ComposeView composeView;

        /**
         * As in the outer constructor, each value is stored as given, in field order.
         */
        public PlayerLayout(PlayerViewContainer root, PlayerView child, ProgressBar progress, FrameLayout fullscreenFrame, ImageView headerIcon, TextView headerTitle, ComposeView composeView) {
            this.root = root;
            this.child = child;
            this.progress = progress;
            this.fullscreenFrame = fullscreenFrame;
            this.headerIcon = headerIcon;
            this.headerTitle = headerTitle;
            this.composeView = composeView;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    /** The mini player's frame (2131362266), which is its own root. */
    public static final class MiniPlayerLayout implements ViewBinding {
        /**
         * The only view of this binding; getRoot returns it too, so its root and child are the
         * same FrameLayout.
         */
        public final FrameLayout child;

        public MiniPlayerLayout(FrameLayout child) {
            this.child = child;
        }

        @Override
        public View getRoot() {
            return child;
        }
    }
}
