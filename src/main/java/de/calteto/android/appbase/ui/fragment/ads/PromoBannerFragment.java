/*
 * Hosts a promo banner whose placement, a PromoLocation, decides how it behaves. Prerolls are
 * hidden at first and then driven by the view model's promo state, while other placements are
 * shown at once. The location comes from saved state or from layout attributes in onInflate, is
 * written back in onSaveInstanceState, and is handed to the PromoBannerView built in onCreateView.
 * promoListener is attached when the view is created and detached before it is destroyed. Clicks
 * open either the prime promo screen or a web view for the promo URL.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import admodule.AdModule;

import adstate.AdState;

import adtype.AdType;
import adtype.DefaultAdType;

import com.google.android.gms.internal.cast.d0;

import de.calteto.android.appbase.ui.activities.PrimePromoActivity;
import de.calteto.android.appbase.ui.activities.WebViewActivity;

import di.AppComponent;
import di.AppComponentImpl;

import modules.ModuleFragment;

import observers.PrerollObserver;

import promo.PromoLocation;

import promoview.PromoBannerView;
import promoview.PromoEventListener;

import viewmodel.PromoViewModel;

public class PromoBannerFragment extends ModuleFragment implements AdModule
{
    private static final String TAG = "PromoBannerFragment";
    private static final String BUNDLE_KEY_PROMO_LOCATION = "BUNDLE_KEY_PROMO_LOCATION";

    public PromoViewModel viewModel;
    public PromoLocation location;

    public static PromoBannerFragment newInstance( Bundle arguments )
    {
        ho.a_2.a.q( TAG );
        ho.a_2.a.l( "newInstance() called with: arguments = [%s]", arguments );

        PromoBannerFragment fragment = new PromoBannerFragment();
        fragment.setArguments( arguments );

        return fragment;
    }

    @Override
    public void injectDependencies( @NonNull AppComponent injector )
    {
        // The cast assumes the injector is an AppComponentImpl; any other type throws
        // ClassCastException.
        AppComponentImpl component = ( AppComponentImpl ) injector;
        baseDependency = component.baseDependencyProvider.get();
        viewModel = component.promoViewModelProvider.get();
    }

    @Override
    public void restoreLocation( Bundle savedInstanceState )
    {
        if ( savedInstanceState != null )
        {
            // Decodes the int saved under BUNDLE_KEY_PROMO_LOCATION with fromValue; if the key is
            // missing, getInt yields its default of 0.
            location = PromoLocation.fromValue( savedInstanceState.getInt( BUNDLE_KEY_PROMO_LOCATION ) );
        }
    }

    @Override
    public boolean isDismissible()
    {
        // Settings and preroll banners cannot be dismissed; every other location, including a null
        // one, can.
        return !(location == PromoLocation.SETTINGS || location == PromoLocation.PREROLL);
    }

    @Override
    public void onAdStateChanged( AdState newState )
    {
    }

    @Override
    public AdType getAdType()
    {
        return DefaultAdType.BANNER_PROMO;
    }

    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState )
    {
        if ( savedInstanceState != null )
        {
            restoreLocation( savedInstanceState );
        }
        // The third argument is true for every location except PREROLL, a null location included.
        return new PromoBannerView(
                requireContext(),
                location,
                location != PromoLocation.PREROLL );
    }

    @Override
    public void onDestroyView()
    {
        ho.a_2.a.q( TAG );
        ho.a_2.a.l( "onDestroyView() called with mLocation = [%s]", location );
        // Clearing the listener before super.onDestroyView keeps the view from holding
        // promoListener, which references this fragment, after the view is gone.
        if ( getView() != null )
        {
            ( ( PromoBannerView ) getView() ).setOnPromoEventListener( null );
        }

        super.onDestroyView();
    }

    @Override
    public void onInflate( @NonNull Context context, @NonNull AttributeSet attrs, @Nullable Bundle savedInstanceState )
    {
        ho.a_2.a.q( TAG );
        ho.a_2.a.l( "onInflate() called with savedInstanceState = [%s], mLocation = [%s]",
                savedInstanceState, location );

        super.onInflate( context, attrs, savedInstanceState );

        if ( savedInstanceState != null )
        {
            restoreLocation( savedInstanceState );
        }
        // Layout attributes are read only while location is still unset, so a value restored from
        // saved state is kept.
        if ( location == null )
        {
            // no location yet, we try obtaining it from the layout attributes
            TypedArray ta = context.getTheme().obtainStyledAttributes( attrs, d0.f, 0, 0 );
            try
            {
                // An absent attribute yields -1, which is handed to fromValue unchanged.
                int attribute = ta.getInteger( 0, -1 );
                location = PromoLocation.fromValue( attribute );
                ho.a_2.a.q( TAG );
                ho.a_2.a.l( "onInflate() set : mLocation = [%s]", location );
            }
            finally
            {
                // The finally block makes sure the TypedArray is recycled even if fromValue
                // throws.
                ta.recycle();
            }
        }
    }

    @Override
    public void onSaveInstanceState( @NonNull Bundle outState )
    {
        super.onSaveInstanceState( outState );
        ho.a_2.a.q( TAG );
        ho.a_2.a.l( "onSaveInstanceState() called with: mLocation = [%s]", location );

        // Saves the ordinal, which restoreLocation later reads back through fromValue.
        outState.putInt( BUNDLE_KEY_PROMO_LOCATION, location.ordinal() );
    }

    @Override
    public void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        PromoBannerView bannerView = ( PromoBannerView ) view;
        bannerView.setOnPromoEventListener( promoListener );

        // A preroll is hidden first, and PrerollObserver, given both this fragment and the banner,
        // then decides on it. Other placements are made visible immediately when a view exists.
        if ( location == PromoLocation.PREROLL )
        {
            hideModule2();

            viewModel.getPromoState()
                    .observe( getViewLifecycleOwner(), new PrerollObserver( this, bannerView ) );
        }
        else if ( getView() != null )
        {
            getView().setVisibility( View.VISIBLE );
        }
    }

    /**
     * Sets the root view to GONE so it takes no layout space; it does nothing once the view has
     * been destroyed.
     */
    public void hideModule2()
    {
        ho.a_2.a.q( TAG );
        ho.a_2.a.l( "hideModule() called" );
        if ( getView() != null )
        {
            getView().setVisibility( View.GONE );
        }
    }

    public final PromoEventListener promoListener = new PromoEventListener() {
        @Override
        public void onPromoClicked( boolean isPrime, @Nullable String url, @Nullable String title )
        {
            // getContext() is null after the fragment detaches, so a late click is dropped.
            Context context = getContext();
            if ( context == null )
            {
                return;
            }
            // Prime promos open PrimePromoActivity with no extras; the others need a URL and open
            // WebViewActivity with url and title extras.
            if ( isPrime )
            {
                Intent intent = new Intent( context, PrimePromoActivity.class );
                context.startActivity( intent );
            }
            else
            {
                ho.a_2.a.q( "WebViewActivity" );
                ho.a_2.a.l( "launch() called with: url = [%s], title = [%s]", url, title );
                // A null or empty URL is only logged and nothing is launched.
                if ( TextUtils.isEmpty( url ) )
                {
                    ho.a_2.a.q( "WebViewActivity" );
                    ho.a_2.a.c( "Cannot launch WebView with empty URL, aborting" );
                }
                else
                {
                    Intent intent = new Intent( context, WebViewActivity.class );
                    intent.putExtra( "url", url );
                    intent.putExtra( "title", title );
                    context.startActivity( intent );
                }
            }
        }

        @Override
        public boolean onPromoAdViewReady()
        {
            // Reports readiness only while the fragment still has a view, and logs the result in
            // both cases.
            if (getView() == null) {
                ho.a_2.a.q( TAG );
                ho.a_2.a.l( "onPromoAdViewReady() returned: [%s]", false );
                return false;
            }

            ho.a_2.a.q( TAG );
            ho.a_2.a.l( "onPromoAdViewReady() returned: [%s]", true );

            return true;
        }
    };
}
