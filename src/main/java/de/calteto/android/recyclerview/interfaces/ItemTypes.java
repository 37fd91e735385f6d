/*
 * Distinct integer codes, 1 through 15, that the Item classes return from getItemType to tell
 * kinds of row apart.
 */
package de.calteto.android.recyclerview.interfaces;

public class ItemTypes {
    public static final int PLAYABLE_STATION = 1;
    public static final int BLACK_LISTED_PLAYABLE_STATION = 2;
    public static final int NUMBERED_PLAYABLE_STATION = 3;
    public static final int NUMBERED_BLACK_LISTED_STATION = 4;
    public static final int PROGRESS_SPINNER = 5;
    public static final int PLAYABLE_EPISODE = 6;
    public static final int TRANSLATED_TAG = 7;
    /**
     * Returned by both BasicHeaderItem and SectionTitleWithLineItem, so the type code alone does
     * not tell those two classes apart.
     */
    public static final int HEADER_WITH_LINE = 8;
    public static final int NO_ELEMENTS = 9;
    public static final int CARDS = 10;
    public static final int SONG = 11;
    public static final int STATION_DETAILS_HEADER = 12;
    public static final int LOAD_MORE = 13;
    public static final int HEADER_NO_LINE = 14;
    public static final int EMPTY = 15;
}
