/*
 * Shows the full list of local radio stations and fetches them for the device's coarse location
 * when permission is held, and for no location otherwise. onViewCreated binds any page data first.
 * It then either asks a location client for a position, or requests the permission and loads at
 * once without a location. A later grant triggers a second load with a location. Each load
 * replaces the shared stationsLiveData and stationsObserver fields and observes the result against
 * the view lifecycle. showStationList passes the current page items, media identifier and a title
 * to ListNavigator.
 */
package de.calteto.android.appbase.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.calteto.android.R;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.MediaIdentifier;

import di.AppComponent;
import di.AppComponentImpl;

import mapping.ListMapper;

import modules.StationsObserver;

import navigation.ListNavigator;

import util.PermissionUtils;

public class StationLocalFullListFragment extends StationFullListFragment
{
    private static final String TAG = "StationLocalFullListFragment";

    @Override
    public void injectDependencies( AppComponent injector )
    {
        // The cast assumes the injector is an AppComponentImpl; any other AppComponent throws
        // ClassCastException.
        AppComponentImpl component = (AppComponentImpl) injector;

        baseDependency = component.baseDependencyProvider.get();
        listDependency = component.listDependencyProvider.get();
        promoViewModel = component.promoViewModelProvider.get();
        // loadLocalStations reads stationViewModel, so injection must run before any load.
        stationViewModel = component.stationViewModelProvider.get();
    }

    @Override
    public void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        if ( pageData != null )
        {
            bindPageData();
        }

        // Without permission the dialog is shown and a list is still fetched straight away without
        // a location, so a list exists whether or not the user grants.
        if ( PermissionUtils.hasLocationPermission( requireContext() ) )
        {
            requestLocationAndLoad( true );
        }
        else
        {
            // Request code 4 must match the check in onRequestPermissionsResult.
            requestPermissions( new String[]{ Manifest.permission.ACCESS_COARSE_LOCATION }, 4 );
            requestLocationAndLoad(false);
        }
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, @NonNull String[] permissions,
                                            @NonNull int[] grantResults )
    {
        super.onRequestPermissionsResult( requestCode, permissions, grantResults );
        if ( requestCode == 4 )
        {
            // Only a grant of the single requested permission reloads; a denial, or an empty
            // result when the request is cancelled, keeps the list already loaded without a
            // location.
            if ( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED )
            {
                ho.a_2.a.q( TAG );
                ho.a_2.a.a( "location permission granted" );
                requestLocationAndLoad( true );
            }
        }
    }

    public final void requestLocationAndLoad(boolean granted) {
        if (granted) {
            g7.a_2 locationClient = new g7.a_2( requireContext() );
            // Three listeners are registered on the object returned by b(). Two of them forward
            // their argument to loadLocalStations, and the one taking an exception discards it and
            // loads with null.
            locationClient.b()
                    .i( requireActivity(), location -> loadLocalStations( location ) )
                    .a( requireActivity(), exception -> loadLocalStations( null ) )
                    .f( requireActivity(), this::loadLocalStations );
        } else {
            loadLocalStations( null );
        }
    }

    public final void loadLocalStations( @Nullable Location location )
    {
        // A location that arrives after the view is destroyed is ignored, since
        // getViewLifecycleOwner would throw with no view.
        if ( getView() != null )
        {
            ho.a_2.a.q( TAG );
            ho.a_2.a.l( "doLoadLocalList() called with: location = [%s]", location );
            ho.a_2.a.q( "e" );
            ho.a_2.a.l( "getLocalStationFullList() called with: location = [%s]", location );

            // A null location is passed straight to the repository, which then fetches local
            // stations without a position.
            stationsLiveData = stationViewModel.repository.fetchLocalStations( location, DisplayType.LIST );
            stationsObserver = new StationsObserver( this, 0 );

            // Observing against the view lifecycle detaches the observer when the view is
            // destroyed.
            stationsLiveData.observe( getViewLifecycleOwner(), stationsObserver );
        }
    }

    @Override
    public void showStationList( MediaIdentifier local )
    {
        // If the adapter does not exist yet, only the navigation call receives the identifier.
        if (listAdapter != null) {
            listAdapter.mediaIdentifier = local;
        }

        // Falls back to the default local-stations title when listTitle is null or empty.
        String title = TextUtils.isEmpty( listTitle ) ? getString( R.string.list_title_default_stations_local ) : listTitle;

        ListNavigator.openList( getActivity(), ListMapper.map( pageData.getItems() ), local, title, this );
    }
}
