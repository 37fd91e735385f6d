/*
 * Applies a stored fraction to a banner view just before its next draw, then unregisters itself so
 * the change happens once. The mode byte picks the axis: 0 sets the X fraction, and any other
 * value sets the Y fraction.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.urbanairship.android.layout.ui.ThomasBannerView;

public final class BannerFractionUpdater implements ViewTreeObserver.OnPreDrawListener {
    public BannerFractionUpdater(ThomasBannerView thomasBannerView, float f, byte b) {
        this.switching_field = b;
        this.banner = thomasBannerView;
        this.fraction = f;
    }

    public final byte switching_field;
    public final ThomasBannerView banner;
    public final float fraction;

    @Override
    public final boolean onPreDraw() {
        switch (switching_field) {
            case 0:
                float f = this.fraction;
                ThomasBannerView thomasBannerView = this.banner;
                thomasBannerView.setXFraction(f);
                // Removing the listener inside the callback keeps later frames from applying the
                // fraction again; returning true lets this frame draw.
                thomasBannerView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            default:
                float f2 = this.fraction;
                ThomasBannerView thomasBannerView2 = this.banner;
                thomasBannerView2.setYFraction(f2);
                thomasBannerView2.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
        }
    }
}
