/*
 * Base class for screens with their own toolbar. It installs the toolbar as the activity's support
 * action bar, shows the title in a separate text view, adds a cast button from the default action
 * bar menu and routes the navigation icon to the activity's up navigation. It also runs an idle
 * timer: when playerManager is not active at view creation, autoHideRunnable is posted for three
 * minutes and, if the fragment still has its view and playerManager is still inactive, it tells
 * the host about the idle timeout. onDestroyView removes the runnable again.
 */
package de.calteto.android.appbase.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.android.gms.cast.framework.CastButtonFactory;

import de.calteto.android.appbase.R;

import i.b.a.i_2;
import i.i.i.o_2;
import i.i.i.x;

import java.util.concurrent.TimeUnit;

import app.common.core.base.di.ComponentHolder;
import app.common.core.base.di.FragmentComponent;
import app.common.core.base.ui.fragment.BaseFragment;
import app.common.core.base.ui.fragment.ToolbarInsetsListener;
import app.common.core.domain.data.AdRepository;

public abstract class ToolbarFragment extends BaseFragment {
    public static final String TAG = ToolbarFragment.class.getSimpleName();
    /**
     * Kept apart from the text view so a title set before the view exists is still applied in
     * onViewCreated.
     */
    public String title;
    /**
     * Three minutes, i.e. 180000 ms.
     */
    public static final long HIDE_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(3L);

    /**
     * Only isActive is read, to decide whether the idle timer is started and whether it fires.
     */
    public AdRepository playerManager;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;

    @Override
    public void onInsetsChanged(x insets) {
        // nothing to do
    }

    @Override
    public void inject(ComponentHolder holder) {
        FragmentComponent component = (FragmentComponent) holder;
        // Takes only the ad repository from the component instead of calling
        // component.inject(this) as the list fragments do.
        playerManager = component.adRepositoryProvider.get();
    }

    @Override
    public void restoreState(Bundle savedState) {
        // A null bundle leaves title as it is.
        if (savedState != null) {
            String restoreTitle = savedState.getString("BUNDLE_KEY_TITLE");
            setTitle(restoreTitle);
        }
    }

    public void setBackNavigationIcon() {
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
    }

    public void setTitle(String title) {
        this.title = title;
        // An empty or null title is stored but not shown, so the text view keeps its previous
        // text; before the view is bound the title is only stored.
        if (null != mToolbarTitle && !TextUtils.isEmpty(title)) {
            mToolbarTitle.setText(this.title);
        }
    }

    /**
     * @param activity the activity containing this fragment
     * @param view     the View that was clicked.
     */
    public void navigateUp(Activity activity, View view) {
        // The hosting activity must be an i_2; any other activity throws ClassCastException here.
        i_2 actionBarActivity = (i_2) activity;
        actionBarActivity.onSupportNavigateUp();
    }

    public void setupNavigation() {
        Activity activity = getActivity();
        // Returns without changes when the fragment is detached or the toolbar was not bound.
        if (null == activity || null == mToolbar) return;

        setBackNavigationIcon();

        mToolbar.setNavigationOnClickListener((view) -> {
            navigateUp(activity, view);
        });
    }

    @Override
    public void onDestroyView() {
        v.a.a.a(TAG).k("onDestroyView() called");
        // The view still exists during onDestroyView, so requireView works; removing the runnable
        // keeps the idle callback from firing after teardown.
        requireView().removeCallbacks(autoHideRunnable);

        // Drops the click lambda that captured the activity.
        if (null != mToolbar) mToolbar.setNavigationOnClickListener(null);

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        o_2.m(view, new ToolbarInsetsListener(this));

        i_2 appCompatActivity = (i_2) requireActivity();
        final Activity activity = appCompatActivity;

        setBackNavigationIcon();
        // setSupportActionBar must come before getSupportActionBar below, which then returns the
        // action bar for this toolbar.
        appCompatActivity.setSupportActionBar(this.mToolbar);

        if (null != mToolbar) {
            setBackNavigationIcon();
            mToolbar.setNavigationOnClickListener((clickView) -> {
                navigateUp(activity, clickView);
            });
        }

        i.b.a.a actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            if (null != mToolbarTitle) {
                // Shows whatever setTitle or restoreState stored, null included, while setTitle
                // itself skips empty titles.
                mToolbarTitle.setText(this.title);
            }
            actionBar.m(true);
            actionBar.o(false);
            actionBar.n(true);
        }

        // The default action bar menu is inflated each time the view is created, and the cast
        // button is set up on its menu_action_cast item using the application context.
        if (getView() != null && null != mToolbar) {
            mToolbar.inflateMenu(R.menu.menu_actionbar_default);
            Menu menu = mToolbar.getMenu();
            CastButtonFactory.setUpMediaRouteButton(mToolbar.getContext().getApplicationContext(),
                    menu,
                    R.id.menu_action_cast);
        }

        // No timer is posted when playerManager is already active; the runnable checks isActive
        // again because the state may change during the three minutes.
        if (!playerManager.isActive()) {
            // notify the host after a period of inactivity
            view.postDelayed(autoHideRunnable, HIDE_DELAY_MILLIS);
        }
    }

    public final Runnable autoHideRunnable = new Runnable() {
        @Override
        public void run() {
            // isAdded and getView cover the fragment being detached or its view destroyed before
            // the delay ran out.
            if (isAdded() && getView() != null) {
                if (!playerManager.isActive()) {
                    // Fires at most once per posting; nothing posts the runnable again from here.
                    host.onIdleTimeout();
                }
            }
        }
    };
}
