/*
 * Records a click with the fetcher's tracker on every tap, without opening anything.
 */
package de.calteto.android.ads.vast;

import android.view.View;

final class TrackingClickListener implements View.OnClickListener {
    final VastAdFetcher fetcher;

    TrackingClickListener(VastAdFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final void onClick(View view) {
        this.fetcher.mTracker.click();
    }
}
