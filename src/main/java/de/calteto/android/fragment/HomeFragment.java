/*
 * Shows a home screen of four horizontal station carousels (recently heard, local, highlights and
 * recommended) beside ad and sponsored slots, and routes taps to detail and list screens.
 * onCreateView binds the views and onActivityCreated injects dependencies, and injection must come
 * before initRecyclerViews and any fetch. Each fetch cancels its previous subscription, subscribes
 * an observer to a provider or view model and starts a request. Errors from that request reach an
 * ApiObserver keyed by a section constant. The observers hold the fragment weakly and set section
 * visibility from the list size, while onPause cancels the subscriptions and unbinds the timer and
 * alarm view models.
 */
package de.calteto.android.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import de.calteto.android.R;
import de.calteto.android.activity.DetailsActivity;
import de.calteto.android.activity.SearchActivity;
import de.calteto.android.activity.StationListActivity;
import de.calteto.android.activity.StationsListWithTabsActivity;
import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.ads.tags.BannerTag;
import de.calteto.android.api.ApiConst;
import de.calteto.android.api.rx.observers.ModelObserver;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.content.HighlightsStationsProvider;
import de.calteto.android.content.LocalStationsProvider;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.content.RecommendedStationsProvider;
import de.calteto.android.interfaces.MediaCallbacksConsumer;
import de.calteto.android.listeners.PlayableActionListener;
import de.calteto.android.observers.CarouselObserver;
import de.calteto.android.recyclerview.SimplePlayableAdapter;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.OnItemClickListener;
import de.calteto.android.recyclerview.items.PlayableItem;
import de.calteto.android.tracking.ButtonEvent;
import de.calteto.android.tracking.LinkEvent;
import de.calteto.android.ui.NoContentView;
import de.calteto.android.util.DialogUtils;
import de.calteto.android.util.FlavorUtils;
import de.calteto.android.view.PartnerIntegrationView;
import de.calteto.android.viewmodel.AlarmViewModel;
import de.calteto.android.viewmodel.DiscoverViewModel;
import de.calteto.android.viewmodel.TimerViewModel;
import de.calteto.android.viewmodel.type.StationSectionType;
import de.calteto.player.Prefs;
import de.calteto.player.api.model.StrippedStation;
import de.calteto.player.util.DeveloperUtils;
import de.calteto.player.util.RxUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.app.AppObservable;

import timber.log.Timber;

public class HomeFragment extends BaseTrackingRecyclerViewFragment implements MediaCallbacksConsumer {
    public static final String TAG = "HomeFragment";
    /**
     * Section keys passed to ApiObserver. They are compile-time constants, so they can serve as
     * its switch cases. Local (1) has no case there, so a failed local request leaves the layout
     * unchanged.
     */
    private static final short SECTION_POSITION_RECENTLY_HEARD = 0;
    private static final short SECTION_POSITION_RECENTLY_LOCAL = 1;
    private static final short SECTION_POSITION_RECENTLY_HIGHLIGHTS = 2;
    private static final short SECTION_POSITION_RECENTLY_RECOMMANDED = 3;
    @BindView(R.id.recViewRecentHeard)
    RecyclerView mRecViewRecentPlayed;
    @BindView(R.id.recViewRecommanded)
    RecyclerView mRecViewRecommanded;
    @BindView(R.id.recViewHighlights)
    RecyclerView mRecViewHighlights;
    @BindView(R.id.recViewLocal)
    RecyclerView mRecViewRecentLocal;
    @BindView(R.id.tvTitleHighlights)
    TextView tvTitleHighlights;
    @BindView(R.id.emptySectionRecommanded)
    TextView mTvEmptyListRecommanded;
    @BindView(R.id.showAllRecents)
    Button mBshowAllRecents;
    @BindView(R.id.showAllLocal)
    Button mBshowAllLocal;
    @BindView(R.id.showAllRecommanded)
    Button mBshowAllRecommanded;
    @BindView(R.id.showAllHighlights)
    Button mBshowAllHighlights;
    @BindView(R.id.noContentView)
    NoContentView noContentView;
    @BindView(R.id.containerHighlights)
    LinearLayout containerHighlights;
    @BindView(R.id.partnerIntegrationView)
    PartnerIntegrationView mPartnerIntegrationView;

