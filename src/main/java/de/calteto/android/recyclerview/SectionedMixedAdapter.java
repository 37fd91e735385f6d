package de.calteto.android.recyclerview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Bus;

import de.calteto.android.R;
import de.calteto.android.RadioDeApplication;
import de.calteto.android.activity.PodcastEpisodeListActivity;
import de.calteto.android.activity.SongListActivity;
import de.calteto.android.activity.StationListActivity;
import de.calteto.android.activity.TranslatedTagListActivity;
import de.calteto.android.api.model.PodcastEpisodeSection;
import de.calteto.android.api.model.PodcastUrl;
import de.calteto.android.api.model.Section;
import de.calteto.android.api.model.Song;
import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.api.model.TranslatedTag;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.recyclerview.holders.BaseViewHolder;
import de.calteto.android.recyclerview.holders.CardsItemViewHolder;
import de.calteto.android.recyclerview.holders.NoElementsItemViewHolder;
import de.calteto.android.recyclerview.holders.OpenMoreItemViewHolder;
import de.calteto.android.recyclerview.holders.PlayableEpisodeItemViewHolder;
import de.calteto.android.recyclerview.holders.ProgressSpinnerViewHolder;
import de.calteto.android.recyclerview.holders.SectionTitleNoLineItemViewHolder;
import de.calteto.android.recyclerview.holders.SectionTitleWithLineItemViewHolder;
import de.calteto.android.recyclerview.holders.SongItemViewHolder;
import de.calteto.android.recyclerview.holders.StationDetailsHeaderItemViewHolder;
import de.calteto.android.recyclerview.interfaces.OnItemClickListener;
import de.calteto.android.recyclerview.items.CardsItem;
import de.calteto.android.recyclerview.items.EmptyItem;
import de.calteto.android.recyclerview.items.NoElementsItem;
import de.calteto.android.recyclerview.items.OpenMoreItem;
import de.calteto.android.recyclerview.items.PlayableEpisodeItem;
import de.calteto.android.recyclerview.items.ProgressSpinnerItem;
import de.calteto.android.recyclerview.items.SectionTitleNoLineItem;
import de.calteto.android.recyclerview.items.SectionTitleWithLineItem;
import de.calteto.android.recyclerview.items.SongItem;
import de.calteto.android.recyclerview.items.StationDetailsHeaderItem;
import de.calteto.android.tracking.ButtonEvent;
import de.calteto.android.tracking.LinkEvent;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.util.FacetUtils;
import de.calteto.android.viewmodel.model.EmptySection;
import de.calteto.android.viewmodel.model.LoadingSection;
import de.calteto.android.viewmodel.model.NoElementsSection;
import de.calteto.android.viewmodel.model.SongSection;
import de.calteto.android.viewmodel.model.StationDetailsHeaderSection;
import de.calteto.android.viewmodel.model.StationSection;
import de.calteto.android.viewmodel.model.TranslatedTagSection;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Lays out sections in a single flat item list. mMap is keyed by the relative section position and
 * stores, per section, the adapter index of its first item. Because the map is sorted, summing the
 * item counts of lower keys gives a section's start index.
 */
public class SectionedMixedAdapter extends SectionedAdapter {

    private static final String TAG = SectionedMixedAdapter.class.getSimpleName();

    /**
     * A synchronized TreeMap, so headMap and tailMap return views in key order. Iterating those
     * views is not synchronized by the wrapper itself.
     */
    private final SortedMap<Integer, SectionItemMap> mMap;
    private final int mMaxElements;
    private final Tracker mTracker;

    // We use a weak reference for the possible
    // context parameter we need
    private WeakReference<Context> mContactWeak;

    /**
     * Only the second constructor and the setter assign this. With the first constructor it stays
     * null until setBookmarkProvider is called, and song holders created before that receive null.
     */
    private BookmarkProvider mBookmarkProvider;

