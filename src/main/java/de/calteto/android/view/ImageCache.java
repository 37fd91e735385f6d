/*
 * Resolves image URLs to bitmaps for image views or custom sinks through three levels. The first
 * is an in-memory LRU of decoded bitmaps. The second is an LRU index of files in the app's private
 * cache directory, named by Util.md5 of the URL. The third is a network fetch through a pooled
 * request processor. On a memory miss, a sink first gets the fallback bitmap and then the real
 * image: at once from disk, or later when a download finishes. A download is written to disk and
 * recorded in both caches. The disk index is rebuilt from the directory listing at construction,
 * and evicting an entry from it deletes the file.
 */
package de.calteto.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import de.calteto.android.AppContext;
import de.calteto.android.service.web.BaseRequest;
import de.calteto.android.service.web.PooledRequestProcessor;
import de.calteto.android.service.web.Request;
import de.calteto.android.service.web.ResponseHandler;
import de.calteto.android.service.web.Util;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

public class ImageCache {

	private static final String TAG = "ImageCache";
	private static final String CACHE_DIR = "cache";

	/**
	 * Capacity limits: once a cache holds more than its limit, the least recently used entry is
	 * evicted.
	 */
	private static final int MAX_ENTRIES_DISK = 150;
	private static final int MAX_ENTRIES_MEM = 50;

	public interface ImageSink  {
		public void setImageBitmap(Bitmap bmp);
	}

