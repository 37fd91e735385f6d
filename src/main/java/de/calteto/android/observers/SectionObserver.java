/*
 * Adds each Section emitted by an Rx stream to a SectionedMixedAdapter at the position fixed at
 * construction, optionally capping how many elements the section shows. Errors and completion are
 * only logged and leave the adapter unchanged.
 */
package de.calteto.android.observers;

import de.calteto.android.recyclerview.SectionedMixedAdapter;
import de.calteto.player.api.model.Section;

import rx.Observer;

import timber.log.Timber;

public class SectionObserver implements Observer<Section>
{
    private static final String TAG = SectionObserver.class.getSimpleName();

    private final int mPosition;
    private final SectionedMixedAdapter mAdapter;
    /**
     * The value -1 means no cap; the two-argument constructor sets it.
     */
    private final int mMaxSectionElements;

    public SectionObserver( int position, SectionedMixedAdapter adapter )
    {
        this( position, adapter, -1 );
    }

    public SectionObserver( int position, SectionedMixedAdapter adapter, int maxSectionElements )
    {
        mPosition = position;
        mAdapter = adapter;
        mMaxSectionElements = maxSectionElements;
        Timber.tag( TAG ).d( "SectionObserver mPosition: " + mPosition + " - Creation" );
    }

    @Override
    public void onCompleted()
    {
        Timber.tag( TAG ).d( "SectionObserver mPosition: " + mPosition + " - onCompleted()" );
    }

    @Override
    public void onError( Throwable e )
    {
        Timber.tag( TAG ).e( e, "SectionObserver " + mPosition + " - onError()" );
    }

    @Override
    public void onNext( Section section )
    {
        Timber.tag( TAG ).d( "SectionObserver " + mPosition + "- onNext()" );
        // Only the exact value -1 takes the uncapped addSection; any other value, including 0, is
        // passed on as a limit, so 5 gives addSection(position, section, 5).
        if ( mMaxSectionElements == -1 )
        {
            mAdapter.addSection( mPosition, section );
        }
        else
        {
            mAdapter.addSection( mPosition, section, mMaxSectionElements );
        }
    }
}
