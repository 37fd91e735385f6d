/*
 * Abstract base for the app's activities that ties shared services to the Android lifecycle. The
 * injected error reporter is registered in onCreate, attached to the content view in onResume,
 * detached in onPause and unregistered in onDestroy. Tracker hooks run in onStart and onStop. For
 * German-language sessions outside LaunchActivity and MainActivity, an IRLSession is initialised
 * in onCreate, started in onStart and terminated in onStop and onDestroy, and each termination
 * first clears its static context through reflection. Static helpers tint a Toolbar's icons,
 * titles and overflow button with one colour filter, partly deferred through the view message
 * queue and a global layout listener.
 */
package de.calteto.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;

import com.adjust.sdk.Adjust;
import com.newrelic.agent.android.NewRelic;
import com.squareup.otto.Bus;

import de.peltezo.lib.IRLSession;
import de.calteto.android.R;
import de.calteto.android.error.ErrorReporter;
import de.calteto.android.inject.components.InjectingActivity;
import de.calteto.android.interfaces.MediaConsumer;
import de.calteto.android.module.Modules;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.util.LocaleUtils;
import de.calteto.android.util.MenuUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public abstract class BaseActivity extends InjectingActivity {

    private static final String TAG = BaseActivity.class.getSimpleName();
    private static final boolean LOG_LIFECYCLE = false;
    protected Handler mHandler;
    /**
     * When this is set, onDestroy unregisters it from mBus before dropping both references.
     */
    protected Object mBusEventListener;
    @Inject
    Bus mBus;
    @Inject
    ErrorReporter mErrorReporter;
    @Inject
    protected Tracker mTracker;

    private boolean mIsContentNotAvailableShown = false;

    private static long mFirstTimeDefaultStationId;

    public static long getFirstTimeDefaultStationId() {
        return mFirstTimeDefaultStationId;
    }

    public boolean isContentNotAvailableShown() {
        return mIsContentNotAvailableShown;
    }

    public void setIsContentNotAvailableShown(boolean isContentNotAvailableShown) {
        mIsContentNotAvailableShown = isContentNotAvailableShown;
    }

    @Override
    public List<Object> getModules() {
        // The activity modules are appended in place, so the list returned by super must be
        // mutable.
        List<Object> modules = super.getModules();
        modules.addAll(Arrays.asList(Modules.activityList(this)));
        return modules;
    }

    public BaseActivity() {
        // A no-arg Handler binds to the Looper of the thread that constructs the activity.
        // onDestroy drops the reference.
        mHandler = new Handler();
    }

    @Override
    protected void onDestroy() {
        final boolean isGermanLanguage = LocaleUtils.isGermanLanguage();
        // The same gate appears before every IRLSession call: a German locale, and the activity is
        // neither a LaunchActivity nor a MainActivity.
        if (isGermanLanguage && !(this instanceof LaunchActivity) && !(this instanceof MainActivity)) {
            agofPatchReleaseStaticContextToPreventMemoryLeak();
            IRLSession.terminateSession();
        }
        logLifeCycle("onDestroy()");
        mErrorReporter.unregister();
        unbindDrawables(getWindow().getDecorView().getRootView());
        mHandler = null;
        // The listener is unregistered before mBus is nulled on the next lines. In the reverse
        // order, this call would throw a NullPointerException.
        if (mBusEventListener != null) {
            mBus.unregister(mBusEventListener);
        }
        mBus = null;
        mBusEventListener = null;
        mErrorReporter = null;
        // The support FragmentManager's getFragments may return null, hence the check. Each
        // MediaConsumer fragment releases its media components before super.onDestroy runs.
        if (getSupportFragmentManager().getFragments() != null) {
            for (Fragment frag : getSupportFragmentManager().getFragments()) {
                if (frag instanceof MediaConsumer) {
                    ((MediaConsumer) frag).clearMediaComponents();
                }
            }
        }
        super.onDestroy();
    }

    private void agofPatchReleaseStaticContextToPreventMemoryLeak() {
        try {
            // The private static field mContext of IRLSession is set to null, so the session stops
            // referencing this activity. A null target works only because the field is static. Any
            // failure, such as a missing field, is printed and swallowed, so the lifecycle
            // callback still completes.
            Field field = IRLSession.class.getDeclaredField("mContext");
            field.setAccessible(true);
            field.set(null, null);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        logLifeCycle("onStart()");
        super.onStart();
        // This is called after super.onStart. onStop calls the matching stop hook before
        // super.onStop, so the two hooks bracket the visible period.
        mTracker.onActivityStartedThirdPartyTracking();

        final boolean isGermanLanguage = LocaleUtils.isGermanLanguage();
        if (isGermanLanguage && !(this instanceof LaunchActivity) && !(this instanceof MainActivity)) {
            // This pairs with terminateSession in onStop, so each start/stop cycle of the activity
            // opens and closes one session.
            IRLSession.startSession();
        }
    }

    @Override
    protected void onRestart() {
        logLifeCycle("onRestart()");
        super.onRestart();
    }

    @Override
    protected void onResume() {
        logLifeCycle("onResume()");
        super.onResume();
        Adjust.onResume();

        // debug exceptions
        mErrorReporter.attach(findViewById(android.R.id.content), this);
    }

    @Override
    protected void onPause() {
        logLifeCycle("unbind()");
        super.onPause();
        Adjust.onPause();

        // debug exceptions
        mErrorReporter.detach();
    }

    @Override
    protected void onStop() {
        logLifeCycle("onStop()");
        mTracker.onActivityStoppedThirdPartyTracking();

        final boolean isGermanLanguage = LocaleUtils.isGermanLanguage();
        if (isGermanLanguage && !(this instanceof LaunchActivity) && !(this instanceof MainActivity)) {
            agofPatchReleaseStaticContextToPreventMemoryLeak();
            IRLSession.terminateSession();
        }
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logLifeCycle("onCreate()");
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.general_background);
        // Monitoring is started on every onCreate, using the app key from string resources.
        NewRelic.withApplicationToken(getString(R.string.new_relic_app_key)).start(getApplication());
        // Fade animations replace the default transition into this activity.
        overridePendingTransition(R.anim.fade_in_activity, R.anim.fade_out_activity);

        // set up exception reporting
        mErrorReporter.register();
        mErrorReporter.setTracker(mTracker);

        final boolean isGermanLanguage = LocaleUtils.isGermanLanguage();
        if (isGermanLanguage && !(this instanceof LaunchActivity) && !(this instanceof MainActivity)) {
            // if German, start IVW tracker only for the ".de" app
            final String validationString = getString(R.string.app_name);
            // Only builds whose app_name string contains ".de" initialise the session here.
            if (validationString.contains(".de")) {
                IRLSession.initIRLSession(this, getString(R.string.ivw_app_tag), true);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored intent is replaced, so later getIntent calls return the newest intent instead
        // of the one that launched the activity.
        setIntent(intent);
    }

    public abstract void onResumeProc();

    private void logLifeCycle(String message) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * popBackStack only queues a pop, so getBackStackEntryCount does not drop while the loop runs.
     * For three entries at the start, i runs 0, 1, 2 and three pops are queued.
     */
    protected void clearBakcStack() {
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
            fm.popBackStack();
        }
    }

    /**
     * This must run after a layout holding a Toolbar with id toolbar has been set, or findViewById
     * returns null. Menu clicks are delegated to MenuUtils together with the tracker, and icons,
     * titles and overflow are tinted white.
     */
    protected void initToolBar() {

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setDrawingCacheBackgroundColor(0xFFFFFFFF);
        toolbar.setTitleTextColor(0xFFFFFFFF);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                return MenuUtils.onOptionsItemSelected(BaseActivity.this, menuItem, mTracker);
            }
        });

        colorizeToolbar(this, toolbar, getResources().getColor(R.color.white));
    }

    public void setToolbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * The method walks only the toolbar's direct children. It uses MULTIPLY, which multiplies each
     * colour channel by the given colour, so a white icon takes that colour and a black one stays
     * black.
     */
    public static void colorizeToolbar(Activity act, Toolbar toolbar, int toolbarIconsColor) {

        final PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(toolbarIconsColor, PorterDuff.Mode.MULTIPLY);

        for (int i = 0; i < toolbar.getChildCount(); i++) {
            final View v = toolbar.getChildAt(i);

            //Step 1 : Changing the color of back button (or open drawer button).
            if (v instanceof ImageButton) {
                //Action Bar back button
                ((ImageButton) v).getDrawable().setColorFilter(colorFilter);
            }

            if (v instanceof ActionMenuView) {
                for (int j = 0; j < ((ActionMenuView) v).getChildCount(); j++) {

                    //Step 2: Changing the color of any ActionMenuViews - icons that are not back button, nor text, nor overflow menu icon.
                    final View innerView = ((ActionMenuView) v).getChildAt(j);

                    if (innerView instanceof ActionMenuItemView) {
                        // getCompoundDrawables returns four slots: left, top, right and bottom.
                        // Empty slots are null and are skipped.
                        final int drawablesCount = ((ActionMenuItemView) innerView).getCompoundDrawables().length;
                        for (int k = 0; k < drawablesCount; k++) {
                            if (((ActionMenuItemView) innerView).getCompoundDrawables()[k] != null) {
                                // Set the color filter via the view's message queue so it won't be influenced by further lifecycle callbacks.
                                final int finalK = k;
                                // finalK copies the loop index because the anonymous Runnable can
                                // only capture a final local. The drawable is fetched again when
                                // the runnable runs.
                                innerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((ActionMenuItemView) innerView).getCompoundDrawables()[finalK].setColorFilter(colorFilter);
                                    }
                                });
                            }
                        }
                    }
                }
            }

            //Step 3: Changing the color of title and subtitle.
            toolbar.setTitleTextColor(toolbarIconsColor);
            toolbar.setSubtitleTextColor(toolbarIconsColor);

            //Step 4: Changing the color of the Overflow Menu icon.
            setOverflowButtonColor(act, colorFilter);
        }
    }

    /**
     * It's important to set overflowDescription atribute in styles, so we can grab the reference to the overflow menu button.
     * Check your activities styles.
     */
    private static void setOverflowButtonColor(final Activity act, final PorterDuffColorFilter colorFilter) {
        // The overflow button is found by its content description, which is the appcompat overflow
        // description string.
        final String overflowDescription = act.getString(R.string.abc_action_menu_overflow_description);
        final ViewGroup decorView = (ViewGroup) act.getWindow().getDecorView();
        final ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        // The overflow button may not exist until layout has run, so the search is done in a
        // global layout callback.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final ArrayList<View> outViews = new ArrayList<View>();
                decorView.findViewsWithText(outViews, overflowDescription,
                    View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                // If nothing matches yet, the listener stays registered and the search repeats on
                // the next layout pass.
                if (outViews.isEmpty()) {
                    return;
                }
                @SuppressWarnings("deprecation") final
                View overflow = outViews.get(0);
                // Only the first match is tinted. AppCompatImageView and ImageButton both expose
                // setColorFilter, and other view types are left untouched.
                if (overflow instanceof AppCompatImageView) {
                    final AppCompatImageView end = (AppCompatImageView) overflow;
                    end.setColorFilter(colorFilter);
                } else if (overflow instanceof ImageButton) {
                    final ImageButton end = (ImageButton) overflow;
                    end.setColorFilter(colorFilter);
                }
                // The listener is removed only after a match was found, so the tint is applied
                // once per installed listener.
                removeOnGlobalLayoutListener(decorView, this);
            }
        });
    }

    /*
     * Method for handling deprecated {@link android.view.ViewTreeObserver ViewTreeObserver.removeGlobalOnLayoutListener()} and the newer
     * {@link android.view.ViewTreeObserver ViewTreeObserver.removeOnGlobalLayoutListener()} in a uniform manner.
     */
    private static void removeOnGlobalLayoutListener(final View v, final ViewTreeObserver.OnGlobalLayoutListener listener) {
        // removeOnGlobalLayoutListener exists only from API 16. Older versions offer just the
        // deprecated removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT < 16) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

}
