/*
 * Shows playlist entries as recycled rows that display the entry name, and every row uses one icon
 * URL given at construction. The icon is requested from ImageCache only when a row is first
 * inflated. Its sink layers the bitmap with a podcast background and installs the result as the
 * image view's background. A recycled row keeps whatever that sink last set.
 */
package de.calteto.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.calteto.android.R;
import de.calteto.android.model.PlaylistEntry;

import java.util.List;

public class PlaylistAdapter extends BaseAdapter {

	private List<PlaylistEntry>	playlist;
	private LayoutInflater		inflater;
	private ImageCache			imageCache;
	private Context 			context;
	private String				iconUrl;


	public PlaylistAdapter(Context context, List<PlaylistEntry> playlist, ImageCache ic, String iconUrl) {
		this.context = context;
		this.playlist = playlist;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageCache = ic;
		this.iconUrl = iconUrl;
	}

	@Override
	public int getCount() {
		return playlist.size();
	}

	@Override
	public Object getItem(int pos) {
		return playlist.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The item id is simply the list position.
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {

		ViewHolder	viewHolder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_playlist, null);
			viewHolder = new ViewHolder();
			viewHolder.name = (TextView)convertView.findViewById(R.id.playlist_list_name);									

			final ImageView image = (ImageView)convertView.findViewById(R.id.playlist_list_pic);			
			// Each sink call rebuilds the layer drawable, so first the fallback and then the
			// fetched bitmap replace the background.
			this.imageCache.getBitmap(iconUrl, new ImageCache.ImageSink() {

				@Override
				public void setImageBitmap(Bitmap bmp) {
					// LayerDrawable draws layers in array order, so the bitmap at index 0 lies
					// beneath the podcast background at index 1.
					Drawable[] layers = new Drawable[2];	    			
					layers[1] = context.getResources().getDrawable(R.drawable.background_podcast);
					layers[0] = new BitmapDrawable(bmp);
					LayerDrawable layerDrawable = new LayerDrawable(layers);
					image.setBackgroundDrawable(layerDrawable);
				}				
			}, R.drawable.fallback44, true);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}

		PlaylistEntry e = (PlaylistEntry)getItem(pos);

		// Only the name is rebound on reuse; the icon is shared by all rows.
		viewHolder.name.setText(e.name);				

		return convertView;
	}

	public static class ViewHolder {
		public TextView name;
	}

}
