/*
 * Song adapter that adds nothing to SectionedMixedAdapter, passing the context and bookmark
 * provider straight through.
 */
package de.calteto.android.adapter.recyclerview;

import android.content.Context;

import de.calteto.android.content.BookmarkProvider;

public final class SimpleSongAdapter extends SectionedMixedAdapter {

    public SimpleSongAdapter(Context context, BookmarkProvider bookmarkProvider) {
        super(context, bookmarkProvider);
    }
}