    @Inject
    RecentlyListenedProvider mRecentListenedProvider;
    @Inject
    LocalStationsProvider mLocalStationsProvider;
    @Inject
    DiscoverViewModel mDiscoverViewModel;
    @Inject
    BookmarkProvider mBookmarkProvider;
    @Inject
    RecommendedStationsProvider mRecommandedStationsProvider;
    @Inject
    HighlightsStationsProvider mHighlightsProvider;
    @Inject
    NowPlayingByStationsProvider mNowPlayingProvider;
    @Inject
    TimerViewModel mTimerViewModel;
    @Inject
    AlarmViewModel mAlarmViewModel;

    @Inject
    Prefs mPrefs;
    /**
     * One subscription per section. Each fetch method cancels and replaces its own, and
     * unsubscribe cancels all four and sets them to null.
     */
    Subscription mRecommandedSubscription;
    Subscription mRecentsSubscription;
    Subscription mHighlightsSubscription;
    Subscription mLocalSubscription;

    /**
     * Created in initRecyclerViews; StationListObserver reaches them through the fragment to
     * replace the shown stations.
     */
    SimplePlayableAdapter mAdapterHighlights;
    SimplePlayableAdapter mAdapterRecommanded;
    SimplePlayableAdapter mAdapterLocal;
    SimplePlayableAdapter mAdapterRecents;

    /**
     * All four adapters share this listener for taps on a card. It is built in onActivityCreated
     * before the adapters, which receive it when they are constructed, and clear drops it.
     */
    OnItemClickListener mListsClickListener;

    public HomeFragment() {

    }

    /**
     * Like the other three list openers, this does nothing while PlayerAdSequencer reports an ad
     * playing. It is the only one that also records a link event.
     */
    @OnClick(R.id.showAllRecents)
    public void openFullListRecentPlayedStations() {
        if (!PlayerAdSequencer.isAdPlaying()) {
            mTracker.trackLink(LinkEvent.RECENT_ACTIVITY);
            StationsListWithTabsActivity.show(getActivity(), StationSectionType.RECENT);
        }

    }

    @OnClick(R.id.showAllLocal)
    void openFullListLocalStations() {
        if (!PlayerAdSequencer.isAdPlaying()) {
            StationListActivity.show(getActivity(), StationSectionType.LOCAL_STATIONS, false);
        }
    }

    @OnClick(R.id.showAllRecommanded)
    public void  openFullListRecommandedStations() {
        if (!PlayerAdSequencer.isAdPlaying()) {
            StationListActivity.show(getActivity(), StationSectionType.RECOMMENDED, false);
        }
    }

    @OnClick(R.id.showAllHighlights)
    public void openFullListHighlightsStations() {
        if (!PlayerAdSequencer.isAdPlaying()) {
            StationListActivity.show(getActivity(), StationSectionType.HIGHLIGHTS, false);
        }
    }

    public void fetch() {

    }

    /**
     * Attaches an empty argument Bundle, so getArguments returns an object rather than null.
     */
    public static HomeFragment newInstance() {
        HomeFragment m = new HomeFragment();
        Bundle args = new Bundle();
        m.setArguments(args);
        return m;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind fills the view fields here, so anything that touches them, such as
        // onViewCreated and initRecyclerViews, must run after this.
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, v);

