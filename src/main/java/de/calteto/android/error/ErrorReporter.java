/*
 * Listens on an Otto bus for error and clear events and shows each error either as an overlay that
 * slides in from the top of the screen or as a Snackbar. The caller registers with the bus and
 * attaches a root view and an activity. Error events are handled one second later on the main
 * looper, and an event is skipped when its message equals a static last event that every instance
 * shares. Animator listeners drive a four-state machine for the overlay, and a delayed runnable
 * closes non-persistent messages after three seconds. detach clears the views and the activity, so
 * later events are dropped.
 */
package de.calteto.android.error;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import de.calteto.android.R;
import de.calteto.android.activity.BaseActivity;
import de.calteto.android.activity.LaunchActivity;
import de.calteto.android.event.ClearErrorEvent;
import de.calteto.android.event.ErrorEvent;
import de.calteto.android.network.ConnectivityMonitor;
import de.calteto.android.tracking.LinkEvent;
import de.calteto.android.tracking.Tracker;

import javax.inject.Inject;

public class ErrorReporter {

    private static final String TAG = ErrorReporter.class.getSimpleName();
    /**
     * Delay in milliseconds between receiving an error event and handling it in onErrorEvent.
     */
    public static final int TIME_BETWEEN_ERRORS = 1000;
    /**
     * Static, so every ErrorReporter instance shares the last shown event. A new event with the
     * same message text is ignored until a ClearErrorEvent sets this back to null.
     */
    private static ErrorEvent mLastErrorEvent = null;
    /**
     * The duration of the opening animation for the overlay
     */
    private static final int SLIDE_IN_DURATION_MILLIS = 250;

    /**
     * The duration of the closing animation for the overlay
     */
    private static final int SLIDE_OUT_DURATION_MILLIS = 500;

    /**
     * The time that the overlay will remain visible after opening
     */
    private static final int OVERLAY_VISIBLE_PERIOD_MILLIS = 3000;
    /**
     * The latest Snackbar, kept so that onClearErrorEvent can dismiss it.
     */
    Snackbar snackBar;
    /**
     * Root view passed to attach. It is the Snackbar's parent and gives the context for the
     * connectivity check.
     */
    private View contentView;
    /**
     * Possible states of the overlay
     */
    private enum OverlayState {
        Closed,
        Opening,
        Open,
        Closing
    }
    /**
     * Values stored in mLastSnackbarError so showSnackBarPersistent can tell which Snackbar kind
     * it showed last.
     */
    private static final short SNACKBAR_ERROR_NO_INTERNET = 1;
    private static final short SNACKBAR_ERROR_SERVER_DOWN = 2;
    private static final short SNACKBAR_ERROR_SLOW_INTERNET = 3;


    /**
     * True only when bindView found the overlay container and both of its child views. show and
     * showSnackBarPersistent return early while this is false.
     */
    private boolean mIsBound;
    /**
     * Keep track of the overlay state
     */
    private OverlayState mState = OverlayState.Closed;

    /**
     * The actual view for the error reporter
     */
    private View mErrorReportingView;

    private TextView mErrorTextView;

    private ImageView mCloseImageView;

    /**
     * The last animator started by animateOpen or animateClose. It is cancelled when show reopens
     * from Closing and when immediateClose runs.
     */
    private ViewPropertyAnimator mAnimator;

    /**
     * The constructor replaces this with a handler on the main looper.
     */
    private Handler mHandler = new Handler();