    // There are different constructors based if the user is going to handle the SongItem clicks or not
    public SectionedMixedAdapter(Context context, Bus bus,
                                 int defaultMaxSectionElements,
                                 OnItemClickListener onClick) {
        super(onClick, bus);
        this.mMap = Collections.synchronizedSortedMap(new TreeMap<Integer, SectionItemMap>());
        this.mMaxElements = defaultMaxSectionElements;
        this.mTracker = RadioDeApplication.getTracker(context);
        this.mContactWeak = new WeakReference<>(context);
    }

    /**
     * This constructor creates a SectionedMixedAdapter with all its variables initialized.
     * The only other method we need to call is {@link #addSection(int, Section)} with all the sections we need
     * to display in the List
     *
     * @param context This is the context we can pass if for example we want to launch a new activity as a result
     *                of doing a click on an item
     */
    public SectionedMixedAdapter(Context context, BookmarkProvider bookmarkProvider) {
        // No click listener and no bus here. Holders that read mOnClickListener or mBus get null
        // from this adapter.
        super(null, null);
        this.mContactWeak = new WeakReference<>(context);
        this.mMap = Collections.synchronizedSortedMap(new TreeMap<Integer, SectionItemMap>());
        this.mTracker = RadioDeApplication.getTracker(context);
        this.mBookmarkProvider = bookmarkProvider;
        // With this constructor every section defaults to at most 10 shown elements.
        this.mMaxElements = 10;
    }

    public void setBookmarkProvider(BookmarkProvider bookmarkProvider) {
        mBookmarkProvider = bookmarkProvider;
    }

    /**
     * Adds a section using the default mMaxElements value of this adapter. If we need a different
     * maximum for a particular section we should call addSection(position, section, maxSectionElements)
     *
     * @param position This parameter makes reference to the relative position of the section that we want
     *                 to add in our List.
     * @param section  The section we want to add to our List. It will be added according to the value
     *                 of the position parameter.
     */
    public void addSection(int position, Section section) {
        addSection(position, section, mMaxElements);
    }

    /**
     * It delegates the work to the new specific add method. The conditional chain if will redirect
     * the work to the proper specific add method.
     *
     * @param position           The relative position of the section as in {@link #addSection(int, Section)}
     * @param section            The actual section element
     * @param maxSectionElements This parameter specifies how many of the section elements we want to display
     *                           in the view. Those elements over the limit will be hidden and an OpenMoreItem button
     *                           lets the user open a list with all the items
     */
    public void addSection(int position, Section section, int maxSectionElements) {
        // A null section is ignored silently. Any other unknown type throws.
        if (section != null) {
            if (section instanceof StationSection) {
                addStationSection(position, (StationSection) section, maxSectionElements);
            } else if (section instanceof SongSection) {
                addSongSection(position, (SongSection) section, maxSectionElements);
            } else if (section instanceof StationDetailsHeaderSection) {
                addStationDetailsHeaderSection(position, (StationDetailsHeaderSection) section);
            } else if (section instanceof TranslatedTagSection) {
                addGridSection(position, (TranslatedTagSection) section, maxSectionElements);
            } else if (section instanceof PodcastEpisodeSection) {
                addPodcastEpisodeSection(position, (PodcastEpisodeSection) section, maxSectionElements);
            } else if (section instanceof NoElementsSection) {
                addNoElementsSection(position, (NoElementsSection) section);
            } else if (section instanceof LoadingSection) {
                addLoadingSection(position, (LoadingSection) section);
            } else if (section instanceof EmptySection) {
                addEmptySection(position, (EmptySection) section);
            } else {
                throw new IllegalStateException("The passed section does not belong to any valid section that SectionedMixedAdapter can handle");
            }
        }
    }

