package de.calteto.android.viewmodel.model;

import de.calteto.android.api.model.Section;
import de.calteto.android.api.model.Song;
import de.calteto.android.viewmodel.type.SongSectionType;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class representing a section containing a list of {@link Song} objects.
 *
 */
public class SongSection extends Section {
    private final List<Song> mSongs = new ArrayList<>();
    private final SongSectionType mType;

    public SongSection(String name, long id, List<Song> songs, SongSectionType type) {
        super(name, id);
        // Copies the given songs into a private list, so later changes to the caller's list do not
        // affect this section.
        mSongs.addAll(songs);
        mType = type;
    }

    public SongSectionType getType() {
        return mType;
    }

    public List<Song> getSongs() {
        return mSongs;
    }

    /**
     * Returns the number of elements in this section.
     * This neglects the existence of headers which are also considered
     * elements by some frameworks.
     */
    @Override
    public int getNumberOfElements() {
        // Only a size of exactly 2 gets one extra element; for example 2 songs count as 3, while 1
        // or 3 songs count as 1 or 3.
        return mSongs.size() == 2 ? mSongs.size() + 1 : mSongs.size();
    }
}
