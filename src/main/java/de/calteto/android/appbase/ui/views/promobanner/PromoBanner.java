/*
 * Provides a layout that hosts a promotional image ad for one screen location, given in code or
 * read from an XML attribute. Both constructors end in initController, which builds a
 * PromoController for this view, reuses an ad cached for the location or may start a load using
 * consent and test flags from default preferences, and then records a request event. showPromo
 * adds the image and forwards clicks to the PromoEventListener; failures are tracked and reported
 * to that listener. Setting a listener shows an already stored promoAd again.
 */
package de.calteto.android.appbase.ui.views.promobanner;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import de.calteto.android.appbase.R;

import app.common.core.promo.PromoController;
import app.common.core.ui.listener.PromoEventListener;
import app.common.core.ui.util.Tools;
import app.common.core.config.feature.FeatureFlags;
import app.common.core.config.feature.FeatureKey;
import app.common.core.ads.promo.model.PromoAd;
import app.common.core.ads.promo.model.PromoView;
import app.common.core.ads.promo.model.PromoLocation;
import app.common.core.tracking.ScreenName;

/**
 * Composes the {@link PromoView} and attaches the promo image.
 * Handled by {@link PromoController}
 */
public final class PromoBanner extends RelativeLayout implements PromoView {

    public static final String TAG = PromoBanner.class.getSimpleName();

    public final PromoLocation location;
    public PromoAd             promoAd;
    public PromoEventListener eventListener;

    /**
     * The location must be one that getScreenName maps, or initController throws when it tracks
     * the request.
     */
    public PromoBanner(Context context, PromoLocation location) {
        super(context);
        this.location = location;
        initController();
    }

    public PromoBanner(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The XML-inflated banner starts hidden; the code-built one keeps its default visibility.
        setVisibility(GONE);

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PromoBanner, 0, 0);

        try {
            // The attribute's integer is used as an index into PromoLocation.values(), so the XML
            // values must follow the enum's declaration order; when the attribute is absent, -1
            // causes an ArrayIndexOutOfBoundsException.
            int loc = ta.getInteger(R.styleable.PromoBanner_location, -1);
            location = PromoLocation.values()[loc]; // NOTE coupling array order with XML definition
        } finally {
            // Recycling in finally releases the TypedArray even when the index lookup throws.
            ta.recycle();
        }

