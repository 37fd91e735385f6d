package de.calteto.android.fragment.rx;

import android.util.Log;

import de.calteto.android.api.model.Section;
import de.calteto.android.recyclerview.SectionedMixedAdapter;
import de.calteto.android.tracking.hockeyapp.HockeyAppHandler;

import rx.Observer;

/**
 * {@link Observer} that adds data to {@link SectionedMixedAdapter}
 * at the given position
 */
public class SectionObserver implements Observer<Section>
{

    private static final String TAG = SectionObserver.class.getName();

    private final int mPosition;
    private final SectionedMixedAdapter mAdapter;
    private final int mMaxSectionElements;

    /**
     * @param position the position inside the adapter
     * @param adapter the adapter to add data to
     */
    public SectionObserver(int position, SectionedMixedAdapter adapter)
    {
        this(position, adapter, -1);
    }

    /**
     * @param position the position inside the adapter
     * @param adapter the adapter to add data to
     * @param maxSectionElements unless -1, defines the maximum elements added
     */
    public SectionObserver(int position, SectionedMixedAdapter adapter, int maxSectionElements)
    {
        mPosition = position;
        mAdapter = adapter;
        mMaxSectionElements = maxSectionElements;
    }

    @Override
    public void onCompleted()
    {
    }

    @Override
    public void onError(Throwable e)
    {
        // Errors are only logged and reported; nothing is added to the adapter.
        Log.e(TAG, "SectionObserver " + mPosition + "- onError()", e);
        HockeyAppHandler.appendToMoreDebugInfo(TAG, "onError() " + e.getMessage() );

    }

    @Override
    public void onNext(Section section)
    {
        // -1 is the marker for no limit and selects the unlimited addSection overload.
        if ( mMaxSectionElements == -1 )
        {
            mAdapter.addSection(mPosition, section);
        }
        else
        {
            mAdapter.addSection(mPosition, section, mMaxSectionElements);
        }
    }

}
