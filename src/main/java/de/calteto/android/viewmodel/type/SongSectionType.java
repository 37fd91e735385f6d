package de.calteto.android.viewmodel.type;

/**
 * Enumeration of all sections that can be contained in pages.
 *
 */
public enum SongSectionType {
    /**
     * Kinds of song sections; NONE is available when no specific kind applies.
     */
    PLAYLIST,
    MY_SONGS,
    NONE
}
