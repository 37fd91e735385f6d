/*
 * Rx mapper that wraps a song list into a SongSection. The section's header is looked up once, in
 * the constructor, from the section type.
 */
package de.calteto.android.api.rx.mappers;

import android.content.Context;

import de.calteto.android.api.model.Section;
import de.calteto.android.api.model.Song;
import de.calteto.android.util.SectionHeaderUtils;
import de.calteto.android.viewmodel.model.SongSection;
import de.calteto.android.viewmodel.type.SongSectionType;

import java.util.List;

import rx.functions.Func1;

public class SongSectionMapper implements Func1<List<Song>, Section> {

    private final long mStationId;
    private final String header;
    private final SongSectionType mType;

    public SongSectionMapper(Context context, SongSectionType type, long podcastId) {
        mType = type;
        mStationId = podcastId;
        header = SectionHeaderUtils.getSongSectionHeader(context, mType);
    }

    public SongSectionMapper(Context context, SongSectionType type) {
        // Without a podcast id, the section is given -1 as its station id.
        this(context, type, -1L);
    }

    @Override
    public Section call(List<Song> songs) {
        // The song list is handed over without filtering.
        return new SongSection(header, mStationId, songs, mType);
    }
}