    /**
     * Posted by show for non-persistent events. It is removed when a new message arrives during
     * Open or Opening, and by immediateClose.
     */
    private Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            animateClose();
        }
    };

    private final Bus mBus;
    private Activity mActivity;

    public void setTracker(Tracker tracker) {
        mTracker = tracker;
    }

    private Tracker mTracker;
    /**
     * The kind of the last Snackbar shown, holding one of the SNACKBAR_ERROR codes or 0 before any
     * Snackbar.
     */
    private short mLastSnackbarError;

    @Inject
    public ErrorReporter(Bus bus) {
        mBus = bus;
        // Binding the handler to the main looper makes the delayed error handling and the
        // auto-hide run on the UI thread, where views and animators are touched.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Register this ErrorReporter with the Bus
     */
    public void register()
    {
        mBus.register(this);
    }

    /**
     * Unregister this ErrorReporter from the Bus
     */
    public void unregister()
    {
        mBus.unregister(this);
    }

    /**
     * Attach this ErrorReporter to the passed view
     */
    public void attach(View view, Activity activity)
    {
        // The view is bound first, and mIsBound shows whether the overlay was found. The activity
        // is stored in either case.
        bindView(view);
        mActivity=activity;
    }

    /**
     * Detach this ErrorReporter from the view it is currently attached to
     */
    public void detach()
    {
        unbindView();
    }

    /**
     * Callback when a new error event occurs
     */
    @Subscribe
    public void onErrorEvent(final ErrorEvent errorEvent)
    {
        // The duplicate check runs when the delayed runnable runs, not when the event arrives. Two
        // equal events posted close together therefore lead to one display: the first runnable
        // records its event, and the second finds the same message.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, two no-internet events in a row show once, until a ClearErrorEvent
                // resets mLastErrorEvent.
                if (mLastErrorEvent == null || mLastErrorEvent.getMsg().compareTo(errorEvent.getMsg()) != 0) {
                    // An event that arrives while no activity is attached is dropped without being
                    // recorded, so it does not block the same message later.
                    if (mActivity != null) {
                        mLastErrorEvent = errorEvent;
                        if (mActivity instanceof LaunchActivity) {
                            // On a LaunchActivity, which is checked before BaseActivity, codes 2,
                            // 4 and 5 go to the activity's connect-error fragment instead of the
                            // overlay. ErrorEvent sets 2 for no network and 4 for server
                            // unavailable.
                            if (errorEvent.getErrorCode() == 2 ||
                                    errorEvent.getErrorCode() == 4 ||
                                    errorEvent.getErrorCode() == 5) {
                                ((LaunchActivity) mActivity).showErrorConnectFragment(errorEvent.getErrorCode());
                            } else {
                                show();
                            }
                        } else if (mActivity instanceof BaseActivity) {
                            // The event is already recorded as the last one, so while the activity
                            // shows its content-not-available state, the same message stays
                            // suppressed even though nothing appears.
                            if (!((BaseActivity) mActivity).isContentNotAvailableShown()) {
                                // Network and server errors go to the Snackbar. Every other event
                                // uses the overlay.
                                if (mLastErrorEvent.isSnackBarErrorMsg()) {
                                    showSnackBarPersistent();
                                } else {
                                    show();
                                }
                            }
                        }
                    }
                }
            }
        },TIME_BETWEEN_ERRORS);
    }

    /**
     * Callback when the ClearErrorEvent is posted. This is a request to clear this ErrorReporter
     */
    @Subscribe
    public void onClearErrorEvent(ClearErrorEvent clearErrorEvent)
    {
        // Clearing the last event lets the same message show again.
        mLastErrorEvent = null;
        if(snackBar!=null)
            snackBar.dismiss();
        // An immediate clear hides the overlay without animation and cancels any pending
        // auto-hide. Otherwise animateClose runs, which does nothing unless the overlay is fully
        // Open.
        if (clearErrorEvent.isImmediate())
            immediateClose();
        else
            animateClose();
    }

    /**
     * Animate opening the overlay. If the overlay is closing then it will fast forward to
     * the position which the close animation was in before opening
     */
    private void show() {
        if (mLastErrorEvent == null || !mIsBound)
            return;

        // An empty message is logged and also cleared as the last event, so it never blocks a
        // later event.
        if (TextUtils.isEmpty(mLastErrorEvent.getMsg())) {
            Log.w(TAG, "Error Event contained no message");
            mLastErrorEvent = null;
            return;
        }

        mErrorTextView.setText(mLastErrorEvent.getMsg());
        mCloseImageView.setVisibility(mLastErrorEvent.isIsColseButtonVisible() ? View.VISIBLE : View.GONE);

        switch (mState) {
            // From Closed, the view is first placed above the screen and then slid down.
            case Closed:
                animateOpen(false);
                break;
            case Open:
            case Opening:
                // Animation is playing or completed - make sure the view will disappear later
                mHandler.removeCallbacks(mHideRunnable);
                break;
            case Closing:
                // Cancel the closing animation and re-open the view
                mAnimator.cancel();
                animateOpen(true);
                break;
        }

        // Persistent events stay until the close button or a ClearErrorEvent closes them. Every
        // other show schedules the close 3000 ms later.
        if (!mLastErrorEvent.isPersistent())
            mHandler.postDelayed(mHideRunnable, OVERLAY_VISIBLE_PERIOD_MILLIS);
    }
    private void showSnackBarPersistent(){
        if (mLastErrorEvent == null || !mIsBound)
            return;
        // Text for non-persistent events. It stays empty unless code 2 or code 4 below sets it.
        String message="";
        switch (mLastErrorEvent.getErrorCode()){
            case 2:
                // For code 2, the text is set only when ConnectivityMonitor reports connectivity
                // for the content view's context. Otherwise only an error is logged.
                if (contentView != null && ConnectivityMonitor.isNetworkConnectivity(contentView.getContext())) {
                    message = mActivity.getResources().getString(R.string.rde_msg_error_no_internet_snackbar);
                    // Returns without showing anything when this kind was also the last Snackbar
                    // shown, so a kind does not appear twice in a row.
                    if(mLastSnackbarError==SNACKBAR_ERROR_NO_INTERNET)
                        return;
                    mLastSnackbarError=SNACKBAR_ERROR_NO_INTERNET;
                }else{
                Log.e(TAG, "No internet Snackbar was almost shown in case of internet connection");
                }
                break;
            case 4:
                if(mLastSnackbarError==SNACKBAR_ERROR_SERVER_DOWN)
                    return;
                message=mActivity.getResources().getString(R.string.rde_msg_error_no_server_snackbar);
                mLastSnackbarError=SNACKBAR_ERROR_SERVER_DOWN;
                break;
        }

        // Persistent events, such as the no-internet event from ErrorEvent, show their own message
        // until dismissed. Others show the text chosen above for the long duration.
        if(mLastErrorEvent.isPersistent())
            snackBar=Snackbar.make(contentView, mLastErrorEvent.getMsg(), Snackbar.LENGTH_INDEFINITE);
        else
            snackBar=Snackbar.make(contentView, message, Snackbar.LENGTH_LONG);
        // Retry asks a BaseActivity to run its resume processing again, and records a retry tap
        // when a tracker is set.
        snackBar.setAction(mActivity.getResources().getString(R.string.retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mActivity instanceof BaseActivity){
                            ((BaseActivity) mActivity).onResumeProc();
                        }else if (mActivity != null) {
                            Log.e(TAG, "Activity of this type is not handleable:" + mActivity.getClass().getSimpleName());
                        }
                        if(mTracker!=null)
                            mTracker.trackSnackbar(LinkEvent.RETRY);

                    }
                })
                .setActionTextColor(mActivity.getResources().getColor(R.color.radio_green));
        // The Snackbar's own views are restyled. The text view takes 75% of the screen width (for
        // example 810 of 1080 pixels) at the snack_bar_height dimension, centered on at most two
        // lines. The action is right-aligned.
        final View snackbarView = snackBar.getView();
        TextView snktxtView=(TextView)snackbarView.findViewById(R.id.snackbar_text);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (displayMetrics.widthPixels * 0.75), (int) mActivity.getResources().getDimension(R.dimen.snack_bar_height));
        snktxtView.setLayoutParams(layoutParams);
        snktxtView.setPadding(5, 5, 5, 5);
        snktxtView.setGravity(Gravity.CENTER);
        snktxtView.setMaxLines(2);
        TextView snkTextviewAction = (TextView) snackbarView.findViewById(R.id.snackbar_action);
        snkTextviewAction.setGravity(Gravity.RIGHT);
        snackBar.show();
    }
    /**
     * Slide open this view from the top of the screen
     *
     * @param restart false to start the animation from above the screen, true to continue from the current position
     */
    private void animateOpen(boolean restart)
    {
        if (!restart) {
            // Don't reset the position if we're just changing directions
            mErrorReportingView.setY(-mErrorReportingView.getHeight());
        }

        // Fades in while sliding back to zero translation. The listener makes the view visible and
        // sets Opening at the start, and sets Open at the end. show and animateClose depend on
        // these states.
        mAnimator = mErrorReportingView.animate()
                .setDuration(SLIDE_IN_DURATION_MILLIS)
                .alpha(1f)
                .translationY(0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mErrorReportingView.setVisibility(View.VISIBLE);
                        mState = OverlayState.Opening;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mState = OverlayState.Open;
                    }
                });
    }

    /**
     * Slide closed this view off the top of the screen
     */
    private void animateClose()
    {
        // Closing starts only from Open. A request made while Closed, Opening or Closing does
        // nothing.
        if (mState == OverlayState.Open) {

            // Slides up by the view's height from its current position while fading out. At the
            // end, the view is hidden and the state returns to Closed.
            mAnimator = mErrorReportingView.animate()
                    .setDuration(SLIDE_OUT_DURATION_MILLIS)
                    .alpha(0f)
                    .translationYBy(-mErrorReportingView.getHeight())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            mState = OverlayState.Closing;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mState = OverlayState.Closed;
                            mErrorReportingView.setVisibility(View.GONE);
                        }
                    });
        }
    }

    private void bindView(View view)
    {
        // The overlay container must be a descendant of the given view. contentView is stored
        // whether or not the container is found.
        mErrorReportingView = view.findViewById(R.id.container_error_overlay);
        contentView=view;
        if (mErrorReportingView == null)
        {
            mIsBound = false;
            Log.e(TAG,
                    "The View does not contain an ErrorReportingView with id: " +
                            R.id.container_error_overlay);
        }
        else
        {
            mErrorTextView = (TextView) mErrorReportingView.findViewById(R.id.textView_errorMessage);
            mCloseImageView = (ImageView) mErrorReportingView.findViewById(R.id.imageView_close);

            // Both child views are required. Without them mIsBound stays false and no close
            // listener is set.
            if (mErrorTextView == null || mCloseImageView == null)
            {
                Log.e(TAG, "The ErrorReportingView does not the required views");
                mIsBound = false;
                return;
            }

            mCloseImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    animateClose();
                }
            });

            mIsBound = true;
        }
    }

    private void unbindView() {
        // Marks the reporter unbound first, so show and showSnackBarPersistent return early. It
        // then closes without animation before dropping the references to the views and the
        // activity.
        mIsBound = false;
        immediateClose();
        mErrorReportingView = null;
        mErrorTextView = null;
        mCloseImageView = null;
        contentView=null;
        mActivity = null;
    }

    private void immediateClose() {
        if (mAnimator != null) {
            // The listener is removed before cancel, so the listener callbacks that cancel
            // triggers cannot change the state or visibility that this method sets.
            mAnimator.setListener(null);
            mAnimator.cancel();
        }

        if (mErrorReportingView != null)
            mErrorReportingView.setVisibility(View.GONE);

        // Removes a pending auto-hide so it cannot run against a closed or unbound overlay.
        mHandler.removeCallbacks(mHideRunnable);
        mState = OverlayState.Closed;
    }
}