    /**
     * This method iterates over the elements that have to be included in the particular section.
     */
    private void addStationSection(int position, StationSection section, int maxStationElements) {
        // An empty station section adds nothing, including no title. A negative position only
        // throws when the section is non-empty.
        if (section.getNumberOfElements() != 0) {
            if (position >= 0) {
                List<StrippedStation> stations = section.getStations();
                boolean displayShowAll = false;

                // Add only the first 'maxStationElements' number of elements
                if (stations.size() > maxStationElements) {
                    // subList is a view of the section's list, not a copy. The section copy and
                    // the items below share it.
                    stations = stations.subList(0, maxStationElements);
                    displayShowAll = true;
                }

                // Copy the section, propagating an eventually limited station list to the new section (see above)
                StationSection sectionCopy = new StationSection(section.getName(), section.getId(), stations, section.getType());

                // Gather the first index at which we want to add this section data and update the subsequent section data
                int sectionStartIndex = mapNewSection(position, sectionCopy).mFirstItemIndex;

                // Create and add the section title with all its stations
                insertItem(sectionStartIndex, new SectionTitleWithLineItem(section.getName(), displayShowAll));
                for (StrippedStation station : stations) {
                    // Pre-increment puts the first station right after the title. For example, a
                    // start of 4 places the title at 4 and stations at 5, 6 and so on.
                    insertItem(++sectionStartIndex, createPlayableItem(station, section.getType()));
                }

                // This is true both when the list was trimmed and when it holds exactly the
                // maximum. In both cases the button is added, but it is not counted by the section
                // map.
                if (stations.size() == maxStationElements) {
                    // Append a show all button
                    insertItem(++sectionStartIndex, new OpenMoreItem(new ShowAllClickListener(section)));
                }

                // Notify observers that the whole list may have been changed after the add
                notifyDataSetChanged();
            } else {
                throw new IllegalArgumentException("The section position must be equal or greater than 0");
            }
        }
    }

    /**
     * A very similar functioning as the addStationSection() method but in this case it iterates
     * over the songs that have to be included in the particular section
     */
    private void addSongSection(int position, SongSection section, int maxSongElements) {
        if (section.getNumberOfElements() != 0) {
            if (position >= 0) {
                List<Song> displayedSongs = section.getSongs();
                boolean displayShowAll = false;
                if (displayedSongs.size() > maxSongElements) {
                    displayedSongs = displayedSongs.subList(0, maxSongElements);
                    displayShowAll = true;
                }
                // Copy the section, propagating an eventually limited song list to the new section (see above)
                SongSection sectionCopy = new SongSection(section.getName(), section.getId(), displayedSongs, section.getType());

                // Gather the first index at which we want to add this section data and update the subsequent section data
                int sectionStartIndex = mapNewSection(position, sectionCopy).mFirstItemIndex;

                // Create and add the section title with all its songs
                insertItem(sectionStartIndex, new SectionTitleWithLineItem(section.getName(), displayShowAll));

                for (Song song : displayedSongs) {
                    insertItem(++sectionStartIndex, new SongItem(song));
                }

                // Show the more Button item
                if (displayedSongs.size() == maxSongElements) {
                    // The listener gets the original, untrimmed section, so "show all" acts on the
                    // full section and not on the copy.
                    insertItem(++sectionStartIndex, new OpenMoreItem(new ShowAllClickListener(section)));
                }

                // Notify observers that the whole list may have been changed after the add
                notifyDataSetChanged();
            } else {
                throw new IllegalArgumentException("The section position must be equal or greater than 0");
            }
        }
    }

    /**
     * The map counts getNumberOfElements()+1 items, while exactly two are inserted. Offsets match
     * only when the section reports one element.
     */
    private void addStationDetailsHeaderSection(int position, StationDetailsHeaderSection section) {
        if (section.getNumberOfElements() != 0) {
            if (position >= 0) {
                // Gather the first index at which we want to add this section data and update the subsequent section data
                int sectionStartIndex = mapNewSection(position, section).mFirstItemIndex;

                insertItem(sectionStartIndex, new SectionTitleWithLineItem(section.getName(), false));
                insertItem(++sectionStartIndex, new StationDetailsHeaderItem(section.getStation(), mContactWeak));

                // Notify observers that the whole list may have been changed after the add
                notifyDataSetChanged();
            } else {
                throw new IllegalArgumentException("The section position must be equal or greater than 0");
            }
        }
    }

