/*
 * Builds the flat item list of a RecyclerView from typed sections placed at integer positions,
 * turning each section into a title item, up to a capped number of element items and, for list and
 * grid sections, a show-more item. addSection picks a branch by the section's runtime class and
 * trims its elements. It then asks mapNewSection for the index where the section's items begin,
 * inserts the items there and calls notifyDataSetChanged. mMap is the shared state: a sorted map
 * from position to SectionItemMap that records each section's first item index. It is kept in step
 * with inserts and removals, so later sections shift when an earlier one is added or replaced.
 * onCreateViewHolder builds holders for the view types the base class leaves unhandled, and
 * ShowAllClickListener opens the full list screen for the section it was built with and records
 * tracking events.
 */
package de.calteto.android.adapter.recyclerview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Bus;

import de.calteto.android.RadioDeApplication;
import de.calteto.android.activity.PodcastEpisodeListActivity;
import de.calteto.android.activity.SongListActivity;
import de.calteto.android.activity.StationListActivity;
import de.calteto.android.activity.TranslatedTagListActivity;
import de.calteto.android.adapter.recyclerview.holders.BaseViewHolder;
import de.calteto.android.adapter.recyclerview.holders.BlackListedPlayableItemViewHolder;
import de.calteto.android.adapter.recyclerview.holders.CardsItemViewHolder;
import de.calteto.android.adapter.recyclerview.holders.EmptyItemViewHolder;
import de.calteto.android.adapter.recyclerview.holders.NoElementsItemViewHolder;
import de.calteto.android.adapter.recyclerview.holders.NumberedPlayableItemViewHolder;
import de.calteto.android.adapter.recyclerview.holders.OpenMoreItemViewHolder;
import de.calteto.android.adapter.recyclerview.holders.PlayableEpisodeItemViewHolder;
import de.calteto.android.adapter.recyclerview.holders.PlayableItemViewHolder;
import de.calteto.android.adapter.recyclerview.holders.ProgressSpinnerViewHolder;
import de.calteto.android.adapter.recyclerview.holders.SectionTitleNoLineItemViewHolder;
import de.calteto.android.adapter.recyclerview.holders.SectionTitleWithLineItemViewHolder;
import de.calteto.android.adapter.recyclerview.holders.SongItemViewHolder;
import de.calteto.android.adapter.recyclerview.holders.StationDetailsHeaderItemViewHolder;
import de.calteto.android.adapter.recyclerview.items.BlackListedPlayableItem;
import de.calteto.android.adapter.recyclerview.items.CardsItem;
import de.calteto.android.adapter.recyclerview.items.EmptyItem;
import de.calteto.android.adapter.recyclerview.items.NoElementsItem;
import de.calteto.android.adapter.recyclerview.items.NumberedPlayableItem;
import de.calteto.android.adapter.recyclerview.items.OpenMoreItem;
import de.calteto.android.adapter.recyclerview.items.PlayableEpisodeItem;
import de.calteto.android.adapter.recyclerview.items.PlayableItem;
import de.calteto.android.adapter.recyclerview.items.ProgressSpinnerItem;
import de.calteto.android.adapter.recyclerview.items.SectionTitleNoLineItem;
import de.calteto.android.adapter.recyclerview.items.SectionTitleWithLineItem;
import de.calteto.android.adapter.recyclerview.items.SongItem;
import de.calteto.android.adapter.recyclerview.items.StationDetailsHeaderItem;
import de.calteto.android.api.facets.Facets;
import de.calteto.android.api.facets.PodcastEpisodesFacets;
import de.calteto.android.api.model.PodcastUrl;
import de.calteto.android.api.model.Song;
import de.calteto.android.api.model.StationStrippedForPlayableListItem;
import de.calteto.android.api.model.TranslatedTag;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.service.PlayerClient;
import de.calteto.android.tracking.ButtonEvent;
import de.calteto.android.tracking.LinkEvent;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.util.DeviceUtils;
import de.calteto.android.util.FacetUtils;
import de.calteto.android.viewmodel.model.EmptySection;
import de.calteto.android.viewmodel.model.LoadingSection;
import de.calteto.android.viewmodel.model.NoElementsSection;
import de.calteto.android.viewmodel.model.PodcastEpisodeSection;
import de.calteto.android.viewmodel.model.Section;
import de.calteto.android.viewmodel.model.SongSection;
import de.calteto.android.viewmodel.model.StationDetailsHeaderSection;
import de.calteto.android.viewmodel.model.StationSection;
import de.calteto.android.viewmodel.model.TranslatedTagSection;
import de.calteto.android.viewmodel.type.StationSectionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class SectionedMixedAdapter extends SectionedAdapter {

    private static final String TAG = SectionedMixedAdapter.class.getSimpleName();

    /**
     * Read only when song row holders are created. Only the bookmark constructor sets it; the
     * player constructor leaves it unset.
     */
    public BookmarkProvider mBookmarkProvider;
    /**
     * Default cap used by the two-argument addSection: 10 from the bookmark constructor, 2 from
     * the player constructor. For tag grids the cap counts rows of three tags, not single tags.
     */
    private final int mMaxElements;

    /**
     * Keys are section positions, unique and iterated in ascending order. Values hold each
     * section's current first item index. Positions need not be contiguous, because a start index
     * is the sum of the item counts at lower keys. Mapping a key that is already present replaces
     * that section's items.
     */
    private final SortedMap<Integer, SectionItemMap> mMap = Collections.synchronizedSortedMap(new TreeMap<>());
    /**
     * Handed to CardsItemViewHolder and used by ShowAllClickListener for button and link events.
     */
    private final Tracker mTracker;
    /**
     * Computed once per adapter by DeviceUtils.dpToPx$1a54e363 and passed only to the plain and
     * black-listed playable holders.
     */
    private int padding;

    public SectionedMixedAdapter(final Context context, final BookmarkProvider bookmarkProvider) {
        // The base class receives null for the click listener, bus and player client.
        super(context, null, null, null);
        mTracker = RadioDeApplication.getTracker(context);
        padding = DeviceUtils.dpToPx$1a54e363(context);
        mBookmarkProvider = bookmarkProvider;
        mMaxElements = 10;
    }

    public SectionedMixedAdapter(final Context context, final PlayerClient playerClient, final Bus bus,
            final OnItemClickListener onClick) {
        super(context, onClick, bus, playerClient);
        mPlayerClient = playerClient;
        mMaxElements = 2;
        mTracker = RadioDeApplication.getTracker(context);
        padding = DeviceUtils.dpToPx$1a54e363(context);
    }

    /**
     * Uses the per-instance cap mMaxElements.
     */
    public final void addSection(int position, Section section) {
        addSection(position, section, mMaxElements);
    }

    /**
     * A null section is ignored. List sections with no elements return before the position check,
     * so an empty section at a negative position returns quietly. Any class not matched by a
     * branch throws IllegalStateException. Each branch calls mapNewSection before inserting,
     * because that call both fixes the start index and removes the items of a section already
     * mapped at the same position.
     */
    public final void addSection(int position, Section section, int maxSectionElements) {
        if (section == null) {
            return;
        }
        if (section instanceof StationSection) {
            StationSection stationSection = (StationSection) section;
            if (stationSection.getNumberOfElements() == 0) {
                return;
            }
            if (position < 0) {
                throw new IllegalArgumentException("The section position must be equal or greater than 0");
            }
            // With a cap of 10 and 15 stations, the first 10 are kept and showAll becomes true.
            // With 10 or fewer, the list is used whole. subList is a view backed by the section's
            // own list.
            List<StationStrippedForPlayableListItem> stations = stationSection.mStations;
            boolean showAll = false;
            if (stations.size() > maxSectionElements) {
                stations = stations.subList(0, maxSectionElements);
                showAll = true;
            }
            // The mapped copy holds the trimmed list, so the element count that mapNewSection
            // records follows the shown stations, not the full section.
            Section sectionTemp = new StationSection(stationSection.mHeader, stationSection.mId, stations, stationSection.mType);
            int firstItemIndex = mapNewSection(position, sectionTemp).mFirstItemIndex;
            // The title takes the section's start index. showAll tells it whether elements were
            // dropped.
            insertItem(firstItemIndex,
                    new SectionTitleWithLineItem(stationSection.mHeader, showAll));
            for (StationStrippedForPlayableListItem station : stations) {
                // Pre-increment places each station in the slot after the previous item.
                int itemIndex = ++firstItemIndex;
                PlayableItem item;

                if (stationSection.mType == StationSectionType.TOP_STATIONS) {
                    // The rank is one more than getCount(NumberedPlayableItem.class) returns
                    // before this item is inserted.
                    int size = getCount(NumberedPlayableItem.class);
                    item = new NumberedPlayableItem(station, ++size);
                }
                else {
                    // Stations that report they are not playable get the black-listed item, which
                    // is built with its own holder.
                    item = station.isStationPlayable() ?
                            new PlayableItem(station) :
                            new BlackListedPlayableItem(station);
                }
                insertItem(itemIndex, item);
            }
            // Size equals the cap both when the list was trimmed and when it had exactly that many
            // elements. So with a cap of 10, a show-more row is added for 15 stations and for 10,
            // but not for 7.
            if (stations.size() == maxSectionElements) {
                // The listener keeps the original, untrimmed section, so the full list screen gets
                // its type, id and family.
                insertItem(++firstItemIndex, new OpenMoreItem(new ShowAllClickListener(stationSection)));
            }
            // A single full refresh after all inserts, instead of a notification for each item.
            notifyDataSetChanged();
        }
        else if (section instanceof SongSection) {
            addSongSection(position, (SongSection) section, maxSectionElements);
        }
        else if (section instanceof StationDetailsHeaderSection) {
            // No empty check in this branch; it always yields a title plus one header item.
            StationDetailsHeaderSection detailsSection = (StationDetailsHeaderSection) section;
            if (position < 0) {
                throw new IllegalArgumentException("The section position must be equal or greater than 0");
            }
            int firstItemIndex = mapNewSection(position, detailsSection).mFirstItemIndex;
            // Post-increment: the title takes the start index and the header item takes the next
            // one.
            insertItem(firstItemIndex++, new SectionTitleWithLineItem(detailsSection.mHeader, false));
            insertItem(firstItemIndex, new StationDetailsHeaderItem(detailsSection.mStation));
            notifyDataSetChanged();
        }
        else if (section instanceof TranslatedTagSection) {
            addGridSection(position, (TranslatedTagSection) section, maxSectionElements);
        }
        else if (section instanceof PodcastEpisodeSection) {
            addPodcastEpisodeSection(position, (PodcastEpisodeSection) section, maxSectionElements);
        }
        else if (section instanceof NoElementsSection) {
            // This branch and the two below have no negative-position check and insert fixed
            // items: title plus message, title plus spinner, or a lone EmptyItem.
            NoElementsSection noElementsSection = (NoElementsSection) section;
            int firstItemIndex = mapNewSection(position, noElementsSection).mFirstItemIndex;
            insertItem(firstItemIndex++, new SectionTitleWithLineItem(noElementsSection.mHeader, false));
            insertItem(firstItemIndex, new NoElementsItem(noElementsSection.mMessage));
            notifyDataSetChanged();
        }
        else if (section instanceof LoadingSection) {
            LoadingSection loadingSection = (LoadingSection) section;
            int firstItemIndex = mapNewSection(position, loadingSection).mFirstItemIndex;
            insertItem(firstItemIndex++, new SectionTitleWithLineItem(loadingSection.mHeader, false));
            insertItem(firstItemIndex, new ProgressSpinnerItem());
            notifyDataSetChanged();
        }
        else if (section instanceof EmptySection) {
            EmptySection emptySection = (EmptySection) section;
            int firstItemIndex = mapNewSection(position, emptySection).mFirstItemIndex;
            // An empty section gets no title item, only the placeholder.
            insertItem(firstItemIndex, new EmptyItem());
            notifyDataSetChanged();
        }
        else {
            throw new IllegalStateException("The passed section does not belong to any valid section that SectionedMixedAdapter can handle");
        }
    }

    /**
     * Follows the same steps as the station branch, but every song becomes a SongItem.
     * maxSongElements caps the list, and the show-more row appears when the shown count equals
     * that cap.
     */
    private void addSongSection(int position, SongSection section, int maxSongElements) {
        if (section.getNumberOfElements() == 0) {
            return;
        }
        if (position < 0) {
            throw new IllegalArgumentException("The section position must be equal or greater than 0");
        }
        List<Song> songs = section.mSongs;
        boolean showAll = false;
        if (songs.size() > maxSongElements) {
            songs = songs.subList(0, maxSongElements);
            showAll = true;
        }
        // The trimmed copy keeps header, id and type, so item counting follows the inserted songs.
        Section sectionTemp = new SongSection(section.mHeader, section.mId, songs, section.mType);
        int firstItemPosition = mapNewSection(position, sectionTemp).mFirstItemIndex;
        insertItem(firstItemPosition, new SectionTitleWithLineItem(section.mHeader, showAll));
        for (Song song : songs) {
            insertItem(++firstItemPosition, new SongItem(song));
        }
        if (songs.size() == maxSongElements) {
            insertItem(++firstItemPosition, new OpenMoreItem(new ShowAllClickListener(section)));
        }
        notifyDataSetChanged();
    }

    /**
     * Tags are shown as card rows of three, so maxGridRows caps the tags at maxGridRows * 3. For
     * example, with 2 rows and 8 tags the list is cut to 6, showAll is true and two rows are
     * built.
     */
    private void addGridSection(int position, TranslatedTagSection section, int maxGridRows) {
        if (section.getNumberOfElements() == 0) {
            return;
        }
        if (position < 0) {
            throw new IllegalArgumentException("The section position must be equal or greater than 0");
        }
        List<TranslatedTag> translatedTags = section.translatedTags;
        boolean showAll = false;
        // three tags per grid row
        if (translatedTags.size() > maxGridRows * 3) {
            translatedTags = translatedTags.subList(0, maxGridRows * 3);
            showAll = true;
        }
        // rowConformedLists also leaves out a trailing partial row and anything beyond three rows.
        // So 7 tags give 6 cards, and with a cap of 10 rows at most 9 of the up to 30 kept tags
        // become cards.
        List<List<TranslatedTag>> translatedTagRows = rowConformedLists(translatedTags);
        // The trimmed copy carries header, tags and type; no id is passed.
        Section sectionTemp = new TranslatedTagSection(section.mHeader, translatedTags, section.type);
        int firstItemPosition = mapNewSection(position, sectionTemp).mFirstItemIndex;
        insertItem(firstItemPosition, new SectionTitleNoLineItem(section.mHeader, showAll));
        for (List<TranslatedTag> translatedTagList : translatedTagRows) {
            // Each card row also gets the section type.
            insertItem(++firstItemPosition, new CardsItem(translatedTagList, section.type));
        }
        // The grid always ends with a show-more item, whether or not tags were dropped.
        insertItem(++firstItemPosition, new OpenMoreItem(new ShowAllClickListener(section)));
        notifyDataSetChanged();
    }

    private void addPodcastEpisodeSection(int position, PodcastEpisodeSection section, int maxPodcastElements) {
        // Emptiness is tested on the episode list directly instead of through getNumberOfElements.
        List<PodcastUrl> podcastEpisodes = section.mPodcastEpisodes;
        if (podcastEpisodes.isEmpty()) {
            return;
        }
        if (position < 0) {
            throw new IllegalArgumentException("The section position must be equal or greater than 0");
        }
        boolean showAll = false;
        if (podcastEpisodes.size() > maxPodcastElements) {
            podcastEpisodes = podcastEpisodes.subList(0, maxPodcastElements);
            showAll = true;
        }
        // The copy with the trimmed episodes keeps header and id for counting and for the items
        // below.
        Section sectionTemp = new PodcastEpisodeSection(section.mHeader, section.mId, podcastEpisodes);
        int firstItemPosition = mapNewSection(position, sectionTemp).mFirstItemIndex;
        insertItem(firstItemPosition, new SectionTitleWithLineItem(section.mHeader, showAll));
        for (PodcastUrl podcastUrl : podcastEpisodes) {
            // Every episode item carries the section id with its URL. The show-more listener uses
            // the same id as the station-id facet.
            insertItem(++firstItemPosition, new PlayableEpisodeItem(section.mId, podcastUrl));
        }
        if (podcastEpisodes.size() == maxPodcastElements) {
            insertItem(++firstItemPosition, new OpenMoreItem(new ShowAllClickListener(section)));
        }
        notifyDataSetChanged();
    }

    // Splits the tags into rows of three, at most three rows
    private static List<List<TranslatedTag>> rowConformedLists(List<TranslatedTag> translatedTags) {
        // Integer division means one or two leftover tags form no row. For example, 8 tags give 2
        // rows, and tags 7 and 8 are left out.
        int rowNumber = translatedTags.size() / 3;
        List<List<TranslatedTag>> translatedTagRows = new ArrayList<>();
        // The limit of three rows applies no matter how many tags are passed in.
        for (int i = 0; i < rowNumber && i < 3; i++) {
            List<TranslatedTag> translatedTagList = new ArrayList<>();
            for (int j = 0; j < 3; j++) {
                // Row i takes tags 3i, 3i+1 and 3i+2. The row count ensures those indices exist.
                translatedTagList.add(translatedTags.get(i * 3 + j));
            }
            translatedTagRows.add(translatedTagList);
        }
        return translatedTagRows;
    }

    /**
     * Records the section at position and returns its entry, whose start index is the sum of item
     * counts at all lower positions. Example: sections at 0 (3 items) and 2 (4 items, starting at
     * 3). Mapping 2 items at position 1 gives start 3 and moves position 2 to 5. Remapping
     * position 1 with 4 items removes its 2 old items, gives an offset of 2 and moves position 2
     * to 7. The caller inserts the new items at the returned index afterwards.
     */
    private SectionItemMap mapNewSection(int position, Section section) {
        int firstItemIndex = 0;
        // headMap excludes the key itself, so only sections before this one are summed.
        for (SectionItemMap sectionItemMap : mMap.headMap(position).values()) {
            firstItemIndex += sectionItemMap.getNumberOfItems();
        }
        SectionItemMap sectionItemMap = new SectionItemMap(section, firstItemIndex);
        // put returns the entry previously at this position; a non-null result means the section
        // is being replaced.
        SectionItemMap oldSectionItemMap = mMap.put(position, sectionItemMap);
        boolean samePosition = oldSectionItemMap != null;
        int offset = sectionItemMap.getNumberOfItems();
        if (samePosition) {
            // remove old items
            int startItemIndex = oldSectionItemMap.mFirstItemIndex;
            for (int i = startItemIndex, end = startItemIndex + oldSectionItemMap.getNumberOfItems(); i < end; i++) {
                // Removes at the same index every time, because each removal shifts the remaining
                // items down. The old block starts where the new one will, since earlier sections
                // are unchanged.
                removeItem(oldSectionItemMap.mFirstItemIndex);
            }
            // The net change in item count when replacing; it is negative if the new section is
            // smaller.
            offset = sectionItemMap.getNumberOfItems() - oldSectionItemMap.getNumberOfItems();
        }
        // update item start indices for sections coming after this
        for (SectionItemMap sectionItemMap2 : mMap.tailMap(position + 1).values()) {
            sectionItemMap2.mFirstItemIndex += offset;
        }
        return sectionItemMap;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base class gets the first try; only view types for which it returns null are built
        // here.
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        if (holder == null) {
            // Each case inflates its layout with attachToRoot false, because RecyclerView attaches
            // the view itself. Several cases share one layout and differ only in the holder class.
            switch (viewType) {
                case 1: {
                    View view = LayoutInflater.from(parent.getContext()).inflate(2130903141, parent, false);
                    // The playable holders receive the player client, bus, action listener and
                    // click listener, all null when the bookmark constructor was used.
                    holder = new PlayableItemViewHolder(mPlayerClient, mBus, mPlayableActionListener, view, mOnClickListener, padding);
                }
                break;
                case 2: {
                    View view = LayoutInflater.from(parent.getContext()).inflate(2130903141, parent, false);
                    holder = new BlackListedPlayableItemViewHolder(mPlayerClient, mBus, mPlayableActionListener, view, mOnClickListener, padding);
                }
                break;
                case 3: {
                    View view = LayoutInflater.from(getContext()).inflate(2130903143, parent, false);
                    holder = new ProgressSpinnerViewHolder(view);
                }
                break;
                case 12: {
                    View view = LayoutInflater.from(parent.getContext()).inflate(2130903140, parent, false);
                    holder = new OpenMoreItemViewHolder(view);
                }
                break;
                case 8: {
                    final View view = LayoutInflater.from(parent.getContext()).inflate(2130903139, parent, false);
                    holder = new NoElementsItemViewHolder(view, mOnClickListener);
                }
                break;
                case 14: {
                    View view = LayoutInflater.from(parent.getContext()).inflate(2130903137, parent, false);
                    holder = new EmptyItemViewHolder(view);
                }
                break;
                case 10: {
                    // The song holder gets mBookmarkProvider, which is unset when the player
                    // constructor was used.
                    holder = new SongItemViewHolder(LayoutInflater.from(getContext()).inflate(2130903150,
                            parent, false), mOnClickListener, mBookmarkProvider);
                }
                break;
                case 7: {
                    View view = LayoutInflater.from(parent.getContext()).inflate(2130903146, parent, false);
                    holder = new SectionTitleWithLineItemViewHolder(view);
                }
                break;
                case 13: {
                    View view = LayoutInflater.from(parent.getContext()).inflate(2130903146, parent, false);
                    holder = new SectionTitleNoLineItemViewHolder(view);
                }
                break;
                case 11: {
                    View view = LayoutInflater.from(parent.getContext()).inflate(2130903151, parent, false);
                    holder = new StationDetailsHeaderItemViewHolder(view);
                }
                break;
                case 9: {
                    View view = LayoutInflater.from(parent.getContext()).inflate(2130903136, parent, false);
                    // Card rows get the tracker so that taps on them can be recorded.
                    holder = new CardsItemViewHolder(view, mTracker);
                }
                break;
                case 4: {
                    View view = LayoutInflater.from(parent.getContext()).inflate(2130903141, parent, false);
                    // Unlike the plain and black-listed playable holders, this holder is given no
                    // padding.
                    holder = new NumberedPlayableItemViewHolder(mPlayerClient, mBus, mPlayableActionListener, view, mOnClickListener);
                }
                break;
                case 5: {
                    View view = LayoutInflater.from(parent.getContext()).inflate(2130903142, parent, false);
                    holder = new PlayableEpisodeItemViewHolder(mPlayerClient, mBus, mPlayableActionListener, view);
                }
                break;
                default: {
                    // An unknown type is logged and still gets a spinner holder on a separate
                    // layout instead of throwing. So this method never returns null when the base
                    // class returns null.
                    View view = LayoutInflater.from(getContext()).inflate(2130903148, parent, false);
                    Log.e(TAG, "onCreateViewHolder UNKNOWN ITEM TYPE");
                    holder = new ProgressSpinnerViewHolder(view);
                }
                break;
            }
        }
        return holder;
    }

    /**
     * Built with one section when its show-more item is inserted. On click it records SHOW_ALL,
     * then opens the full list matching that section's kind and type.
     */
    private final class ShowAllClickListener implements View.OnClickListener {

        Section mSection;

        ShowAllClickListener(Section section) {
            mSection = section;
        }

        @Override
        public final void onClick(View v) {
            mTracker.trackButton(ButtonEvent.SHOW_ALL);
            if (mSection instanceof StationSection) {
                StationSection section = (StationSection) mSection;
                // Most station types log a link event of their own and then open
                // StationListActivity with the type. EDITOR_PICK and PODCASTS log nothing further.
                switch (section.mType) {
                    case EDITOR_PICK:
                    case PODCASTS:
                        StationListActivity.show(getContext(), section.mType);
                        break;
                    case LOCAL_STATIONS:
                        mTracker.trackLink(LinkEvent.LOCAL_STATIONS);
                        StationListActivity.show(getContext(), section.mType);
                        break;
                    case TOP_STATIONS:
                        mTracker.trackLink(LinkEvent.TOP_STATIONS);
                        StationListActivity.show(getContext(), section.mType);
                        break;
                    case RECENT:
                        mTracker.trackLink(LinkEvent.RECENT_ACTIVITY);
                        StationListActivity.show(getContext(), section.mType);
                        break;
                    case MY_STATIONS:
                        mTracker.trackLink(LinkEvent.MY_STATIONS);
                        StationListActivity.show(getContext(), section.mType);
                        break;
                    // RECOMMENDED falls through and is logged with the MY_PODCASTS link event.
                    case RECOMMENDED:
                    case MY_PODCASTS:
                        mTracker.trackLink(LinkEvent.MY_PODCASTS);
                        StationListActivity.show(getContext(), section.mType);
                        break;
                    case FAMILY_STATIONS:
                        mTracker.trackButton(ButtonEvent.FAMILY_STATIONS_SEE_ALL);
                        // Family and similar types pass facets, built from the section's family or
                        // from its id, so the opened list is filtered.
                        Facets familyStationsFacets = FacetUtils.buildFacetsForFamilyStations(section.getStationsFamily());
                        StationListActivity.show(getContext(), section.mType, familyStationsFacets);
                        break;
                    case SIMILAR_STATIONS:
                    case SIMILAR_PODCASTS:
                        mTracker.trackButton(ButtonEvent.SIMILAR_SEE_ALL);
                        StationListActivity.show(getContext(), section.mType, FacetUtils.buildFacetsForSimilarStations(section.mId));
                        break;
                    default:
                        // Any other station type throws when the button is clicked, not when the
                        // section is added.
                        throw new IllegalStateException("No show all possibility for this section type: " + section.mType);
                }
            }
            else if (mSection instanceof SongSection) {
                SongSection section = (SongSection) mSection;
                switch (section.mType) {
                    case PLAYLIST:
                        mTracker.trackButton(ButtonEvent.PLAYLIST_SEE_ALL);
                        // A playlist opens filtered by facets built from the section id. MY_SONGS
                        // opens with the type alone.
                        SongListActivity.show(getContext(), section.mType, FacetUtils.buildFacetsForPlaylist(section.mId));
                        break;
                    case MY_SONGS:
                        mTracker.trackLink(LinkEvent.MY_SONGS);
                        SongListActivity.show(getContext(), section.mType);
                        break;
                    default:
                        throw new IllegalStateException("No show all possibility for this section type: " + section.mType);
                }
            }
            else if (mSection instanceof TranslatedTagSection) {
                TranslatedTagSection section = (TranslatedTagSection) mSection;
                // CITIES logs no link event. Every accepted type then opens
                // TranslatedTagListActivity with the type, and any other type throws before that.
                switch (section.type) {
                    case GENRES:
                        mTracker.trackLink(LinkEvent.GENRES);
                        break;
                    case TOPICS:
                        mTracker.trackLink(LinkEvent.TOPICS);
                        break;
                    case COUNTRIES:
                        mTracker.trackLink(LinkEvent.COUNTRIES);
                        break;
                    case LANGUAGES:
                        mTracker.trackLink(LinkEvent.LANGUAGES);
                        break;
                    case CITIES:
                        break;
                    default:
                        throw new IllegalStateException("No show all possibility for this section type: " + section.type);
                }
                TranslatedTagListActivity.show(getContext(), section.type);
            }
            else if (mSection instanceof PodcastEpisodeSection) {
                PodcastEpisodeSection section = (PodcastEpisodeSection) mSection;
                // Episodes are listed through a facet that sets the station id to the section id
                // as text.
                Facets facets = new Facets();
                facets.addFacet(PodcastEpisodesFacets.STATION_ID, String.valueOf(section.mId));
                PodcastEpisodeListActivity.show(getContext(), facets);
            }
        }
    }

    /*
     *  Maps the starting item index of a section within the adapter to keep additional details of that section
     */
    private final class SectionItemMap {
        /**
         * Shifted by mapNewSection whenever a section at a lower position is added or replaced.
         */
        int mFirstItemIndex;
        private Section mSection;

        /**
         * The second argument is stored as the first item index.
         */
        SectionItemMap(Section section, int lastItemIndex) {
            this.mFirstItemIndex = lastItemIndex;
            this.mSection = section;
        }

        /**
         * Counts one title item plus the section's elements. mapNewSection uses this both for
         * start indices and for how many items to remove when a section is replaced.
         */
        final int getNumberOfItems() {
            return mSection.getNumberOfElements() + 1;
        }
    }
}
