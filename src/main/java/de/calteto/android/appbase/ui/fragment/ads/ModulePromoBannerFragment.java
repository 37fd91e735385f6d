/*
 * Shows a promo banner for one promo location and routes taps on it to other screens. The location
 * comes from the fragment arguments, from a saved state bundle, or from layout attributes when the
 * fragment is declared in XML, and it is written back to the state bundle under the same key.
 * onCreateView builds a PromoBannerView for that location, onViewCreated attaches the fragment's
 * event listener, and onDestroyView detaches it. A PREROLL banner starts hidden and is driven by
 * the view model's promo updates through a PromoLiveDataObserver. A banner action starts either
 * the prime promo activity or a web view with the given URL and title.
 */
package de.calteto.android.appbase.ui.fragment.ads;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import de.calteto.android.ads.R;
import de.calteto.android.appbase.ui.activities.PrimePromoActivity;
import de.calteto.android.appbase.ui.activities.WebViewActivity;

import nh.PromoLocation;

import og.AppComponent;
import og.ComponentInjector;

import tg.BaseFragment;

import tn.AppLog;

import ug.PromoLiveDataObserver;

import xf.PromoBannerView;
import xf.PromoEventListener;

import hh.PromoViewModel;

public class ModulePromoBannerFragment extends BaseFragment
{
    public static final int LOG_TAG_ID = 0;

    public PromoViewModel promoViewModel;

    public PromoLocation location;