    private void addGridSection(int position, TranslatedTagSection section, int maxGridRows) {
        if (section.getNumberOfElements() != 0) {
            if (position >= 0) {
                List<TranslatedTag> tags = section.getTranslatedTags();
                boolean displayShowAll = false;

                // The limit counts rows of three. For example, maxGridRows 2 keeps at most 6 tags.
                if (tags.size() > maxGridRows * 3) {
                    tags = tags.subList(0, maxGridRows * 3);
                    displayShowAll = true;
                }
                // Now retrieve the list as a list of rows with exactly 3 elements each
                List<List<TranslatedTag>> rowsList = rowConformedLists(tags);

                // Copy the section, propagating an eventually limited tag list to the new section (see above)
                TranslatedTagSection sectionCopy = new TranslatedTagSection(section.getName(), tags, section.getType());

                // Gather the first index at which we want to add this section data and update the subsequent section data
                int sectionStartIndex = mapNewSection(position, sectionCopy).mFirstItemIndex;

                insertItem(sectionStartIndex, new SectionTitleNoLineItem(section.getName(), displayShowAll));
                for (List<TranslatedTag> rowList : rowsList) {
                    insertItem(++sectionStartIndex, new CardsItem(rowList, section.getType()));
                }
                // Show the more Button item
                insertItem(++sectionStartIndex, new OpenMoreItem(new ShowAllClickListener(section)));

                // Notify observers that the whole list may have been changed after the add
                notifyDataSetChanged();
            } else {
                throw new IllegalArgumentException("The section position must be equal or greater than 0");
            }
        }
    }

    private void addPodcastEpisodeSection(int position, PodcastEpisodeSection section, int maxPodcastElements) {
        // This checks list emptiness directly rather than getNumberOfElements.
        List<PodcastUrl> podcastEpisodes = section.getPodcastEpisodes();
        if (!podcastEpisodes.isEmpty()) {
            if (position >= 0) {
                boolean displayShowAll = false;

                // Add only the first 'maxPodcastElements' number of elements
                if (podcastEpisodes.size() > maxPodcastElements) {
                    podcastEpisodes = podcastEpisodes.subList(0, maxPodcastElements);
                    displayShowAll = true;
                }

                // Copy the section, propagating an eventually limited episode list to the new section (see above)
                PodcastEpisodeSection sectionCopy = new PodcastEpisodeSection(section.getName(), section.getId(), podcastEpisodes);

                // Gather the first index at which we want to add this section data and update the subsequent section data
                int sectionStartIndex = mapNewSection(position, sectionCopy).mFirstItemIndex;

                // Create and add the section title with all its episodes
                insertItem(sectionStartIndex, new SectionTitleWithLineItem(section.getName(), displayShowAll));
                for (PodcastUrl episode : podcastEpisodes) {
                    insertItem(++sectionStartIndex, new PlayableEpisodeItem(section.getId(), episode));
                }

                if (podcastEpisodes.size() == maxPodcastElements) {
                    // Append a show all button
                    insertItem(++sectionStartIndex, new OpenMoreItem(new ShowAllClickListener(section)));
                }

                // Notify observers that the whole list may have been changed after the add
                notifyDataSetChanged();
            } else {
                throw new IllegalArgumentException("The section position must be equal or greater than 0");
            }
        }
    }

    /**
     * No position check here. A negative key is stored and sorts before every other section.
     */
    private void addNoElementsSection(int position, NoElementsSection section) {
        // Gather the first index at which we want to add this section data and update the subsequent section data
        int sectionStartIndex = mapNewSection(position, section).mFirstItemIndex;

        // Show a no elements item
        insertItem(sectionStartIndex, new SectionTitleWithLineItem(section.getName(), false));
        insertItem(++sectionStartIndex, new NoElementsItem(section.getMessage()));
        notifyDataSetChanged();
    }

