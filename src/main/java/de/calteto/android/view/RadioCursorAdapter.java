/*
 * Binds broadcast cursor rows through SimpleCursorAdapter by pairing each column name in BCT_WHAT
 * with the view id at the same index in BCT_TO. Image views receive their value through
 * ImageCache. When requested, an AlphabetIndexer supplies fast-scroll sections; otherwise the
 * indexer methods return 0 or an empty array.
 */
package de.calteto.android.view;

import android.content.Context;
import android.database.Cursor;
import android.widget.AlphabetIndexer;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.SimpleCursorAdapter;

import de.calteto.android.R;

public class RadioCursorAdapter extends SimpleCursorAdapter implements SectionIndexer {
		
	/**
	 * "_id" appears twice: both the favorite image and the checkbox receive the broadcast id.
	 */
	private static final String[] BCT_WHAT = new String[] {
		"icon_url", "name", "bitrate", 
		"_id", "country", "genre", "track", 
		"rating", "_id", "rank"
	};

	private static final int[] BCT_TO = new int[] { R.id.broadcast_list_pic, R.id.broadcast_list_name, 
		R.id.broadcast_list_bitrate, R.id.broadcast_list_favorite_img, R.id.broadcast_list_from,
		R.id.broadcast_list_genre, R.id.broadcast_list_playing, R.id.broadcast_list_rating_img, 
		R.id.broadcast_list_cbx, R.id.broadcast_list_rank };	
	
	private AlphabetIndexer indexer;
	private ImageCache cache;
	
	public RadioCursorAdapter(ImageCache cache, Context context, int layout, Cursor c, boolean useIndexer) {
		super(context, layout, c, BCT_WHAT, BCT_TO);
		// Indexes cursor column 1 with sections for digits followed by A to Z; the cursor is
		// expected to be sorted on that column.
		if (useIndexer) this.indexer = new AlphabetIndexer(c, 1, "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ");
		this.cache = cache;
	}
	
	@Override
	public void setViewImage(ImageView v, String value) {
		cache.getBitmap(value, v, R.drawable.fallback100);
	}

	@Override
	public int getPositionForSection(int section) {
		return indexer != null ? indexer.getPositionForSection(section) : 0;	
	}

	@Override
	public int getSectionForPosition(int position) {
		return indexer != null ? indexer.getSectionForPosition(position) : 0;	
	}

	@Override
	public Object[] getSections() {
		return indexer == null ? new String[] {} : indexer.getSections();		
	}
}
