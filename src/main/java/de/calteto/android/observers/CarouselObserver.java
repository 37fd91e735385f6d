/*
 * Receives lists of stations from an Rx stream and pushes each non-empty list into a
 * SimplePlayableAdapter under the section type fixed at construction. An empty list leaves the
 * adapter's content as it was, and errors are only logged, so a failed load keeps whatever the
 * adapter last showed.
 */
package de.calteto.android.observers;

import de.calteto.android.recyclerview.SimplePlayableAdapter;
import de.calteto.android.viewmodel.type.StationSectionType;
import de.calteto.player.api.model.StrippedStation;

import java.util.List;

import rx.Observer;

import timber.log.Timber;

public class CarouselObserver implements Observer<List<StrippedStation>>
{
    private final static String TAG = CarouselObserver.class.getSimpleName();

    /**
     * Used only in log messages to tell observers apart; it is not passed to the adapter and does
     * not choose where the stations go.
     */
    private final int mPosition;
    private final SimplePlayableAdapter mAdapter;
    private final StationSectionType mSectionType;

    public CarouselObserver( int position, SimplePlayableAdapter adapter, StationSectionType sectionType )
    {
        mPosition = position;
        mAdapter = adapter;
        mSectionType = sectionType;
        Timber.tag( TAG ).d( "mPosition: " + mPosition + " - Creation" );
    }

    @Override
    public void onCompleted()
    {
        Timber.tag( TAG ).d( "mPosition: " + mPosition + " - onCompleted()" );
    }

    @Override
    public void onError( Throwable e )
    {
        Timber.tag( TAG ).e( e, "%s - onError()", mPosition );
    }

    @Override
    public void onNext( List<StrippedStation> stations )
    {
        Timber.tag( TAG ).d( "onNext() called with: stations = [" + stations + "]\tposition="
                                 + mPosition );
        if ( !stations.isEmpty() )
        {
            mAdapter.replaceWithStations( stations, mSectionType, null, null );
        }
        else
        {
            Timber.tag(TAG).w( "Carousel is empty :(" );
        }
    }
}