        initController();
    }

    private ScreenName getScreenName() {
        switch(location) {
            case PREROLL:
                return ScreenName.PREROLL;
            case HOME:
                return ScreenName.HOME;
            case DETAIL_STATION:
                return ScreenName.STATION_DETAIL;
            case DETAIL_PODCAST:
                return ScreenName.PODCAST_DETAIL;
            case DETAIL_EPISODE:
                return ScreenName.EPISODE_DETAIL;
            case SETTINGS:
                return ScreenName.SETTINGS;

            default:
                // Any location without a case here, such as a newly added enum value, ends up
                // here.
                throw new IllegalStateException("Unknown promo location [" + location + "]. Check XML values");
        }
    }

    public final void initController() {
        u.a.a.a(TAG).k("initController() called, mPromoLocation = [%s]", location);

        final PromoController pc = new PromoController(location, this);
        Context context = getContext();

        if(pc.promoView != null) {
            boolean promoEnabled;
            // PREROLL has its own feature flag; every other location uses the detail flag.
            if(pc.location == PromoLocation.PREROLL) {
                promoEnabled = FeatureFlags.INSTANCE.isEnabled(FeatureKey.PROMO_PREROLL_ENABLED);
            } else {
                promoEnabled = FeatureFlags.INSTANCE.isEnabled(FeatureKey.PROMO_DETAIL_ENABLED);
            }

            if(promoEnabled) {
                // reuse an ad already loaded for this location
                i.f.b.d.a.u.i_2 cachedAd = PromoController.adCache.get(pc.location);
                // A cached ad for the location is shown directly, and no new load starts.
                if(cachedAd != null) {
                    pc.showAd(cachedAd);
                } else {
                    SharedPreferences preferences = h.x.a.a(context.getApplicationContext());
                    // With no stored values, the CMP is taken as unused and Google consent as
                    // given.
                    boolean cmpUsed = preferences.getBoolean("KEY_CMP_USED", false);
                    boolean googleConsent = preferences.getBoolean("KEY_CONSENT_GOOGLE", true);
                    boolean adTesting = preferences.getBoolean("KEY_DEBUG_AD_TESTING", false);
                    Resources resources = context.getResources();

                    // Only DETAIL_STATION, PREROLL and SETTINGS start a load; other locations
                    // without a cached ad load nothing here.
                    if(pc.location == PromoLocation.DETAIL_STATION) {
                        pc.loadAd(context,
                                resources.getString(de.calteto.android.ads.R.string.promobanner_tag_station_detail),
                                resources.getString(de.calteto.android.ads.R.string.promobanner_station_detail_template_id),
                                cmpUsed, googleConsent);
                    } else if(pc.location == PromoLocation.PREROLL) {
                        // When ad testing is on, the test tag replaces the live tag, while the
                        // template id stays the same.
                        pc.loadAd(context,
                                adTesting ? resources.getString(de.calteto.android.ads.R.string.promobanner_tag_preroll_test)
                                        : resources.getString(de.calteto.android.ads.R.string.promobanner_tag_preroll),
                                resources.getString(de.calteto.android.ads.R.string.promobanner_station_preroll_template_id),
                                cmpUsed, googleConsent);
                    } else if(pc.location == PromoLocation.SETTINGS) {
                        pc.loadAd(context,
                                adTesting ? resources.getString(de.calteto.android.ads.R.string.promobanner_tag_settings_test)
                                        : resources.getString(de.calteto.android.ads.R.string.promobanner_tag_settings),
                                resources.getString(de.calteto.android.ads.R.string.promobanner_settings_template_id),
                                cmpUsed, googleConsent);
                    }
                }
            }
        }

        // The request event is tracked even when promos are disabled or no load starts.
        app.common.core.tracking.Analytics.trackEvent(getContext(), getScreenName().trackingName, "promo_banner", "requested");
    }

    public void showPromo(final PromoAd promoAd) {
        Context ctx = getContext();

        // Nothing is added when the ad is null or Tools.canLoadImage returns false; this method
        // never assigns the promoAd field.
        if(promoAd != null && Tools.canLoadImage(ctx)) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);

            i.d.a.c.e(ctx)
                   .p(promoAd.imageUrl)
                   .O(iv);

            iv.setOnClickListener(v -> {
                PromoBanner.this.promoAd = null;  //reset so we can get a new one next time
                // The click is first reported to the ad and then to the listener, if one is set.
                promoAd.onBannerPressed();

                if(eventListener != null) {
                    eventListener.onPromoClicked(promoAd.getCallToAction());
                }
            });

            // Each call appends another ImageView, so repeated calls stack images in the layout.
            addView(iv);
        }
    }

    @Override
    public void onPromoFailed() {
        // The same screen name is used as for the request event, so both can be matched by
        // location.
        app.common.core.tracking.Analytics.trackEvent(getContext(), getScreenName().trackingName, "promo_banner", "failed");

        if(eventListener != null) {
            eventListener.onPromoLoadFailed();
        }
    }

    public void setOnPromoEventListener(PromoEventListener listener) {
        this.eventListener = listener;

        // Replaying happens only when a non-null listener arrives while promoAd is already stored;
        // a null listener just clears the previous one.
        if(listener != null) {
            if(this.promoAd != null) {
                showPromo(this.promoAd);
                if(eventListener.isPromoVisible()) {
                    this.promoAd.nativeAd.p();
                }
            }
        }
    }
}