    private void addEmptySection(int position, EmptySection section) {
        // Only one item is inserted, whereas the map counts getNumberOfElements()+1.
        int sectionStartIndex = mapNewSection(position, section).mFirstItemIndex;
        insertItem(sectionStartIndex, new EmptyItem());
        notifyDataSetChanged();
    }

    private void addLoadingSection(int position, LoadingSection section) {
        int sectionStartIndex = mapNewSection(position, section).mFirstItemIndex;
        insertItem(sectionStartIndex, new SectionTitleWithLineItem(section.getName(), false));
        insertItem(++sectionStartIndex, new ProgressSpinnerItem());
        notifyDataSetChanged();
    }

    /**
     * This will create a list of rows with exactly 3 elements per row, at most 3 rows.
     * Elements that do not fill a complete row are left out.
     *
     * @param tagList the tags to split into rows
     * @return rowConformedLists
     */
    public List<List<TranslatedTag>> rowConformedLists(final List<TranslatedTag> tagList) {
        List<List<TranslatedTag>> rowConformedLists = new ArrayList<>();
        int tagListSize = tagList.size();
        int arrayListsNumber = tagListSize / 3;
        for (int i = 0; i < arrayListsNumber && i < 3; i++) {
            List<TranslatedTag> newRow = new ArrayList<>();
            for (int j = 0; j < 3; j++) {
                newRow.add(tagList.get(i * 3 + j));
            }
            rowConformedLists.add(newRow);
        }
        return rowConformedLists;
    }

    /**
     * @param position This is the relative position of the section we have received as a parameter of the
     *                 addSection() method
     * @param section  This is the section we want to be added in the List
     * @return Instance of the SectionItemMap object we have created out of the 2 parameters. In this
     * case we want this object so that we can access its mFirstItemIndex field. This will be
     * useful as we execute the loop to add all the items of the provided section object.
     */
    private SectionItemMap mapNewSection(final int position, final Section section) {
        SectionItemMap newSectionItemMap = mapSectionToItem(position, section);

        // Remember the old section item map in case we update an existing one
        SectionItemMap oldSectionItemMap = mMap.put(position, newSectionItemMap);

        // Check if the new section map replaces an old section
        boolean replaces = oldSectionItemMap != null;

        // Use item count from newly inserted section as default
        int itemListIndexOffset = newSectionItemMap.getNumberOfItems();

        if (replaces) {
            // Remove all items belonging to the old section
            int iMin = oldSectionItemMap.mFirstItemIndex;
            // This is an exclusive end, so the loop runs getNumberOfItems times.
            int iMax = oldSectionItemMap.mFirstItemIndex + oldSectionItemMap.getNumberOfItems();

            for (int i = iMin; i < iMax; i++) {
                // It always removes at the first index, because each removal shifts the remaining
                // items left onto it.
                removeItem(oldSectionItemMap.mFirstItemIndex);
            }

            // Calculate the difference between the new and old section
            itemListIndexOffset = newSectionItemMap.getNumberOfItems() - oldSectionItemMap.getNumberOfItems();
        }

        // Update all starting indices of the following sections
        updateConsecutiveSectionsFirstItemIndex(position, itemListIndexOffset);

        return newSectionItemMap;
    }

    /**
     * Updates all section map values that are after the given section map position
     *
     * @param sectionMapPosition position of the updated section map
     * @param indexOffset        index to offset the indices by (based on the change in the section item count)
     */
    private void updateConsecutiveSectionsFirstItemIndex(final int sectionMapPosition, final int indexOffset) {
        // The +1 excludes the section just added. For example, Integer.MAX_VALUE would overflow to
        // MIN_VALUE here and include every key.
        SortedMap<Integer, SectionItemMap> tailMap = mMap.tailMap(sectionMapPosition + 1);
        for (Map.Entry<Integer, SectionItemMap> entry : tailMap.entrySet()) {
            // Update section map values with the newly calculated index offset
            entry.getValue().mFirstItemIndex += indexOffset;
        }
    }

