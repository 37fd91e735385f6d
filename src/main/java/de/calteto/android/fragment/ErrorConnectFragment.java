/*
 * Shows an error screen with a message and a retry button, and tracks it as either a no-internet
 * or a server-down screen. The text and the flag travel in the fragment arguments built by
 * prepareArguments. onResume reads them back and calls showErrorMsg, which needs the views found
 * in onCreateView. Pressing retry asks the hosting BaseActivity to run onResumeProc and swaps the
 * message for a progress bar until showErrorMsg is called again.
 */
package de.calteto.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.calteto.android.R;
import de.calteto.android.activity.BaseActivity;
import de.calteto.android.tracking.LinkEvent;
import de.calteto.android.tracking.ScreenEvent;

public class ErrorConnectFragment extends BaseTrackingFragment {
    private static final String TAG = ErrorConnectFragment.class.getSimpleName();
    private static final String INPUT_ERROR_TEXT = "errorText";
    private static final String INPUT_IS_NO_INTERNET = "isNoInternet";

    private Button bRetry;
    private TextView tvErrorText;
    private ProgressBar mProgressBar;
    private boolean isNoInternet;

    public static ErrorConnectFragment newInstance(String errorText, boolean isNoInternet) {
        ErrorConnectFragment frag = new ErrorConnectFragment();
        frag.setArguments(prepareArguments(errorText, isNoInternet));
        return frag;
    }

    /**
     * Public so callers can build the same argument bundle without creating the fragment; a null
     * errorText is stored as null.
     */
    public static Bundle prepareArguments(String errorText, boolean isNoInternet) {
        final Bundle bundle = new Bundle();
        bundle.putString(INPUT_ERROR_TEXT, errorText);
        bundle.putBoolean(INPUT_IS_NO_INTERNET, isNoInternet);

        return bundle;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so the fragment object and its fields
        // survive activity recreation while the views are rebuilt in onCreateView.
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Defaults to true when the flag is missing, so the no-internet case is tracked unless the
        // arguments say otherwise; getArguments itself must not be null here.
        isNoInternet = getArguments().getBoolean(INPUT_IS_NO_INTERNET, true);

        trackScreen();
        showErrorMsg(getArguments().getString(INPUT_ERROR_TEXT), isNoInternet);
    }

    private void trackScreen() {
        ScreenEvent event = new ScreenEvent();
        if (isNoInternet) {
            event.event = ScreenEvent.ScreenEventTypes.ERROR_ON_BOARDING_NO_INTERNET;
        } else {
            event.event = ScreenEvent.ScreenEventTypes.ERROR_ON_BOARDING_SERVER_DOWN;
        }
        mTracker.trackScreen(event);
    }

    /**
     * Must only be called after onCreateView, because it dereferences the view fields set there.
     * It also updates isNoInternet so the tracked screen type matches the message shown.
     */
    public void showErrorMsg(String errorText, boolean isNoInternet) {
        tvErrorText.setText(errorText);
        bRetry.setVisibility(View.VISIBLE);
        tvErrorText.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        this.isNoInternet = isNoInternet;
        trackScreen();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_connect_error, container, false);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout_error_box);
        bRetry = (Button) layout.findViewById(R.id.button_retry);
        mProgressBar = (ProgressBar) layout.findViewById(R.id.progressBar);

        // On click the hosting activity is cast to BaseActivity, so this fragment must only be
        // placed in a BaseActivity. tvErrorText is assigned later in this method but before any
        // click can happen.
        bRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).onResumeProc();
                bRetry.setVisibility(View.GONE);
                tvErrorText.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                mTracker.trackLink(LinkEvent.RETRY);
            }
        });

        tvErrorText = (TextView) view.findViewById(R.id.tv_label);
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
