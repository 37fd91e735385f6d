/*
 * Builds a discover screen made of ten adapter sections. Indexes 0 to 8 hold, in order: editor
 * picks, top stations, genres, topics, local stations, countries, languages, cities and podcasts.
 * Index 9 holds a trailing EmptySection. onActivityCreated creates the adapter, fills every data
 * index with a LoadingSection, then subscribes one request per index. Each request gets a
 * SectionObserver and an ApiObserver bound to the same index; on error, ApiObserver adds a
 * NoElementsSection at that index. The requests are loaded once, resume only refreshes the
 * adapter, and onDestroy cancels the subscriptions and releases the adapter.
 */
package de.calteto.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Bus;

import de.calteto.android.R;
import de.calteto.android.activity.DetailsActivity;
import de.calteto.android.api.ApiConst;
import de.calteto.android.fragment.rx.SectionObserver;
import de.calteto.android.listeners.PlayableActionListener;
import de.calteto.android.recyclerview.SectionedMixedAdapter;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.OnItemClickListener;
import de.calteto.android.recyclerview.items.PlayableItem;
import de.calteto.android.tracking.ButtonEvent;
import de.calteto.android.util.RxUtils;
import de.calteto.android.util.SectionHeaderUtils;
import de.calteto.android.viewmodel.DiscoverViewModel;
import de.calteto.android.viewmodel.model.EmptySection;
import de.calteto.android.viewmodel.model.LoadingSection;
import de.calteto.android.viewmodel.model.NoElementsSection;
import de.calteto.android.viewmodel.type.StationSectionType;
import de.calteto.android.viewmodel.type.TranslatedTagSectionType;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class DiscoverFragment extends BaseTrackingRecyclerViewFragment {
    private static final String TAG = DiscoverFragment.class.getSimpleName();

    @Inject
    DiscoverViewModel mViewModel;

    @Inject
    Bus mBus;

    /**
     * Station-list requests (indexes 0, 1, 4 and 8) and tag-grid requests (indexes 2, 3, 5, 6 and
     * 7) are kept in separate composites. Both are created in subscribe and set to null in
     * unsubscribe.
     */
    private CompositeSubscription mStationsSubscription;
    private CompositeSubscription mGridsSubscription;

    private SectionedMixedAdapter mAdapter;

    /**
     * Only errors matter to this observer: onError replaces the index's content through
     * placeEmptySection. onNext and onCompleted do nothing, since the data itself goes to the
     * paired SectionObserver.
     */
    private class ApiObserver<T> implements Observer<T> {

        final int position;

        ApiObserver(int position) {
            this.position = position;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // placeEmptySection throws IllegalStateException for any position outside 0 to 8, so
            // an ApiObserver must only be built with a data index.
            placeEmptySection(position);
        }

        @Override
        public void onNext(T t) {

        }
    }

    public static DiscoverFragment newInstance() {
        DiscoverFragment fragment = new DiscoverFragment();
        // The fragment is given an empty arguments Bundle.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // This callback only logs the playback state; it does not change the list.
        setMediaCallback(new MediaControllerCompat.Callback() {
            @Override
            public void onPlaybackStateChanged(@NonNull PlaybackStateCompat state) {
                if (state != null) {
                    Log.d(TAG, "Received playback state change to state " + state.getState());
                }
            }
        });

        return inflater.inflate(R.layout.layout_recycler_view_generic, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order is required. initViews creates mAdapter, the loading sections are added into
        // it, and fetch passes mAdapter to every SectionObserver.
        initViews();
        initializeViewWithLoadingSections();
        fetch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the sections when returning to the screen. mAdapter is always set by now,
        // because onActivityCreated runs before the first onResume.
        mAdapter.notifyDataSetChanged();
        onResumeProc();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void subscribe() {
        // Nothing is requested unless the activity and its intent exist. In that case the loading
        // placeholders stay, and both composites keep their earlier values.
        if (getActivity() != null && getActivity().getIntent() != null) {
            // set up reactive data subscription
            mStationsSubscription = new CompositeSubscription();
            mGridsSubscription = new CompositeSubscription();

            // The index handed to SectionObserver and to ApiObserver must equal the index of the
            // placeholder added in initializeViewWithLoadingSections. Otherwise data or empty
            // messages would land in the wrong section.
            mStationsSubscription.add(mViewModel.getEditorPickStations(new SectionObserver(0, mAdapter),
                    new ApiObserver<>(0)));
            mStationsSubscription.add(mViewModel.getTopStations(new SectionObserver(1, mAdapter),
                    new ApiObserver<>(1)));

            mGridsSubscription.add(getGridSubscription(TranslatedTagSectionType.GENRES, 2));

            mGridsSubscription.add(getGridSubscription(TranslatedTagSectionType.TOPICS, 3));

            mStationsSubscription.add(mViewModel.getLocalStations(new SectionObserver(4, mAdapter),
                    new ApiObserver<>(4)));

            mGridsSubscription.add(getGridSubscription(TranslatedTagSectionType.COUNTRIES, 5));

            mGridsSubscription.add(getGridSubscription(TranslatedTagSectionType.LANGUAGES, 6));

            mGridsSubscription.add(getGridSubscription(TranslatedTagSectionType.CITIES, 7));

            mStationsSubscription.add(mViewModel.getPodcasts(new SectionObserver(8, mAdapter),
                    new ApiObserver<>(8)));
        }
    }

    private Subscription getGridSubscription(TranslatedTagSectionType type,
                                             int position) {
        // Builds one tag-grid request whose data observer and error observer share the same index.
        // For example, CITIES at 7 fills or empties section 7.
        return mViewModel.getGrid(type,
                new SectionObserver(position, mAdapter),
                new ApiObserver<>(position));

    }

    private void unsubscribe() {
        // Both composites are cancelled and then set to null, so the observers no longer receive
        // results after onDestroy.
        RxUtils.safeUnsubscribe(mStationsSubscription);
        RxUtils.safeUnsubscribe(mGridsSubscription);
        mStationsSubscription = null;
        mGridsSubscription = null;
    }

    private void initViews() {
        setupRecyclerView();
        mAdapter = new SectionedMixedAdapter(getActivity(), mBus, 2, new OnItemClickListener() {
            @Override
            public void onClick(Item item, int position, long id) {
                Log.d(TAG, String.format("onItemClick() position: %d id: %d", position, id));

                // Open the details screen for the clicked item
                PlayableItem playableItem = (PlayableItem) item;
                if (ApiConst.isValidId(id)) {
                    // The button label joins the station name and id, so a station named "Jazz"
                    // with id 5 is tracked as "Jazz_5".
                    mTracker.trackButton(ButtonEvent.STATION,
                            playableItem.getStation().getName() + "_" + playableItem.getStation().getId(),
                            "", -1);
                    // The details screen is opened with the clicked id and with a flag telling
                    // whether the station is a podcast.
                    DetailsActivity.show(getActivity(), id,
                            playableItem.getStation().isPodcast());
                }
            }

        });

        mAdapter.setPlayableActionListener(new PlayableActionListener() {
            @Override
            public void play(long stationId, long podcastId) {
                // An invalid station id is ignored, so nothing plays.
                if (ApiConst.isValidId(stationId)) {
                    playViaSequencer(stationId, podcastId);
                }
            }
        });

        setAdapter(mAdapter);
    }

    private void initializeViewWithLoadingSections() {

        // getActivity() must be non-null here, which holds because this is only called from
        // onActivityCreated.
        Context context = getActivity().getApplicationContext();

        // station section headers
        String headerEditorPicks = SectionHeaderUtils.getStationSectionHeader(context, StationSectionType.EDITOR_PICK);
        String headerTopStations = SectionHeaderUtils.getStationSectionHeader(context, StationSectionType.TOP_STATIONS);
        String headerLocalStations = SectionHeaderUtils.getStationSectionHeader(context, StationSectionType.LOCAL_STATIONS);
        String headerPodcasts = SectionHeaderUtils.getStationSectionHeader(context, StationSectionType.PODCASTS);

        // tag section headers
        String headerGenres = SectionHeaderUtils.getTranslatedTagSectionHeader(context, TranslatedTagSectionType.GENRES);
        String headerTopics = SectionHeaderUtils.getTranslatedTagSectionHeader(context, TranslatedTagSectionType.TOPICS);
        String headerCountries = SectionHeaderUtils.getTranslatedTagSectionHeader(context, TranslatedTagSectionType.COUNTRIES);
        String headerLanguages = SectionHeaderUtils.getTranslatedTagSectionHeader(context, TranslatedTagSectionType.LANGUAGES);
        String headerCities = SectionHeaderUtils.getTranslatedTagSectionHeader(context, TranslatedTagSectionType.CITIES);

        // show loading sections while loading data
        mAdapter.addSection(0, new LoadingSection(headerEditorPicks, -1));
        mAdapter.addSection(1, new LoadingSection(headerTopStations, -1));
        mAdapter.addSection(2, new LoadingSection(headerGenres, -1));
        mAdapter.addSection(3, new LoadingSection(headerTopics, -1));
        mAdapter.addSection(4, new LoadingSection(headerLocalStations, -1));
        mAdapter.addSection(5, new LoadingSection(headerCountries, -1));
        mAdapter.addSection(6, new LoadingSection(headerLanguages, -1));
        mAdapter.addSection(7, new LoadingSection(headerCities, -1));
        mAdapter.addSection(8, new LoadingSection(headerPodcasts, -1));
        // A fixed EmptySection follows the nine data sections at index 9. No request targets it,
        // so it never changes.
        mAdapter.addSection(9, new EmptySection());
    }

    private void placeEmptySection(int position) {

        Context context = getActivity().getApplicationContext();
        String header;
        String emptyMessage;

        // Maps each data index back to the header and empty message of its section type. Index 2,
        // for example, uses the GENRES tag strings.
        switch (position) {
            case 0:
                header = SectionHeaderUtils.getStationSectionHeader(context, StationSectionType.EDITOR_PICK);
                emptyMessage = SectionHeaderUtils.getEmptyStationSectionMessage(context, StationSectionType.EDITOR_PICK);
                break;

            case 1:
                header = SectionHeaderUtils.getStationSectionHeader(context, StationSectionType.TOP_STATIONS);
                emptyMessage = SectionHeaderUtils.getEmptyStationSectionMessage(context, StationSectionType.TOP_STATIONS);
                break;

            case 2:
                header = SectionHeaderUtils.getTranslatedTagSectionHeader(context, TranslatedTagSectionType.GENRES);
                emptyMessage = SectionHeaderUtils.getEmptyTranslatedTagSectionMessage(context, TranslatedTagSectionType.GENRES);
                break;

            case 3:
                header = SectionHeaderUtils.getTranslatedTagSectionHeader(context, TranslatedTagSectionType.TOPICS);
                emptyMessage = SectionHeaderUtils.getEmptyTranslatedTagSectionMessage(context, TranslatedTagSectionType.TOPICS);
                break;

            case 4:
                header = SectionHeaderUtils.getStationSectionHeader(context, StationSectionType.LOCAL_STATIONS);
                emptyMessage = SectionHeaderUtils.getEmptyStationSectionMessage(context, StationSectionType.LOCAL_STATIONS);
                break;

            case 5:
                header = SectionHeaderUtils.getTranslatedTagSectionHeader(context, TranslatedTagSectionType.COUNTRIES);
                emptyMessage = SectionHeaderUtils.getEmptyTranslatedTagSectionMessage(context, TranslatedTagSectionType.COUNTRIES);
                break;

            case 6:
                header = SectionHeaderUtils.getTranslatedTagSectionHeader(context, TranslatedTagSectionType.LANGUAGES);
                emptyMessage = SectionHeaderUtils.getEmptyTranslatedTagSectionMessage(context, TranslatedTagSectionType.LANGUAGES);
                break;

            case 7:
                header = SectionHeaderUtils.getTranslatedTagSectionHeader(context, TranslatedTagSectionType.CITIES);
                emptyMessage = SectionHeaderUtils.getEmptyTranslatedTagSectionMessage(context, TranslatedTagSectionType.CITIES);
                break;

            case 8:
                header = SectionHeaderUtils.getStationSectionHeader(context, StationSectionType.PODCASTS);
                emptyMessage = SectionHeaderUtils.getEmptyStationSectionMessage(context, StationSectionType.PODCASTS);
                break;

            default:
                throw new IllegalStateException("There are only sections from 0 to 8");

        }

        // The NoElementsSection is added at the same index the loading placeholder was added at,
        // with the same header and the type's empty message.
        mAdapter.addSection(position, new NoElementsSection(header, emptyMessage, -1));
    }

    /*
       BaseTrackingRecyclerViewFragment interface methods
     */
    @Override
    public void retryToLoadContent() {

    }

    /**
     * Left empty, so a resume does not reload anything; the data is requested only once, from
     * onActivityCreated. retryToLoadContent is likewise empty.
     */
    @Override
    protected void onResumeProc() {

    }
    /*
        End of BaseTrackingRecyclerViewFragment interface methods
     */

    public void fetch() {
        // Only subscribes. The placeholders must already be in the adapter, which is the case when
        // fetch is called from onActivityCreated.
        subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unsubscribe runs before the adapter is cleared and set to null, so no pending request
        // can deliver a section into it afterwards.
        unsubscribe();
        mAdapter.clear();
        mAdapter = null;

        // Detaches the adapter from the RecyclerView, so the view no longer holds it after
        // destroy.
        mRecyclerView.setAdapter(null);
    }
}
