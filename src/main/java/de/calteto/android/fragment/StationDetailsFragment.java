/*
 * Builds a station's detail page as a sectioned list in which the header, playlist, similar
 * stations and family stations each fill a fixed slot 0 to 3 of the shared adapter.
 * initializeWithLoadingSections first fills those slots with loading placeholders, plus an empty
 * section at slot 4. loadSections then starts one view-model request per slot, each with a
 * SectionObserver bound to that slot and an ApiObserver tagged with the same index.
 * placeEmptySectionAtPosition puts a no-elements section in a slot that has nothing to show. Item
 * clicks open podcast or station details through the fragment container, and play requests go to
 * the sequencer.
 */
package de.calteto.android.fragment;

import android.content.Context;
import android.os.Bundle;

import de.calteto.android.api.ApiConst;
import de.calteto.android.api.model.Station;
import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.fragment.rx.SectionObserver;
import de.calteto.android.listeners.PlayableActionListener;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.OnItemClickListener;
import de.calteto.android.recyclerview.items.PlayableItem;
import de.calteto.android.util.SectionHeaderUtils;
import de.calteto.android.viewmodel.model.EmptySection;
import de.calteto.android.viewmodel.model.LoadingSection;
import de.calteto.android.viewmodel.model.NoElementsSection;
import de.calteto.android.viewmodel.type.SongSectionType;
import de.calteto.android.viewmodel.type.StationSectionType;

public final class StationDetailsFragment extends DetailsFragment {
    private static final String TAG = StationDetailsFragment.class.getName();

    /**
     * Stores the id as a long under "station_id"; getPlayableId reads it back from the same key,
     * so the two keys must stay equal.
     */
    public static StationDetailsFragment newInstance(long stationId) {
        StationDetailsFragment fragment = new StationDetailsFragment();
        Bundle args = new Bundle();
        args.putLong("station_id", stationId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    final OnItemClickListener defineOnItemClickedListener() {
        return new OnItemClickListener() {
            @Override
            public void onClick(Item item, int position, long id) {
                // Clicks are ignored unless the id is valid and the item is a PlayableItem,
                // because only those carry a station to inspect; a podcast station goes to the
                // podcast handler, any other station to the station handler.
                if (ApiConst.isValidId(id) && item instanceof PlayableItem) {
                    if (((PlayableItem) item).getStation().isPodcast()) {
                        mFragmentContainer.onPodcastItemClicked(id);
                    } else {
                        mFragmentContainer.onStationItemClicked(id);
                    }
                }
            }
        };
    }

    @Override
    final PlayableActionListener definePlayableActionListener(final Station station) {
        return new PlayableActionListener() {
            @Override
            public void play(final long stationId, final long podcastEpisode) {
                // Play requests go straight to the sequencer with no id check, unlike the list
                // fragment's listener.
                playViaSequencer(stationId, podcastEpisode);
            }
        };
    }

    @Override
    final long getPlayableId() {
        return getArguments().getLong("station_id");
    }

    @Override
    final String getPlayableStationSubdomain() {
        return getArguments().getString("station_id");
    }

    @Override
    final void initializeWithLoadingSections() {
        // Slot 0 holds the details header, so its placeholder gets an empty title; every
        // placeholder passes -1 as its second argument.
        LoadingSection dummyHeader = new LoadingSection("", -1);
        LoadingSection playList = new LoadingSection(SectionHeaderUtils.getSongSectionHeader(getActivity().getApplicationContext(), SongSectionType.PLAYLIST), -1);
        LoadingSection similarStations = new LoadingSection(SectionHeaderUtils.getStationSectionHeader(getActivity().getApplicationContext(), StationSectionType.SIMILAR_STATIONS), -1);
        LoadingSection familyStations = new LoadingSection(SectionHeaderUtils.getStationSectionHeader(getActivity().getApplicationContext(), StationSectionType.FAMILY_STATIONS), -1);

        // These indices must match the slot numbers used by loadSections and
        // placeEmptySectionAtPosition; slot 4 is an EmptySection that no loader targets.
        mAdapter.addSection(0, dummyHeader);
        mAdapter.addSection(1, playList);
        mAdapter.addSection(2, similarStations);
        mAdapter.addSection(3, familyStations);
        mAdapter.addSection(4, new EmptySection());
    }

    @Override
    final void placeEmptySectionAtPosition(int position) {
        Context context = getActivity().getApplicationContext();
        String header = "", message = "";
        // Header and message text are chosen per slot, and slot 0 keeps both strings empty. Any
        // position outside 0 to 3 throws, so slot 4 can never be replaced here.
        switch (position) {
            case 0:
                // Do nothing here
                break;
            case 1:
                header = SectionHeaderUtils.getSongSectionHeader(context, SongSectionType.PLAYLIST);
                message = SectionHeaderUtils.getEmptySongSenctionMessage(context, SongSectionType.PLAYLIST);
                break;
            case 2:
                header = SectionHeaderUtils.getStationSectionHeader(context, StationSectionType.SIMILAR_STATIONS);
                message = SectionHeaderUtils.getEmptyStationSectionMessage(context, StationSectionType.SIMILAR_STATIONS);
                break;
            case 3:
                header = SectionHeaderUtils.getStationSectionHeader(context, StationSectionType.FAMILY_STATIONS);
                message = SectionHeaderUtils.getEmptyStationSectionMessage(context, StationSectionType.FAMILY_STATIONS);
                break;
            default:
                throw new IllegalStateException("There are only sections from 0 to 3" );

        }

        mAdapter.addSection(position, new NoElementsSection(header, message, -1));
    }

    @Override
    final void loadSections(Station station) {
        // 0: StationDetailsHeader
        mSubscriptions.add(
                mViewModel.getStationDetailsHeaderection(station,
                        new SectionObserver(0, mAdapter, 1),
                        new ApiObserver(0)));
        // 1: Playlist
        mSubscriptions.add(
                mViewModel.getPlaylist(station.getId(), 2, new SectionObserver(
                        1, mAdapter, 2),
                        new ApiObserver(1)));
        // 2: Similar stations
        mSubscriptions.add(
                mViewModel.getSimilarStations(station.getId(), 1, new SectionObserver(
                        2, mAdapter),
                        new ApiObserver(2)));
        // 3: Family stations
        if (!station.getFamily().isEmpty()) {
            // Only the first family entry is queried, and the current station is passed along as a
            // StrippedStation. A station with an empty family list makes no request: slot 3
            // becomes a no-elements section right away instead of staying on its loading
            // placeholder.
            mSubscriptions.add(
                    mViewModel.getFamilyStations(station.getFamily().get(0), 1,
                            new StrippedStation(station), new SectionObserver(
                            3, mAdapter),
                            new ApiObserver(3)));
        } else {
            placeEmptySectionAtPosition(3);
        }

    }

    /**
     * Reloads only slot 1, asking for the playlist with 100 instead of the 2 used by loadSections,
     * through an observer bound to the same slot.
     */
    @Override
    final void loadNowPlaying(Station station) {
        // 1: Playlist
        mSubscriptions.add(
                mViewModel.getPlaylist(station.getId(), 100, new SectionObserver(
                        1, mAdapter, 2),
                        new ApiObserver(1)));
    }

}