    /**
     * Creates a model object for a section and holds the index of its first element in the adapter list
     * based on the collected item count of all sections that are inserted before the current one.
     *
     * @param sectionListIndex The relative position of the section.
     * @param section          The section object which we want to create a SectionItemMap object out of.
     * @return An instance of the SectionItemMap object.
     */
    private SectionItemMap mapSectionToItem(final int sectionListIndex, final Section section) {
        // Accumulate the item counts of all preceding sections to get the first insert index of the current section
        int sectionStartIndex = 0;

        // headMap is exclusive, so only sections at strictly lower positions count. Gaps in the
        // positions contribute nothing.
        SortedMap<Integer, SectionItemMap> headMap = mMap.headMap(sectionListIndex);
        for (SectionItemMap precedingSection : headMap.values()) {
            sectionStartIndex += precedingSection.getNumberOfItems();
        }
        return new SectionItemMap(section, sectionStartIndex);
    }

    private void goToAllStationsList(StationSection stationSection) {
        Context context = mContactWeak.get();
        // If the context has been collected, the click does nothing.
        if (context != null) {
            switch (stationSection.getType()) {
                case FAMILY_STATIONS:
                    mTracker.trackButton(ButtonEvent.FAMILY_STATIONS_SEE_ALL);
                    StationListActivity.show(context, stationSection.getType(), FacetUtils.buildFacetsForFamilyStations(stationSection.getStationsFamily()));
                    break;
                case EDITOR_PICK:
                case PODCASTS:
                    StationListActivity.show(context, stationSection.getType());
                    break;
                case LOCAL_STATIONS:
                    mTracker.trackLink(LinkEvent.LOCAL_STATIONS);
                    StationListActivity.show(context, stationSection.getType());
                    break;
                case TOP_STATIONS:
                    mTracker.trackLink(LinkEvent.TOP_STATIONS);
                    StationListActivity.show(context, stationSection.getType());
                    break;
                case RECENT:
                    mTracker.trackLink(LinkEvent.RECENT_ACTIVITY);
                    StationListActivity.show(context, stationSection.getType());
                    break;
                case MY_STATIONS:
                    mTracker.trackLink(LinkEvent.MY_STATIONS);
                    StationListActivity.show(context, stationSection.getType());
                    break;
                // RECOMMENDED falls through and is tracked as MY_PODCASTS.
                case RECOMMENDED:
                case MY_PODCASTS:
                    mTracker.trackLink(LinkEvent.MY_PODCASTS);
                    StationListActivity.show(context, stationSection.getType());
                    break;
                case SIMILAR_PODCASTS:
                case SIMILAR_STATIONS:
                    mTracker.trackButton(ButtonEvent.SIMILAR_SEE_ALL);
                    StationListActivity.show(context, stationSection.getType(), FacetUtils.buildFacetsForSimilarStations(stationSection.getId()));
                    break;

                default:
                    // This is reached for a section type with no list screen. It throws on the UI
                    // thread during the click.
                    throw new IllegalStateException("No show all possibility for this section type: " + stationSection.getType());
            }
        }
    }

    private void goToAllSongsList(SongSection songSection) {
        Context context = mContactWeak.get();
        if (context != null) {
            switch (songSection.getType()) {
                case PLAYLIST:
                    mTracker.trackButton(ButtonEvent.PLAYLIST_SEE_ALL);
                    SongListActivity.show(context, songSection.getType(), FacetUtils.buildFacetsForPlaylist(songSection.getId()));
                    break;
                case MY_SONGS:
                    mTracker.trackLink(LinkEvent.MY_SONGS);
                    SongListActivity.show(context, songSection.getType());
                    break;
                default:
                    throw new IllegalStateException("No show all possibility for this section type: " + songSection.getType());
            }
        }
    }