        // The sponsored station child fragment is added only outside the prime flavor, into the
        // containerSponsoredStation slot of this layout.
        if (!FlavorUtils.isPrime()) {
            String sponsoredStationTag = inflater.getContext().getResources().getString(R.string.sponsored_stations_tag_home);
            addSponsoredStationFragment(sponsoredStationTag);
        }
        return v;
    }

    /**
     * If a medium rectangle child already exists under its banner tag, it is asked to reload.
     * Otherwise a new one is added under that tag, so the next call from onResume or reloadContent
     * finds it instead of adding a second one.
     */
    private void addMediumRectangleFragment() {
        final FragmentManager fm = getChildFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        MediumRectangleFragment mrf = (MediumRectangleFragment)
                fm.findFragmentByTag(BannerTag.MEDIUM_RECTANGLE_HOME.name());

        if (mrf == null) {
            ft.add(R.id.containerMediaRectangle, MediumRectangleFragment.newInstance(BannerTag.MEDIUM_RECTANGLE_HOME.name(),
                    false), BannerTag.MEDIUM_RECTANGLE_HOME.name());
            ft.commit();
        } else {
            mrf.loadMediaRectangle();
        }
    }

    private void addSponsoredStationFragment(String sponsoredStationTag) {
        final FragmentManager fm = getChildFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();

        ft.add(R.id.containerSponsoredStation, SponsoredStationFragment.newInstance(sponsoredStationTag));
        ft.commit();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPartnerIntegrationView.init();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Providers, view models and prefs stay null until this injection runs, and everything
        // below depends on them.
        getComponent().inject(this);

        // Every tap with a valid id is tracked as the station button label joined to the id by an
        // underscore, e.g. "<label>_42". For a PlayableItem, an unplayable station shows an error
        // dialog; otherwise the detail screen opens with the podcast flag, unless an ad is
        // playing. Other item types are only tracked.
        mListsClickListener = new OnItemClickListener() {
            @Override
            public void onClick(Item item, int position, long id) {
                Timber.tag(TAG).v("onItemClick() position: %d id: %d",position, id);

                if (ApiConst.isValidId(id)) {
                    if (ApiConst.isValidId(id)) {
                        mTracker.trackButton(getResources().getString(R.string.gtm_buttonStation) + "_" + id);
                    }
                    if (item instanceof PlayableItem) {
                        PlayableItem it = (PlayableItem) item;

                        if (!it.getStation().isStationPlayable()) {
                            DialogUtils.showErrorDialogBlackListedStation(getActivity());
                        } else if (!PlayerAdSequencer.isAdPlaying()) {
                            DetailsActivity.show(getActivity(), id, it.getStation().isPodcast());
                        }
                    }
                }
            }
        };

        // Must come after the listener is assigned, because each adapter is constructed with
        // mListsClickListener.
        initRecyclerViews();

        // getView is checked because the developer options need the containerDev view from the
        // inflated layout.
        if (getView() != null) {
            DeveloperUtils.setupDevOptionsHomeScreen(getActivity(), mPrefs, getView().findViewById(R.id.containerDev));
        }
    }

    private void initRecyclerViews() {
        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecViewRecentPlayed.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManagerLocal = new LinearLayoutManager(getActivity());
        layoutManagerLocal.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecViewRecentLocal.setLayoutManager(layoutManagerLocal);

        LinearLayoutManager layoutManagerRecommanded = new LinearLayoutManager(getActivity());
        layoutManagerRecommanded.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecViewRecommanded.setLayoutManager(layoutManagerRecommanded);

        LinearLayoutManager layoutManagerHighlights = new LinearLayoutManager(getActivity());
        layoutManagerHighlights.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecViewHighlights.setLayoutManager(layoutManagerHighlights);

        // Play taps on a card go to a PlayStationOnClickListener labelled with the section's card
        // type, while plain card taps go to the shared list listener.
        mAdapterRecents = new SimplePlayableAdapter(getActivity(),
                new PlayStationOnClickListener(StationSectionType.RECENT_CARD.toString(), this), mListsClickListener);

        mAdapterLocal = new SimplePlayableAdapter(getActivity(),
                new PlayStationOnClickListener(StationSectionType.LOCAL_CARD.toString(),
                        this), mListsClickListener);

        mAdapterRecommanded = new SimplePlayableAdapter(getActivity(),
                new PlayStationOnClickListener(StationSectionType.RECOMMENDED_CARD.toString(), this), mListsClickListener);

        mAdapterHighlights = new SimplePlayableAdapter(getActivity(),
                new PlayStationOnClickListener(StationSectionType.HIGHLIGHTS_CARD.toString(), this), mListsClickListener);

        // Registers each adapter as a consumer of the fragment's media callbacks.
        addMediaCallbacksConsumer(mAdapterRecommanded);
        addMediaCallbacksConsumer(mAdapterRecents);
        addMediaCallbacksConsumer(mAdapterHighlights);
        addMediaCallbacksConsumer(mAdapterLocal);

        mRecViewRecentPlayed.setAdapter(mAdapterRecents);
        mRecViewRecommanded.setAdapter(mAdapterRecommanded);
        mRecViewHighlights.setAdapter(mAdapterHighlights);
        mRecViewRecentLocal.setAdapter(mAdapterLocal);
    }


    @Override
    public void onPause() {
        super.onPause();

        // Cancelling here means the section observers receive no further lists while the fragment
        // is paused; the timer and alarm view models are unbound too.
        unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.tag(TAG).d("onResume called");

        // On resume only the recently heard section is refreshed, and only when a cookie session
        // is saved; the full set of sections loads through reloadContent.
        if (mPrefs.isCookieSessionSaved()) {
            fetchRecentsListened();
        }

        loadMediumRectangle();
    }


    public void reloadContent() {
        Timber.tag(TAG).d("reloadContent");
        // fetchData runs only while the fragment is added, but the ad slot is refreshed either
        // way.
        if (isAdded()) {
            fetchData();
        }

        loadMediumRectangle();
    }

    private void loadMediumRectangle() {
        if (!FlavorUtils.isPrime()) {
            addMediumRectangleFragment();
        }
    }

    @Override
    protected void onResumeProc() {

    }

    /**
     * Starts all four section loads and binds the timer and alarm view models; unsubscribe tears
     * down the same set.
     */
    protected void fetchData() {
        fetchRecentsListened();
        fetchLocalStations();
        fetchRecommanded();
        fetchHighlights();
        subscribeTimerAndAlarm();
    }

    /**
     * Cancels everything unsubscribe covers, then drops the fragment's own reference to the shared
     * click listener; adapters already built keep theirs.
     */
    public void clear() {
        unsubscribe();
        mListsClickListener = null;
    }

    private void subscribeTimerAndAlarm() {
        mTimerViewModel.bind();
        // Unlike the timer, the alarm view model is bound with the media controller.
        mAlarmViewModel.bind(getMediaController());
    }

    private void fetchRecentsListened() {
        Timber.tag(TAG).d("fetchRecentsListened() called");
        // The old subscription is cancelled first, so repeated fetches do not stack observers on
        // the same provider stream.
        RxUtils.safeUnsubscribe(mRecentsSubscription);

        Observable<List<StrippedStation>> observableRefreshRecents = mRecentListenedProvider.getObservable();
        // The subscription is made before the request starts, so lists that the request pushes
        // into the provider's stream reach the observer. onBackpressureBuffer queues lists the
        // observer has not yet taken instead of failing with a backpressure error.
        mRecentsSubscription = AppObservable.bindSupportFragment(this, observableRefreshRecents)
        .onBackpressureBuffer()
        .subscribe(new StationListObserver(StationSectionType.RECENT_CARD, this));
        mRecentListenedProvider.fetchRecentlyListenedStations(RecentlyListenedProvider.SortType.ALL, new ApiObserver(SECTION_POSITION_RECENTLY_HEARD, this));
    }

    private void fetchRecommanded() {
        RxUtils.safeUnsubscribe(mRecommandedSubscription);
        Observable<List<StrippedStation>> o = mRecommandedStationsProvider.getObservable();

        mRecommandedSubscription = AppObservable.bindSupportFragment(this, o)
                .onBackpressureBuffer()
                .subscribe(new StationListObserver(StationSectionType.RECOMMENDED_CARD, this));
        // Requests 20 stations, with 1 as the second argument. An error reaches ApiObserver, which
        // shows the empty text for this section.
        mRecommandedStationsProvider.fetchRecommendedStations(20, 1, new ApiObserver(SECTION_POSITION_RECENTLY_RECOMMANDED, this));
    }

    private void fetchHighlights() {
        RxUtils.safeUnsubscribe(mHighlightsSubscription);
        Observable<List<StrippedStation>> o = mHighlightsProvider.getObservable();

        mHighlightsSubscription = AppObservable.bindSupportFragment(this, o)
                .onBackpressureBuffer()
                .subscribe(new StationListObserver(StationSectionType.HIGHLIGHTS_CARD, this));
        // Highlights are loaded from a config file rather than a paged request; an error hides the
        // whole highlights container.
        mHighlightsProvider.fetchHighlightsStationsFromConfigFile(new ApiObserver(SECTION_POSITION_RECENTLY_HIGHLIGHTS, this));
    }

    private void fetchLocalStations() {
        RxUtils.safeUnsubscribe(mLocalSubscription);
        // Local stations take a different path: the view model returns the subscription itself,
        // and CarouselObserver writes straight into mAdapterLocal, so StationListObserver has no
        // case for them.
        Subscription s = mDiscoverViewModel.getLocalStations(
                new CarouselObserver(0, mAdapterLocal, StationSectionType.LOCAL_CARD),
                new ApiObserver(SECTION_POSITION_RECENTLY_LOCAL, this));
        mLocalSubscription = s;
    }

    /**
     * Depends on injection having run, because it unbinds the view models; onPause comes after
     * onActivityCreated in the fragment lifecycle.
     */
    private void unsubscribe() {
        Timber.tag(TAG).d("Unsubscribing");
        RxUtils.safeUnsubscribe(mRecommandedSubscription);
        RxUtils.safeUnsubscribe(mHighlightsSubscription);
        RxUtils.safeUnsubscribe(mRecentsSubscription);
        RxUtils.safeUnsubscribe(mLocalSubscription);
        mTimerViewModel.unbind();
        mAlarmViewModel.unbind();
        mRecommandedSubscription = null;
        mHighlightsSubscription = null;
        mRecentsSubscription = null;
        mLocalSubscription = null;
    }


    @Override
    public void retryToLoadContent() {

    }

    /**
     * Hides the list and its show-all button. When the fragment is added, it also fills
     * noContentView with the empty texts and a button intent to SearchActivity, because getString
     * and getActivity need a host.
     */
    private void showEmptyLastHeardStatonsSection() {
        mRecViewRecentPlayed.setVisibility(View.GONE);
        mBshowAllRecents.setVisibility(View.GONE);

        if (isAdded()) {
            noContentView.bindContent(mTracker,
                    getString(R.string.rde_empty_screen_recently_heard_home_text1),
                    getString(R.string.rde_empty_screen_recently_heard_home_text2),
                    getString(R.string.rde_empty_screen_discover_button_text, getString(R.string.rde_label_stations)),
                    ButtonEvent.GOTO_SEARCH_STATIONS,
                    SearchActivity.generateIntent(getActivity(),
                            0, false));
        }
    }
    /**
     * Only errors matter here, since onNext and onCompleted are empty. The fragment is held weakly
     * so a pending request does not keep it reachable; once it is collected, errors are ignored.
     */
    private static class ApiObserver implements Observer {
        final int position;
        final WeakReference<HomeFragment> mWeakFrag;
        ApiObserver(int position, HomeFragment frag) {
            this.position = position;
            mWeakFrag = new WeakReference<HomeFragment>(frag);
        }
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            HomeFragment frag = mWeakFrag.get();

            if (frag == null) {
                return;
            }

            // Example: position 3 (recommended) shows the empty text and hides the list and its
            // button, while position 1 (local) falls to default and nothing changes.
            switch (position) {
                case SECTION_POSITION_RECENTLY_HEARD: {
                    frag.showEmptyLastHeardStatonsSection();
                    break;
                }
                case SECTION_POSITION_RECENTLY_RECOMMANDED: {
                    frag.mTvEmptyListRecommanded.setVisibility(View.VISIBLE);
                    frag.mRecViewRecommanded.setVisibility(View.GONE);
                    frag.mBshowAllRecommanded.setVisibility(View.GONE);
                    break;
                }
                case SECTION_POSITION_RECENTLY_HIGHLIGHTS:
                    frag.containerHighlights.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onNext(Object o) {

        }
    }

    /**
     * Turns each emitted station list into visibility changes and an adapter update for one
     * section, chosen by the card type given at construction.
     */
    private static class StationListObserver extends ModelObserver<List<StrippedStation>> {
        StationSectionType mType;
        WeakReference<HomeFragment> mWeakFrag;

        StationListObserver(StationSectionType type, HomeFragment fragment) {
            mType = type;
            mWeakFrag = new WeakReference<HomeFragment>(fragment);
        }
        @Override
        public void onNext(List<StrippedStation> list) {
            // The base onNext runs first, even when the fragment has already been collected.
            super.onNext(list);
            HomeFragment fragment = mWeakFrag.get();
            if (fragment == null) {
                return;
            }
            int count = list.size();

            switch (mType) {
                case RECENT_CARD: {
                    // A non-empty adapter is scrolled back to its first card before the new list
                    // replaces its contents.
                    if (fragment.mAdapterRecents.getItemCount() != 0) {
                        fragment.mRecViewRecentPlayed.scrollToPosition(0);
                    }

                    // Example: 5 stations show the list and the show-all button, and 2 stations
                    // show only the list. 0 stations switch to the empty section, and the adapter
                    // below is still replaced with the empty list.
                    if (count > 0) {
                        fragment.noContentView.setGone();
                        fragment.mRecViewRecentPlayed.setVisibility(View.VISIBLE);

                        if (count > 3) {
                            fragment.mBshowAllRecents.setVisibility(View.VISIBLE);
                        }

                    } else {
                        fragment.showEmptyLastHeardStatonsSection();
                    }

                    fragment.mAdapterRecents.replaceWithStations(list, mType, null,  null);
                    break;
                }
                case RECOMMENDED_CARD: {
                    // An empty recommended list changes no visibility; only the adapter is
                    // emptied.
                    if (count > 0) {
                        fragment.mTvEmptyListRecommanded.setVisibility(View.GONE);
                        fragment.mRecViewRecommanded.setVisibility(View.VISIBLE);

                        if (count > 3) {
                            fragment.mBshowAllRecommanded.setVisibility(View.VISIBLE);
                        }
                    }

                    fragment.mAdapterRecommanded.replaceWithStations(list, mType, null, null);
                    break;
                }
                case HIGHLIGHTS_CARD: {
                    // The highlights container is shown for any list, even an empty one, and the
                    // title is read from the provider again on each emission.
                    fragment.containerHighlights.setVisibility(View.VISIBLE);
                    fragment.mRecViewHighlights.setVisibility(View.VISIBLE);

                    if (count > 3) {
                        fragment.mBshowAllHighlights.setVisibility(View.VISIBLE);
                    }
                    fragment.tvTitleHighlights.setText(fragment.mHighlightsProvider.getSectionTitle());
                    fragment.mAdapterHighlights.replaceWithStations(list, mType, null, null);
                    break;
                }
                // LOCAL_CARD and any other type fall here and change nothing, since local stations
                // go through CarouselObserver.
                default: {

                    break;
                }
            }
        }
    }

    /**
     * Handles the play action on a card. With a valid id and the fragment still reachable, it
     * opens the detail screen with both extra flags set to true and logs a Home Screen event whose
     * Category is the section tag.
     */
    private static class PlayStationOnClickListener implements PlayableActionListener {
        private WeakReference<BaseTrackingRecyclerViewFragment> mWeakFrag;
        private String sectionTag;

        public PlayStationOnClickListener(String sectionTag, BaseTrackingRecyclerViewFragment fragment) {
            this.sectionTag = sectionTag;
            mWeakFrag = new WeakReference<BaseTrackingRecyclerViewFragment>(fragment);
        }

        @Override
        public void play(long id, long position) {
            Timber.tag(TAG).d("Request to play id: %s", id);
            BaseTrackingRecyclerViewFragment frag = mWeakFrag.get();
            if (ApiConst.isValidId(id)) {

                if (frag != null) {
                    DetailsActivity.show(frag.getActivity(),
                            id,
                            true,
                            true);
                    Answers.getInstance().logCustom(
                            new CustomEvent("Home Screen")
                                    .putCustomAttribute("Category", sectionTag));
                }
            }
        }
    }
}
