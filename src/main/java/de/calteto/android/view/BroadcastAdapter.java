/*
 * Binds a list of Broadcast objects to recycled list rows and can group the rows by first letter
 * for fast scrolling. Each row shows the name, origin, genre, current track, bitrate, rating
 * image, favorite marker and station icon. A row's views are looked up once and kept in a
 * ViewHolder stored as the view's tag, and each reuse rebinds them from the item at the requested
 * position. When a CheckCallback is supplied, every row shows a checkbox whose CheckListener
 * updates the item's selected flag and the adapter's selected set, then notifies the callback.
 * createSections must run before the SectionIndexer methods report anything beyond their defaults.
 */
package de.calteto.android.view;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import de.calteto.android.R;
import de.calteto.android.model.Broadcast;
import de.calteto.android.service.RadioService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BroadcastAdapter extends BaseAdapter implements SectionIndexer {

	private static final String TAG = "BroadcastAdapter";
	
	/**
	 * Rating drawables in half-step increments, indexed by rating times two: a rating of 0.0 maps
	 * to index 0 and 2.5 maps to index 5. The eleven entries cover ratings 0 through 5.
	 */
	public static final int[] RATING_RESROUCES = new int[] { R.drawable.rating_0,
		R.drawable.rating_05, R.drawable.rating_10, R.drawable.rating_15,
		R.drawable.rating_20, R.drawable.rating_25, R.drawable.rating_30,
		R.drawable.rating_35, R.drawable.rating_40, R.drawable.rating_45,
		R.drawable.rating_50};
	
	private List<Broadcast>		broadcasts;
	private LayoutInflater		inflater;
	private RadioService		radioService;
	private ImageCache			imageCache;
	/**
	 * One builder reused for every row's "from" label; it is cleared before each use.
	 */
	private StringBuilder		sbuf = new StringBuilder();
	private String				noTrackString;
	private String				fromString;
	private CheckCallback		callback;
	/**
	 * Broadcasts currently checked, matched by Broadcast's equals/hashCode; this same set instance
	 * is handed to the callback on every change.
	 */
	private Set<Broadcast>		selectedBroadcasts = new HashSet<Broadcast>();
	/**
	 * Forwarded to ImageCache as its infront flag for every icon request.
	 */
	private boolean				listIsExpanded = false;
	
	/**
	 * Section labels in list order; sectionPos maps each label to the first adapter position of
	 * that section.
	 */
	private String[]			sections;
	private Map<String,Integer>	sectionPos;
	
	public BroadcastAdapter(Activity activity, RadioService radioService, ImageCache ic, 
			List<Broadcast> broadcasts, boolean createSections) {
		
		this.broadcasts = broadcasts;
		this.radioService = radioService;		
		// The "from" and no-track labels are resolved once here rather than per row.
		// createSections iterates the list, so it needs a non-null broadcasts list.
		this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageCache = ic;
		this.fromString = activity.getString(R.string.broadcast_list_from);
		this.noTrackString = activity.getString(R.string.broadcast_list_no_track);
		
		if (createSections) {
			createSections();
		}
	}
	
	public BroadcastAdapter(Activity activity, RadioService radioService, ImageCache ic, 
			List<Broadcast> broadcasts, boolean createSections, boolean listIsExpanded) {
		this(activity, radioService, ic, broadcasts, createSections);
		this.listIsExpanded = listIsExpanded;
	}
	
	public BroadcastAdapter(Activity activity, RadioService radioService, ImageCache ic, 
			List<Broadcast> broadcasts, boolean createSections, CheckCallback cb) {
		this(activity, radioService, ic, broadcasts, createSections);
		this.callback = cb;
	}
	
	public List<Broadcast> getBroadcasts() {
		return broadcasts;
	}
	
	@Override
	public int getCount() {
		return broadcasts != null ? broadcasts.size(): 0;
	}

	@Override
	public Object getItem(int pos) {
		return broadcasts.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return ((Broadcast)getItem(pos)).id;
	}
	
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		
		ViewHolder	viewHolder;
		
		if (convertView == null) {
			// A row is inflated only when no recycled view is offered; otherwise the holder from
			// the view's tag is reused.
			convertView = inflater.inflate(R.layout.listitem_broadcast, null);
			viewHolder = new ViewHolder();
			viewHolder.name = (TextView)convertView.findViewById(R.id.broadcast_list_name);
			viewHolder.from = (TextView)convertView.findViewById(R.id.broadcast_list_from);
			viewHolder.genre = (TextView)convertView.findViewById(R.id.broadcast_list_genre);
			viewHolder.current = (TextView)convertView.findViewById(R.id.broadcast_list_playing);
			// Set once per inflated row, because TextView marquee scrolling only runs while the
			// view is selected.
			viewHolder.current.setSelected(true);
			viewHolder.bitrate = (TextView)convertView.findViewById(R.id.broadcast_list_bitrate);
			viewHolder.stationImage = (ImageView)convertView.findViewById(R.id.broadcast_list_pic);
			viewHolder.favoriteImage = (ImageView)convertView.findViewById(R.id.broadcast_list_favorite_img);
			viewHolder.ratingImage = (ImageView)convertView.findViewById(R.id.broadcast_list_rating_img);

			viewHolder.checkBox = (CheckBox)convertView.findViewById(R.id.broadcast_list_cbx);
			// Each row owns one listener; its pos field is updated on every bind, not replaced.
			viewHolder.listener = new CheckListener();
			viewHolder.checkBox.setOnCheckedChangeListener(viewHolder.listener);
			// Checkbox visibility is fixed at inflation, since the callback is only assigned in a
			// constructor.
			viewHolder.checkBox.setVisibility(callback != null ? View.VISIBLE : View.GONE);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		Broadcast b = (Broadcast)getItem(pos);
		
		viewHolder.name.setText(b.name);
		this.sbuf.setLength(0);
		// With a label of "From" and country "DE", this produces "From DE:".
		this.sbuf.append(fromString).append(" ").append(b.country).append(":");
		viewHolder.from.setText(this.sbuf.toString());		
		viewHolder.genre.setText(b.oneGenre);
		
		if (b.bitrate > 0) {
			viewHolder.bitrate.setVisibility(View.VISIBLE);
			viewHolder.bitrate.setText(Integer.toString(b.bitrate));
		} else {
			// INVISIBLE rather than GONE keeps the bitrate's space, so the row layout does not
			// shift when the bitrate is 0 or negative.
			viewHolder.bitrate.setVisibility(View.INVISIBLE);
		}
		
		if (b.currentTrack != null && b.currentTrack.length() > 0) {
			viewHolder.current.setText(b.currentTrack);
		} else {
			viewHolder.current.setText(noTrackString);
		}
		
		viewHolder.id = b.id;
		// The favorite marker is shown only in plain mode (no callback) and only for broadcasts
		// the service reports as favorites.
		viewHolder.favoriteImage.setVisibility((this.callback == null && this.radioService.isFavorite(b.id)) ? View.VISIBLE : View.GONE);
		// The listener is detached while the recycled checkbox is set to this item's state.
		// Otherwise setChecked would fire with the previous item's pos and change that item and
		// selectedBroadcasts. The listener is re-attached afterwards.
		viewHolder.checkBox.setOnCheckedChangeListener(null);
		viewHolder.checkBox.setChecked(b.selected);
		viewHolder.checkBox.setOnCheckedChangeListener(viewHolder.listener);
		viewHolder.listener.pos = pos;
		
		// The index is the rating times two, truncated: 3.7 becomes 7.4, then 7, which selects
		// rating_35.
		viewHolder.ratingImage.setImageResource(BroadcastAdapter.RATING_RESROUCES[(int)(b.rating*2)]);
		// A fallback resource of 0 means no placeholder is decoded before the icon arrives.
		this.imageCache.getBitmap(b.iconUrl, viewHolder.stationImage, 0, this.listIsExpanded);			
		
		return convertView;
	}
	
	/**
	 * Walks the list in order and opens a new section whenever the first character differs from
	 * that of the previous named broadcast. This assumes the list is sorted by name. Broadcasts
	 * with a null name are skipped but still advance pos. Example: "Alpha", "Antenne", "Bayern"
	 * yield sections A and B at positions 0 and 2.
	 */
	public void createSections() {
		
		List<String> sectionsList = new ArrayList<String>();		
		this.sectionPos = new HashMap<String, Integer>();
		
		char lastC = 0;
		int pos = 0;
		for (Broadcast b : this.broadcasts) {
			if (b.name != null) {				
				char c = b.name.charAt(0);
				if (lastC != c) {
					String key = "" + Character.toUpperCase(c);
					sectionsList.add(key);
					sectionPos.put(key, pos);
				}
				lastC = c;
			} 
			pos++;
		}
		
		this.sections = sectionsList.toArray(new String[sectionsList.size()]);
	}
	
	@Override
	public int getPositionForSection(int section) {
		int pos = 0;    	    	
				
		if (this.sectionPos == null) {
			Log.d(TAG, "sectionPos null");
		} else if (this.sections == null) {
			Log.d(TAG, "sections null");
		} else {
			pos = this.sectionPos.get(this.sections[section]);
		}

		return pos;
    }

    @Override
    public int getSectionForPosition(int position) {
    	Log.d(TAG, "getSectionForPosition");
        // Every position reports section 0.
        return 0;
    }

    @Override
    public Object[] getSections() {
    	// An empty array is returned when createSections never ran, so a fast scroller sees no
    	// sections.
    	return this.sections != null ? this.sections : new String[0];
    }
	
	public static class ViewHolder {
		public TextView name;
		public TextView from;
		public TextView genre;
		public TextView current;
		public TextView bitrate;
		public ImageView stationImage;
		public ImageView favoriteImage;
		public ImageView ratingImage;
		public CheckBox checkBox;
		public CheckListener listener;
		/**
		 * Broadcast id of the item last bound to this row.
		 */
		public int id;
	}
	
	private class CheckListener implements CompoundButton.OnCheckedChangeListener {
		
		int pos;
		
		@Override
		public void onCheckedChanged(CompoundButton cb, boolean checked) {
			// Reads the item at toggle time using the pos set by the most recent bind. The
			// callback is reached only through a visible checkbox, and the checkbox is visible
			// only when a callback was supplied.
			Broadcast b = broadcasts.get(pos);
			broadcasts.get(pos).selected = checked;
			// The size is captured before the change, so the callback can tell an add from a
			// remove. Re-adding a broadcast already in the set leaves the size unchanged.
			int oldSize = selectedBroadcasts.size();
			if (checked) selectedBroadcasts.add(b);
			else selectedBroadcasts.remove(b);
			callback.checked(selectedBroadcasts, oldSize);
		}
	}
	
	/**
	 * Receives the live selected set and its size before the latest change.
	 */
	public interface CheckCallback {
		public void checked(Set<Broadcast> checkedBroadcasts, int oldSize);
	}
}