    /**
     * Only logs the bundle and stores it as the fragment arguments; the location is later read
     * from the int stored under BUNDLE_KEY_PROMO_LOCATION, which holds a PromoLocation ordinal.
     */
    public static ModulePromoBannerFragment newInstance(final Bundle args)
    {
        AppLog.LOGGER.tag("ModulePromoBannerFragment");
        AppLog.LOGGER.info("newInstance() called with: arguments = [%s]", args);
        ModulePromoBannerFragment fragment = new ModulePromoBannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * GONE removes the banner from layout as well as from sight; without a view (before
     * onCreateView or after onDestroyView) nothing happens.
     */
    public void hideModule()
    {
        AppLog.LOGGER.tag("ModulePromoBannerFragment");
        AppLog.LOGGER.info("hideModule() called");

        if (getView() != null)
        {
            getView().setVisibility(View.GONE);
        }
    }

    /**
     * The injector must be an AppComponent, otherwise the cast throws ClassCastException; the
     * preferences field is inherited from BaseFragment.
     */
    @Override
    public void inject(final ComponentInjector injector)
    {
        AppComponent component = (AppComponent) injector;
        preferences = component.preferencesProvider.get();
        promoViewModel = component.promoViewModelProvider.get();
    }

    @Override
    public void parseArguments(final Bundle arguments)
    {
        super.parseArguments(arguments);

        // A missing key makes getInt return 0, so fromOrdinal then receives the first ordinal
        // rather than failing.
        if (arguments != null)
        {
            location = PromoLocation.fromOrdinal(arguments.getInt("BUNDLE_KEY_PROMO_LOCATION"));
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState)
    {
        AppLog.LOGGER.tag("ModulePromoBannerFragment");
        AppLog.LOGGER.info("onCreateView() called with: mLocation = [%s]", location);

        // A saved location overrides the one parsed from arguments, so a recreated fragment keeps
        // the location it saved.
        if (savedInstanceState != null)
        {
            location = PromoLocation.fromOrdinal(savedInstanceState.getInt("BUNDLE_KEY_PROMO_LOCATION"));
        }

        // The third argument is true for every location except PREROLL.
        return new PromoBannerView(getContext(),
            location,
            location != PromoLocation.PREROLL);
    }

    @Override
    public void onDestroyView()
    {
        AppLog.LOGGER.tag("ModulePromoBannerFragment");
        AppLog.LOGGER.info("onDestroyView() called with mLocation = [%s]", location);

        // Dropping the listener stops the torn-down view from calling back into this fragment; the
        // null check covers a fragment whose view was never created.
        if (getView() != null)
        {
            ((PromoBannerView) getView()).setOnPromoEventListener(null);
        }

        super.onDestroyView();
    }

    @Override
    public void onInflate(final Context context,
                          final AttributeSet attrs,
                          @Nullable final Bundle savedInstanceState)
    {
        AppLog.LOGGER.tag("ModulePromoBannerFragment");
        AppLog.LOGGER.info("onInflate() called with savedInstanceState = [%s], mLocation = [%s]",
            savedInstanceState, location);

        super.onInflate(context, attrs, savedInstanceState);

        if (savedInstanceState != null)
        {
            location = PromoLocation.fromOrdinal(savedInstanceState.getInt("BUNDLE_KEY_PROMO_LOCATION"));
        }

        // XML attributes are read only when neither saved state nor an earlier assignment has set
        // a location, so those sources take precedence over the layout.
        if (location == null)
        {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PromoBanner,
                0, 0);
            try
            {
                // When the layout sets no location attribute, -1 is passed to fromOrdinal.
                location =
                    PromoLocation.fromOrdinal(a.getInteger(de.calteto.android.appbase.R.styleable.PromoBanner_location, -1));
                AppLog.LOGGER.tag("ModulePromoBannerFragment");
                AppLog.LOGGER.info("onInflate() set : mLocation = [%s]", location);
            }
            finally
            {
                // Recycling in finally returns the TypedArray even if fromOrdinal throws.
                a.recycle();
            }
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);
        AppLog.LOGGER.tag("ModulePromoBannerFragment");
        AppLog.LOGGER.info("onSaveInstanceState() called with: mLocation = [%s]", location);

        // Requires a resolved location, because ordinal() on null throws; the value is read back
        // from this key in onCreateView and onInflate.
        outState.putInt("BUNDLE_KEY_PROMO_LOCATION", location.ordinal());
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        AppLog.LOGGER.tag("ModulePromoBannerFragment");
        AppLog.LOGGER.info("onViewCreated() called with: mLocation = [%s]", location);

        // The cast relies on onCreateView always returning a PromoBannerView.
        PromoBannerView bannerView = (PromoBannerView) view;
        bannerView.setOnPromoEventListener(promoEventListener);

        // Observing with the view lifecycle owner ends the subscription with this view, and each
        // new view registers a fresh observer.
        if (location == PromoLocation.PREROLL)
        {
            // start hidden
            bannerView.setVisibility(View.GONE);

            // only the preroll banner observes the view model
            promoViewModel.getPromoUpdates()
                .observe(getViewLifecycleOwner(), new PromoLiveDataObserver(this, bannerView));
        }
    }

    /**
     * Held as a final field so that the same instance is both attached in onViewCreated and
     * detached in onDestroyView.
     */
    public final PromoEventListener promoEventListener = new PromoEventListener()
    {
        @Override
        public boolean onPromoAdViewReady()
        {
            // The banner is reported ready only while the fragment still has a view.
            if (getView() == null)
            {
                AppLog.LOGGER.tag("ModulePromoBannerFragment");
                AppLog.LOGGER.info("onPromoAdViewReady() returned: [%s]", false);

                return false;
            }
            else
            {
                AppLog.LOGGER.tag("ModulePromoBannerFragment");
                AppLog.LOGGER.info("onPromoAdViewReady() returned: [%s]", true);

                return true;
            }
        }

        @Override
        public void onPromoAction(final boolean showPrimeActivity, final String url, final String title)
        {
            Context context = getContext();
            // A detached fragment has no context, so the action is dropped.
            if (context == null)
            {
                return;
            }

            // When showPrimeActivity is true, url and title are ignored.
            if (showPrimeActivity)
            {
                final Intent intent = new Intent(context, PrimePromoActivity.class);
                context.startActivity(intent);
            }
            else
            {
                AppLog.LOGGER.tag("WebViewActivity");
                AppLog.LOGGER.info("launch() called with: url = [%s], title = [%s]", url, title);
                // TextUtils.isEmpty is true for both null and "", so either case logs an error and
                // starts no activity.
                if (TextUtils.isEmpty(url))
                {
                    AppLog.LOGGER.tag("WebViewActivity");
                    AppLog.LOGGER.error("Cannot launch WebView with empty URL, aborting");
                }
                else
                {
                    final Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    context.startActivity(intent);
                }
            }
        }
    };
}
