/*
 * Placeholder panel with two lines of text and an action button, filled in by bindContent.
 * Construction inflates layout_no_content into this layout, and onFinishInflate then binds the
 * child views. bindContent sets the texts, stores the intent, tracker and tracking event, and
 * makes the panel visible. A button click starts that intent and reports the event, so bindContent
 * must run before any click.
 */
package de.calteto.android.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.calteto.android.R;
import de.calteto.android.tracking.ButtonEvent;
import de.calteto.android.tracking.Tracker;

/**
 * Common view used to signify that there is no content for the given configuration.
 * <p>
 * Consists of two textual descriptions and a button with an action.
 */
public class NoContentView extends LinearLayout {

    @BindView(R.id.tvNoContentText1) TextView tvText1;
    @BindView(R.id.tvNoContentText2) TextView tvText2;
    @BindView(R.id.btnNoContentAction) Button btAction;

    private Tracker mTracker;
    private Intent mActionIntent;
    private ButtonEvent mButtonTrackingEvent;

    public NoContentView(Context context) {
        super(context);
        init();
        if (!isInEditMode()) {
        }
    }

    public NoContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        if (!isInEditMode()) {
        }
    }

    public NoContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the XML children are added; it fills tvText1, tvText2 and btAction and routes
        // button clicks to doAction.
        ButterKnife.bind(this);
    }

    private void init() {
        inflate(getContext(), R.layout.layout_no_content, this);
    }

    public void bindContent(Tracker tracker, String headerText, String descriptionText, String buttonText, ButtonEvent buttonEvent, Intent actionIntent) {
        tvText1.setText(headerText);
        tvText2.setText(descriptionText);
        btAction.setText(buttonText);
        mActionIntent = actionIntent;
        setVisibility(VISIBLE);
        mButtonTrackingEvent = buttonEvent;
        mTracker = tracker;
    }

    public void setGone() {
        setVisibility(GONE);
    }

    @OnClick(R.id.btnNoContentAction)
    void doAction() {
        // mActionIntent and mTracker stay null until bindContent runs, so a click before then has
        // no intent and no tracker to use.
        getContext().startActivity(mActionIntent);
        mTracker.trackButton(mButtonTrackingEvent);
    }
}
