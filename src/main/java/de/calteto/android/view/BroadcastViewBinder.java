/*
 * Renders cursor-backed broadcast rows for a SimpleCursorAdapter, which calls setViewValue for
 * each mapped view and its column. The view's id chooses how the column value is shown. Returning
 * true means the view was handled here; returning false leaves it to the adapter's default
 * binding, as for views whose ids have no case below. Flags fixed at construction choose checkbox
 * mode (checkbox shown, favorite marker hidden) and whether rank numbers appear.
 */
package de.calteto.android.view;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import de.calteto.android.R;
import de.calteto.android.service.RadioService;

public class BroadcastViewBinder implements SimpleCursorAdapter.ViewBinder {

	/**
	 * Half-step rating drawables indexed by rating times two; eleven entries cover ratings 0
	 * through 5.
	 */
	private static final int[] RATING_RESROUCES = new int[] { R.drawable.rating_0,
		R.drawable.rating_05, R.drawable.rating_10, R.drawable.rating_15,
		R.drawable.rating_20, R.drawable.rating_25, R.drawable.rating_30,
		R.drawable.rating_35, R.drawable.rating_40, R.drawable.rating_45,
		R.drawable.rating_50};

	private RadioService radioService;
	private StringBuilder sbuf = new StringBuilder();
	private String fromString;
	private boolean showCheckBox;
	private boolean showRanking;
	private String noTrackString;
	/**
	 * Optional listener shared by all checkboxes; a checkbox's tag carries its broadcast id so the
	 * listener can tell which row changed.
	 */
	private CompoundButton.OnCheckedChangeListener listener;
	
    public BroadcastViewBinder(Context context, RadioService radioService, 
    		boolean showCheckBox, boolean showRanking) {
    	this.fromString = context.getString(R.string.broadcast_list_from);
    	this.radioService = radioService;
    	this.showCheckBox = showCheckBox;
    	this.showRanking = showRanking;
    	this.noTrackString = context.getString(R.string.broadcast_list_no_track);
    }
    
    public BroadcastViewBinder(Context context, RadioService radioService, 
    		boolean showCheckBox, boolean showRanking, CompoundButton.OnCheckedChangeListener listener) {
    	this(context, radioService, showCheckBox, showRanking);
    	this.listener = listener;
    	
    }
    
	@Override
	public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
		boolean ret = true;
		
		switch(view.getId()) {
		case R.id.broadcast_list_rating_img:
			ImageView ratingView = (ImageView)view;
			float rating = cursor.getFloat(columnIndex);
			// Doubling maps half steps to indices: 4.5 becomes 9, which selects rating_45. The
			// cast truncates values in between.
			rating *= 2;
			ratingView.setImageResource(RATING_RESROUCES[(int)rating]);
			break;
		case R.id.broadcast_list_from:
			sbuf.setLength(0);
			TextView fromView = (TextView)view;
			String from = cursor.getString(columnIndex);
			// With label "From" and country column "DE", the text becomes "From DE:".
			sbuf.append(fromString).append(" ").append(from).append(":");
			fromView.setText(sbuf.toString());
			break;
		case R.id.broadcast_list_playing:
			String nowPlaying = cursor.getString(columnIndex);
			TextView pView = (TextView)view;
			if (nowPlaying != null && nowPlaying.length() > 0) {
				pView.setText(nowPlaying);
				// Selecting the view lets the track name scroll as a marquee; the no-track label
				// is not selected.
				pView.setSelected(true);
			} else {				
				pView.setText(noTrackString);
			}
			break;
		case R.id.broadcast_list_bitrate:
			int bitrate = cursor.getInt(columnIndex);
			TextView bView = (TextView)view;
			if (bitrate > 0) {				
				bView.setVisibility(View.VISIBLE);
				bView.setText(Integer.toString(bitrate));
			} else {
				// INVISIBLE keeps the bitrate's space, so rows without a bitrate keep the same
				// layout.
				bView.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.broadcast_list_favorite_img:
			ImageView favImg = (ImageView)view;
			// This column carries the broadcast id, which is used to look up favorite status.
			int broadcastId = cursor.getInt(columnIndex);
			favImg.setVisibility(this.showCheckBox ? View.GONE :
				(this.radioService.isFavorite(broadcastId) ? View.VISIBLE : View.GONE));
			break;
		case R.id.broadcast_list_cbx:
			CheckBox cbox = (CheckBox)view;
			cbox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
			if (showCheckBox && this.listener != null) {
				int bId = cursor.getInt(columnIndex);
				// The listener is attached only when checkbox mode is on and a listener was
				// supplied; the tag identifies the broadcast for it.
				cbox.setTag(bId);
				cbox.setOnCheckedChangeListener(listener);
			}
			break;
		case R.id.broadcast_list_rank: // ranking numbers
			if (this.showRanking) {
				view.setVisibility(View.VISIBLE);
				TextView rView = (TextView)view;
				// The rank column is zero-based and shown one-based, so 0 displays as "1". With
				// ranking off, the view keeps its layout visibility.
				int rank = cursor.getInt(columnIndex) + 1;
				rView.setText(Integer.toString(rank));
			}
			break;
		default:
			// Unhandled view ids fall back to the adapter's default binding.
			ret = false;
		}
		
		return ret;
	}
}
