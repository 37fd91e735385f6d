/*
 * Converts stored song rows into domain Song objects, either one at a time or as a list that a
 * shared list helper then sorts and trims.
 */
package de.calteto.android.data.mappers;

import androidx.annotation.Nullable;

import de.calteto.android.data.entities.SongEntity;
import de.calteto.android.domain.models.Song;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.ListUtils;

/**
 * A simple mapper to convert {@link SongEntity} to {@link Song}
 */
public class MediaItemMapper {

    @Nullable
    public Song map(@Nullable SongEntity entity) {
        if (entity == null) return null;
        return new Song(
                entity.getArtist(),
                entity.getTitle(),
                entity.getType(),
                entity.getRawInfo()
        );
    }

    public List<Song> mapSortTrim(@Nullable List<SongEntity> items, @Nullable Integer limit) {
        // A null list gives an empty list instead of null, so callers can iterate the result
        // directly.
        if (items == null) return Collections.emptyList();

        List<Song> results = new ArrayList<>();
        for (SongEntity entity : items) {
            Song mapped = map(entity);
            // Null entries in the input map to null and are dropped here rather than added.
            if (mapped != null) {
                results.add(mapped);
            }
        }
        return ListUtils.sortAndTrim(results, limit, 0);
    }
}
