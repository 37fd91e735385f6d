/*
 * Full-size clickable teaser text in the normal font, with the word PRIME coloured and the text
 * from "radio." onward underlined. A click launches PrimeTeaserActivity, reports a tracking event
 * chosen by location, then notifies the optional OnClickDispatcher. location comes from the XML
 * attribute or from setLocation; the dispatcher comes only from the code constructor. Outside edit
 * mode, init injects the tracker that every click uses.
 */
package de.calteto.android.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import de.calteto.android.R;
import de.calteto.android.activity.PrimeTeaserActivity;
import de.calteto.android.di.android.InjectingActivity;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.util.DeveloperUtils;
import de.calteto.player.util.FontManager;

import javax.inject.Inject;

import timber.log.Timber;

public class PrimeTextViewDINNormal extends AppCompatTextView {


    private static final String TAG = PrimeTextViewDINNormal.class.getSimpleName();

    /**
     * the location of the view, used to pick the tracking event on click
     */
    private int location;


    @Inject
    Tracker tracker;

    private OnClickDispatcher mOnClickDispatcher;

    public PrimeTextViewDINNormal(Context context, OnClickDispatcher onClickDispatcher) {
        super(context);
        if (!isInEditMode()) {
            init(context);
        }
        // Set after init, but the listener reads this field at click time, so it still sees the
        // dispatcher.
        mOnClickDispatcher = onClickDispatcher;
    }


    public PrimeTextViewDINNormal(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!isInEditMode()) {
            init(context);
        }

        // load the attributes of the view
        TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.PrimeTextViewDINNormal, 0, 0);
        try {
            // Index 0 is the first attribute of the PrimeTextViewDINNormal styleable; without it,
            // location stays 0, the station-detail case. Recycling in finally frees the array even
            // if reading fails.
            location = a.getInteger(0, 0);
        } finally {
            a.recycle();
        }

    }

    /**
     * The context must be an InjectingActivity, or the cast before the font is set fails.
     */
    private void init(Context context) {
        setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        ((InjectingActivity) context).getComponent().inject(PrimeTextViewDINNormal.this);

        setTypeface(FontManager.getInstance().getFont(FontManager.NORMAL));

        Resources resources = context.getResources();
        setBackgroundColor(resources.getColor(R.color.prime_teaser_list_item_background));

        String linkText = resources.getString(R.string.prime_teaser_text);

        SpannableString spannableString = new SpannableString(linkText);

        final ForegroundColorSpan fcs1 = new ForegroundColorSpan(resources.getColor(R.color.prime_color));
        // The string must contain "PRIME", or indexOf gives -1 and setSpan rejects the negative
        // start. If PRIME starts at 12, the span runs from 12 to 17, end exclusive, covering its
        // five letters.
        int indexOfPrime = linkText.indexOf("PRIME");
        spannableString.setSpan(fcs1,
                indexOfPrime,
                indexOfPrime + 5,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Underlines from the first "radio." to the end; that substring must also be present.
        spannableString.setSpan(new UnderlineSpan(),
                linkText.indexOf("radio."),
                linkText.length(),
                0);
        setText(spannableString);

        setGravity(Gravity.CENTER);
        setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View view) {
                PrimeTeaserActivity.launch(view.getContext());

                // 1 is list item, 2 pre-roll screen, 3 home screen, 0 station detail; any other
                // value launches without tracking.
                switch (location) {
                    case 1:
                        tracker.trackPrimeTeaserClickListItem();
                        break;

                    case 2:
                        tracker.trackPrimeTeaserClickPrerollScreen();
                        break;

                    case 3:
                        tracker.trackPrimeTeaserClickHomeScreen();
                        break;

                    case 0:
                        tracker.trackPrimeTeaserClickStationDetail();
                        break;

                    default:
                }

                // no dispatcher is set when the view is inflated from XML
                if (mOnClickDispatcher != null) {
                    mOnClickDispatcher.clicked();
                }
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        Timber.tag(TAG).d("setVisibility() called with: visibility => [" + DeveloperUtils.getVisibilityString(visibility) + "]");
        super.setVisibility(visibility);
    }

    /**
     * Overrides the XML value; it is read on each click, so it affects later clicks.
     */
    public void setLocation(int location) {
        this.location = location;
    }

    /**
     * Run on each click after the launch and the tracking call.
     */
    public interface OnClickDispatcher {
        void clicked();
    }
}