	private PooledRequestProcessor requestProcessor;
	/**
	 * Latest URL requested per sink; a finished download removes the entry only when it still
	 * holds that download's URL.
	 */
	private Hashtable<ImageSink, String> viewCache = new Hashtable<ImageSink, String>();
	/**
	 * Fallback bitmaps decoded once per resource id and kept for reuse.
	 */
	private HashMap<Integer, Bitmap> fallbacks = new HashMap<Integer, Bitmap>();
	/**
	 * Access order (the third argument true) makes get refresh an entry's recency, so
	 * removeEldestEntry drops the least recently used bitmap once size exceeds 50.
	 */
	private Map<String, Bitmap> memCache = new LinkedHashMap<String, Bitmap>(MAX_ENTRIES_MEM, 0.75F, true) {

		protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
			return size() > MAX_ENTRIES_MEM;
		}
	};
	/**
	 * Key and value are both the hashed file name; evicting an entry also deletes its file,
	 * keeping the directory within about 150 files.
	 */
	private Map<String, String> diskCache = new LinkedHashMap<String, String>(MAX_ENTRIES_DISK, 0.75F, true) {

		protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {				
			boolean ret = false;
			if (size() > MAX_ENTRIES_DISK) {
				File file = new File(saveDirStr + "/" + eldest.getValue());
				file.delete();
				ret = true;
			}
			return ret;
		}
	};

	private File saveDir;
	private String saveDirStr;

	private Context context;

	public ImageCache(Context context) {

		// The user agent comes from the application context, which must be an AppContext.
		String agent = ((AppContext)context.getApplicationContext()).getUserAgent();
		requestProcessor = new PooledRequestProcessor(2, 3, 10, agent);

		File root = context.getFilesDir();

		this.context = context;
		this.saveDir = new File(root, CACHE_DIR);
		this.saveDirStr = this.saveDir.getAbsolutePath();
		if (!this.saveDir.exists()) {
			this.saveDir.mkdirs();
		}

		// Indexes files left by earlier runs, in directory-listing order.
		loadDiskCache();
	}


	public Bitmap getBitmap(String url, ImageView imageView, int fallbackResource) {
		return getBitmap(url, imageView, fallbackResource, false);
	}

	public Bitmap getBitmap(String url, ImageView imageView, int fallbackResource, boolean infront) {
		return getBitmap(url, new ImageViewSink(imageView), fallbackResource, infront);
	}

	public Bitmap getBitmap(String url, ImageSink imageSink, int fallbackResource, boolean infront) {

		Bitmap bmp = null;

		// A null or empty URL clears the sink's image and returns null.
		if ((url == null || url.length() == 0) && imageSink != null) {
			imageSink.setImageBitmap(null);
		} else {

			// load the fallback icon once per resource
			Bitmap fallbackBmp = fallbacks.get(fallbackResource);
			// Resource 0 means no fallback, so a sink then receives null before the real image.
			if (fallbackBmp == null && fallbackResource != 0) {
				fallbackBmp = BitmapFactory.decodeResource(context.getResources(), fallbackResource);
				fallbacks.put(fallbackResource, fallbackBmp);
			}

			// we first look in memory
			bmp = memCache.get(url);
			// A memory hit sets the bitmap at once and returns it.
			if (bmp != null && imageSink != null) {				
				imageSink.setImageBitmap(bmp);
			} else {

				// we set the fallback
				imageSink.setImageBitmap(fallbackBmp);

				String hashName = Util.md5(url);
				// we look in the cache directory
				if (diskCache.containsKey(hashName)) {
					// A disk hit is decoded synchronously on the calling thread and promoted to
					// the memory cache.
					bmp = loadImage(hashName, imageSink);
					memCache.put(url, bmp);
				} else {					
					// now we fetch the bitmap from the network
					fetchImage(url, imageSink, infront);
				}
			}
		}

		// Non-null for memory or disk hits; null when the image is being fetched and will reach
		// the sink later.
		return bmp;
	}

	private Bitmap loadImage(String filename, ImageSink imageSink) {
		Bitmap bmp = BitmapFactory.decodeFile(saveDirStr + "/" + filename);
		imageSink.setImageBitmap(bmp);
		return bmp;
	}

	private void loadDiskCache() {		
		String[] filenames = saveDir.list();
		if (filenames != null) {
			for (String filename : filenames) {
				diskCache.put(filename, filename);
			}
		}
	}

	private void fetchImage(final String url, final ImageSink imageSink, final boolean infront) {

		final String key = Util.md5(url);
		// Records the latest URL requested for this sink before the fetch starts.
		viewCache.put(imageSink, url);
		requestProcessor.process(new ImageRequest(url, key), new ResponseHandler() {
			@Override
			public void handleFailed(Request req) {			
				Log.d(TAG, "failed: " + req.getErrorMsg());
			}


			@Override
			public void handleSucceeded(Request req) {
				ImageRequest imgReq = (ImageRequest) req;
				byte[] bytes = imgReq.byteBuffer;
				// Decodes from the bytes kept in memory, so no disk read is needed; the file
				// itself was already written by parseResponse.
				Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

				String turl = viewCache.get(imageSink);
				if (turl != null && turl.equals(url)) {
					// we are done with this view
					viewCache.remove(imageSink);
				}
				imageSink.setImageBitmap(bmp);
				memCache.put(url, bmp);
				diskCache.put(key, key);
			}
		}, infront);
	}


	private class ImageRequest extends BaseRequest {

		private String filename;
		private byte[] byteBuffer;

		public ImageRequest(String url, String filename) {
			super(1, url);
			this.filename = filename;
		}

		/**
		 * Copies the response in 8 KB chunks to the cache file and to an in-memory buffer in a
		 * single pass, so the file and the decoded bitmap come from the same bytes.
		 */
		public void parseResponse(InputStream input) throws Exception {

			byte[] buffer = new byte[8192];
			File file = new File(saveDir, filename);
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(file), 8192);

			ByteArrayOutputStream bytes = new ByteArrayOutputStream(8192);

			int count = 0;
			while ((count = input.read(buffer)) != -1) {
				bos.write(buffer, 0, count);
				bytes.write(buffer, 0, count);
			}

			byteBuffer = bytes.toByteArray();

			bos.flush();
			bos.close();
		}
	}


	/**
	 * Adapts an ImageView to the ImageSink interface.
	 */
	private class ImageViewSink implements ImageSink {

		private ImageView imageView;

		public ImageViewSink(ImageView imageView) {
			this.imageView = imageView;
		}

		@Override
		public void setImageBitmap(Bitmap bmp) {
			imageView.setImageBitmap(bmp);
		}
	}
}
