/*
 * Handles taps on an ad view. It asks the fetcher for the click-through URL, then records a click
 * with the fetcher's tracker and opens the URL from the given activity.
 */
package de.calteto.android.ads.vast;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import de.calteto.android.ads.vast.model.VastAd;

final class ClickThroughListener implements View.OnClickListener {
    final VastAdFetcher fetcher;
    final Activity activity;

    ClickThroughListener(VastAdFetcher fetcher, Activity activity) {
        this.fetcher = fetcher;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String clickThroughUrl = VastAdFetcher.access$100(this.fetcher);
        // A VideoSmartStream ad or a null URL skips tracking as well, so a click is counted only
        // when a page is opened.
        if ((this.fetcher.mVastAd.type != VastAd.Type.VideoSmartStream) && (clickThroughUrl != null)) {
            this.fetcher.mTracker.click();
            // The VIEW action lets the system pick an app that can show the parsed URL.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(clickThroughUrl));
            this.activity.startActivity(intent);
        }
    }
}
