/*
 * Shows one podcast's detail screen as five adapter sections: header at index 0, episodes at 1,
 * similar podcasts at 2, family stations at 3 and an EmptySection at 4.
 * initializeWithLoadingSections first fills these slots with placeholders. loadSections then
 * starts one view-model request per slot, and a SectionObserver built with that slot index writes
 * each result back. placeEmptySectionAtPosition adds a header-plus-message section at a given
 * slot. Clicks open either an episode or a podcast by id, and the play listener sends episodes to
 * the sequencer.
 */
package de.calteto.android.fragment;

import android.content.Context;
import android.os.Bundle;

import de.calteto.android.R;
import de.calteto.android.api.model.PodcastUrl;
import de.calteto.android.api.model.Station;
import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.fragment.rx.SectionObserver;
import de.calteto.android.listeners.PlayableActionListener;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.OnItemClickListener;
import de.calteto.android.recyclerview.items.PlayableEpisodeItem;
import de.calteto.android.util.SectionHeaderUtils;
import de.calteto.android.viewmodel.model.EmptySection;
import de.calteto.android.viewmodel.model.LoadingSection;
import de.calteto.android.viewmodel.model.NoElementsSection;
import de.calteto.android.viewmodel.type.StationSectionType;

import java.util.List;

public final class PodcastDetailsFragment extends DetailsFragment {
    private static final String TAG = PodcastDetailsFragment.class.getName();

    /**
     * The id is stored under "podcast_id", which getPlayableId reads back from the arguments
     * later.
     */
    public static PodcastDetailsFragment newInstance(long podcastId) {
        PodcastDetailsFragment fragment = new PodcastDetailsFragment();

        Bundle args = new Bundle();
        args.putLong("podcast_id", podcastId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    final OnItemClickListener defineOnItemClickedListener() {
        return new OnItemClickListener() {
            @Override
            public void onClick(Item item, int position, long id) {
                // item type 6 is a playable episode
                if (item.getItemType() == 6) {
                    PlayableEpisodeItem episodeItem = (PlayableEpisodeItem) item;
                    // Episodes without a URL are ignored, so the container is never asked to open
                    // a null URL.
                    if (episodeItem.getPodcastUrl() != null)
                        mFragmentContainer.onPodcastEpisodeClicked(episodeItem.getPodcastUrl());
                } else {
                    // Any other item type is opened as a podcast, using the adapter id that was
                    // passed to onClick rather than anything read from the item.
                    mFragmentContainer.onPodcastItemClicked(id);
                }

            }
        };
    }

    @Override
    final PlayableActionListener definePlayableActionListener(final Station podcast) {
        return new PlayableActionListener() {
            @Override
            public void play(long stationId, long podcastEpisode) {
                List<PodcastUrl> episodes = podcast.getPodcastUrls();
                // Nothing is played when the podcast has no episode URLs, whatever episode was
                // asked for.
                if (episodes == null || episodes.isEmpty())
                    return;
                // -1 means no particular episode was chosen, so it falls back to episode 0. For
                // example, play(42, -1) calls playViaSequencer(42, 0), while play(42, 3) passes 3
                // unchanged.
                long episodeId = podcastEpisode == -1L ? 0L : podcastEpisode;
                playViaSequencer(stationId, episodeId);
            }
        };
    }

    @Override
    final long getPlayableId() {
        return getArguments().getLong("podcast_id");
    }

    @Override
    final String getPlayableStationSubdomain() {
        return getArguments().getString("station_id");
    }

    @Override
    final void initializeWithLoadingSections() {
        // Every placeholder uses -1 as its id, and the header slot has an empty title. The five
        // addSection calls below fix the index layout that loadSections and
        // placeEmptySectionAtPosition rely on.
        LoadingSection dummyHeader = new LoadingSection("", -1L);
        LoadingSection podcastEpisodes = new LoadingSection(getActivity().getString(R.string.rde_label_otherEpisodes_s), -1L);
        LoadingSection similarPodcasts = new LoadingSection(SectionHeaderUtils.getStationSectionHeader(
                getActivity().getApplicationContext(), StationSectionType.SIMILAR_PODCASTS), -1L);
        LoadingSection familyStations = new LoadingSection(SectionHeaderUtils.getStationSectionHeader(
                getActivity().getApplicationContext(), StationSectionType.FAMILY_STATIONS), -1L);

        mAdapter.addSection(0, dummyHeader);
        mAdapter.addSection(1, podcastEpisodes);
        mAdapter.addSection(2, similarPodcasts);
        mAdapter.addSection(3, familyStations);
        mAdapter.addSection(4, new EmptySection());
    }

    @Override
    final void placeEmptySectionAtPosition(int position) {
        Context context = getActivity().getApplicationContext();
        String sectionHeader = "";
        String message = "";
        // Position 0 gets an empty header and message. Positions 1 to 3 get the same title as the
        // loading placeholder at that slot, plus a matching empty-list text. Any other position
        // throws.
        switch (position) {
            case 0:
                break;
            case 1:
                sectionHeader = context.getString(R.string.rde_label_otherEpisodes_s);
                message = context.getString(R.string.rde_label_otherEpisodesEmpty);
                break;
            case 2:
                sectionHeader = SectionHeaderUtils.getStationSectionHeader(context, StationSectionType.SIMILAR_PODCASTS);
                message = SectionHeaderUtils.getEmptyStationSectionMessage(context, StationSectionType.SIMILAR_PODCASTS);
                break;
            case 3:
                sectionHeader = SectionHeaderUtils.getStationSectionHeader(context, StationSectionType.FAMILY_STATIONS);
                message = SectionHeaderUtils.getEmptyStationSectionMessage(context, StationSectionType.FAMILY_STATIONS);
                break;
            default:
                throw new IllegalStateException("There are only sections from 0 to 2");
        }
        mAdapter.addSection(position, new NoElementsSection(sectionHeader, message, -1L));
    }

    @Override
    final void loadSections(Station podcast) {
        // Each request below is kept in mSubscriptions, and its observers carry the slot index
        // that its result or error belongs to. Here, slot 0 is the header.
        mSubscriptions.add(
                mViewModel.getStationDetailsHeaderection(podcast,
                        new SectionObserver(0, mAdapter, 1),
                        new ApiObserver(0)
                ));

        // podcast episodes
        mSubscriptions.add(
                mViewModel.getPodcastEpisodes(podcast.getId(), podcast.getPodcastUrls(), new SectionObserver(1, mAdapter)));

        // similar podcasts
        mSubscriptions.add(
                mViewModel.getSimilarPodcasts(podcast.getId(), 1, new SectionObserver(2, mAdapter), new ApiObserver(2))
        );

        // family stations
        if (!podcast.getFamily().isEmpty()) {
            // Only the first family name is used for the lookup, and the podcast itself is passed
            // along as a StrippedStation.
            String family = podcast.getFamily().get(0);
            mSubscriptions.add(
                    mViewModel.getFamilyStations(
                        family, 1, new StrippedStation(podcast),
                        new SectionObserver(3, mAdapter), new ApiObserver(3))
            );
        } else {
            // Without a family no request is made, so slot 3 is given its empty message at once
            // instead of keeping its loading placeholder.
            placeEmptySectionAtPosition(3);
        }
    }

    @Override
    final void loadNowPlaying(Station podcast) {
        // Reloads only the episodes slot (1), repeating the request loadSections makes for it.
        mSubscriptions.add(
                mViewModel.getPodcastEpisodes(podcast.getId(), podcast.getPodcastUrls(), new SectionObserver(1, mAdapter)));
    }


}