    private void goToAllTranslatedTagList(TranslatedTagSection tagSection) {
        Context context = mContactWeak.get();
        if (context != null) {
            switch (tagSection.getType()) {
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
                // CITIES opens the list without tracking a link.
                case CITIES:
                    break;
                default:
                    throw new IllegalStateException("No show all possibility for this section type: " + tagSection.getType());
            }

            // This runs for every accepted type. The default case throws before reaching it.
            TranslatedTagListActivity.show(context, tagSection.getType());
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base class handles its own view types first. A null result means the type is left to
        // this class.
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);

        // See if we handled the View Type there and do not continue if so
        if (holder != null) {
            return holder;
        }

        switch (viewType) {
            case 8:
                // The with-line title holder is inflated from the no-line layout.
                return new SectionTitleWithLineItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_section_title_no_line, parent, false));
            case 14:
                return new SectionTitleNoLineItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_section_title_no_line, parent, false));
            case 13:
                return new OpenMoreItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_open_more, parent, false));
            case 12:
                return new StationDetailsHeaderItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_station_details_header, parent, false));
            case 10:
                return new CardsItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_cards, parent, false), mTracker);
            case 11:
                return new SongItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_song, parent, false), mOnClickListener, mBookmarkProvider);
            case 6:
                return new PlayableEpisodeItemViewHolder(mBus, mPlayableActionListener, LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_playable_podcast, parent, false));
            case 9:
                return new NoElementsItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_no_elements, parent, false), mOnClickListener);
            default:
                // An unknown type is logged and falls through to a spinner holder instead of
                // throwing.
                Log.e(TAG, "onCreateViewHolder UNKNOWN ITEM TYPE");
        }

        return new ProgressSpinnerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_simple, parent, false));
    }

    /**
     * Maps a section to the index of its first item in the adapter list. Used only by this adapter.
     */
    private class SectionItemMap {
        private int mFirstItemIndex;

        private Section mSection;

        // The second parameter is obtained from adding the item counts of all sections that have been
        // added previous to the current section. Each section's count includes its SectionTitle,
        // which is an item itself and needs a slot in the RecyclerView
        SectionItemMap(Section section, int lastItemIndex) {
            mFirstItemIndex = lastItemIndex;
            mSection = section;
        }

        int getNumberOfItems() {
            // This count must match the items inserted per section for later offsets to stay
            // correct.
            return mSection.getNumberOfElements() + 1; // Add one for the section title
        }
    }

    /**
     * onClick listener for the ShowAll button displayed at the end of a section.
     * Its behaviour is determined by the section type.
     */
    private class ShowAllClickListener implements View.OnClickListener {
        Section mSection;

        ShowAllClickListener(final Section section) {
            mSection = section;
        }

        @Override
        public void onClick(View v) {
            Context context = mContactWeak.get();
            if (context != null) {
                // SHOW_ALL is tracked on every click, in addition to any type-specific event.
                mTracker.trackButton(ButtonEvent.SHOW_ALL);
                if (mSection instanceof StationSection) {
                    StationSection stationSection = (StationSection) mSection;
                    goToAllStationsList(stationSection);
                } else if (mSection instanceof SongSection) {
                    SongSection songSection = (SongSection) mSection;
                    goToAllSongsList(songSection);
                } else if (mSection instanceof TranslatedTagSection) {
                    TranslatedTagSection translatedTagSection = (TranslatedTagSection) mSection;
                    goToAllTranslatedTagList(translatedTagSection);
                } else if (mSection instanceof PodcastEpisodeSection) {
                    // Any other section type does nothing after tracking.
                    PodcastEpisodeListActivity.show(context, FacetUtils.buildFacetsForPodcastEpisodes(mSection.getId()));
                }
            }
        }
    }
}
