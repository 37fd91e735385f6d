/*
 * Feeds each non-empty list of translated tags from an Rx stream into a TranslatedTagsAdapter
 * through setItems. Empty lists and errors are only logged, so the adapter keeps its previous
 * items; the position value appears only in log output.
 */
package de.calteto.android.observers;

import de.calteto.android.recyclerview.TranslatedTagsAdapter;
import de.calteto.player.api.model.TranslatedTag;

import java.util.List;

import rx.Observer;

import timber.log.Timber;

public class TranslatedTagObserver implements Observer<List<TranslatedTag>>
{
    private final static String TAG = TranslatedTagObserver.class.getSimpleName();

    private final int mPosition;
    private final TranslatedTagsAdapter mAdapter;

    public TranslatedTagObserver( int position, TranslatedTagsAdapter adapter )
    {
        mPosition = position;
        mAdapter = adapter;
    }

    @Override
    public void onCompleted()
    {
        Timber.tag( TAG ).d( "SectionObserver mPosition: " + mPosition + " - onCompleted()" );
    }

    @Override
    public void onError( Throwable e )
    {
        Timber.tag( TAG ).e( e, "SectionObserver %s - onError()", mPosition );
    }

    @Override
    public void onNext( List<TranslatedTag> tags )
    {
        Timber.tag( TAG ).d( "onNext() called with: tags = [%s]", tags );
        // Skipping empty lists means an empty emission cannot clear tags shown from an earlier
        // one.
        if ( !tags.isEmpty() )
        {
            mAdapter.setItems( tags );
        }
        else
        {
            Timber.tag( TAG ).w( "Carousel is empty :(" );
        }
    }
}
