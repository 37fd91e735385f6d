/*
 * Static image helpers: colour filters for ImageViews, a fixed profile-photo path in the public
 * Pictures directory, mapping content and document Uris to file paths through MediaStore queries,
 * memory-bounded decoding with EXIF rotation, JPEG and PNG writing, Glide loading with fallback
 * drawables, and stretching an ImageView's bitmap to its parent. For decoding, getImageOrientation
 * supplies the orientation for createAdaptedBitmap. createAdaptedBitmap then uses
 * calculateInSampleSize on the bounds from a first decode pass. The only shared state is a
 * list-item image size that is read from resources once and then cached.
 */
package de.calteto.player.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.calteto.android.player.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

/**
 * Custom bitmap utilities
 */
@SuppressWarnings("LintMissingPermission")
public final class ImageUtils {

    private static final String TAG = ImageUtils.class.getName();
    /**
     * File name of the profile photo, with no extension; getProfileImagePhotoFile joins it onto
     * the Pictures directory.
     */
    public static final String IMAGE_NAME = "profile_photo";

    /**
     * Pixel size for list-item thumbnails, read from resources on first use by
     * loadImageForPlayableListItem; 0 means it has not been loaded yet.
     */
    private static int mPlayableItemImageSize;

    /**
     * Utility class constructor
     */
    private ImageUtils() {
        // Empty utility class constructor
    }

    /**
     * Set monochrome renderer for a given {@link ImageView} (sets saturation to 0)
     * @param imageView input imageview, eventually recolored
     */
    public static void setGreyscaleColorFilter(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps every pixel to its luminance, so the view draws in grey tones only.
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        imageView.setColorFilter(filter);
    }

    /**
     * Reset saturation value for images
     * @param imageView to be recolored
     */
    public static void resetColorFilter(ImageView imageView){
        ColorMatrix matrix = new ColorMatrix();

        // A fresh ColorMatrix is the identity, so this filter passes colours through unchanged and
        // undoes the greyscale filter.
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix.getArray());
        imageView.setColorFilter(filter);
    }

/* **************************************************************************************************************************
 * Image capture and fullsize management
 *************************************************************************************************************************** */

    public static File getProfileImagePhotoFile() {
        // Only builds the path and creates nothing on disk; every call returns the same location.
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES

        );

        File imageName = new File(storageDir, IMAGE_NAME);
        return imageName;
    }

    /**
     * Creates storage for Camera Image location.
     */
    public static File createFileImage() throws IOException {
        File storageDir = getProfileImagePhotoFile();
        // When the path is missing, mkdirs first tries to create it as a directory, and an empty
        // regular file is created only if that fails. A path that already exists, or that mkdirs
        // created, is returned unchanged.
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            Timber.tag(TAG).d("Directory doesn t exist: ");
            boolean created = storageDir.createNewFile();
            Timber.tag(TAG).d(
                    "createFileImage() called" + "\t created->" + created
            );
            // Both branches return the same File, so callers cannot tell from the result whether
            // anything was created; the createNewFile result is only logged.
            return storageDir;
        }

        return storageDir;
    }


    public static String getRealPathFromUri(Context context, final Uri uri) {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        // Below API 19 the Uri is queried directly. From API 19 on, document Uris need their id
        // mapped onto a MediaStore row first.
        if (currentAPIVersion < Build.VERSION_CODES.KITKAT) {
            return getRealPathFromURI_API11to18(context, uri);
        } else {
            return getRealPathFromUri_Api19(context, uri);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String getRealPathFromUri_Api19(final Context context, final Uri uri) {

        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            final String id = DocumentsContract.getDocumentId(uri);
            // The second part after splitting on ':' is used as the MediaStore _id; an id without
            // ':' makes split[1] throw ArrayIndexOutOfBoundsException.
            final String[] split = id.split(":");
            final String[] projection = {MediaStore.Images.Media.DATA};

            final ContentResolver resolver = context.getContentResolver();
            // Always searches external images, whatever provider the document came from; when no
            // row matches, the path stays the empty string.
            final Cursor cursor = resolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "_id=?", new String[] {split[1]}, null
            );
            final int index = cursor.getColumnIndex(projection[0]);
            String filePath = "";
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(index);
            }
            cursor.close();

            return filePath;
            // MediaStore (and general)
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // For Google Photos Uris the last path segment is returned as is, without a query.
            if (isGooglePhotosUri(uri)) return uri.getLastPathSegment();

            return getDataColumn(context, uri, null, null);
        }
        // Uris that are neither document nor content Uris, such as file Uris, yield the empty
        // string.
        return "";
    }

    /**
     * Pre-KitKat path: reads the _data column from the first row of the Uri's own query, and
     * returns null only when the resolver gives no cursor.
     */
    private static String getRealPathFromURI_API11to18(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        String result = null;

        final ContentResolver resolver = context.getContentResolver();
        final Cursor cursor = resolver.query(contentUri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            result = cursor.getString(column_index);
        }

        return result;
    }

    /**
     * Get the value of the data column for this Uri. This is useful for
     * MediaStore Uris, and other file-based ContentProviders.
     *
     * @param context The context.
     * @param uri The Uri to query.
     * @param selection (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the _data column, which is typically a file path.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {

        Cursor cursor = null;
        final String column = MediaStore.Images.Media.DATA;
        final String[] projection = {column};

        // The finally block closes the cursor on every exit, including the early return. Null
        // comes back when the query yields no cursor or no rows.
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is Google Photos.
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        // Matched by exact authority, so other photo providers fall through to the _data query.
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    /**
     * Decodes filePath downsampled toward requiredSize and rotated by the EXIF orientation from
     * getImageOrientation; returns null if the file cannot be decoded.
     */
    public static Bitmap createAdaptedBitmap(String filePath, int orientation, int requiredSize) {
        Matrix matrix = new Matrix();
        // Orientation is reused as a flag. Normal and unknown values become 0, while the three
        // rotation constants keep their positive EXIF values (6, 3 and 8), which later selects the
        // rotated copy.
        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL: {
                orientation = 0;
                break;
            }
            case ExifInterface.ORIENTATION_ROTATE_90: {
                Timber.tag(TAG).d("ORIENTATIONNNN: 90");
                matrix.postRotate(90);
                break;
            }
            case ExifInterface.ORIENTATION_ROTATE_180: {
                Timber.tag(TAG).d("ORIENTATIONNNN: 180");
                matrix.postRotate(180);
                break;
            }
            case ExifInterface.ORIENTATION_ROTATE_270: {
                Timber.tag(TAG).d("ORIENTATIONNNN: 270");
                // Turning by -90 degrees is the same as turning by 270.
                matrix.postRotate(-90);
                break;
            }
            default: {
                orientation = 0;
                break;
            }
        }

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight, without allocating pixels, because
        // calculateInSampleSize needs the raw dimensions.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, requiredSize);

        // The flag must be reset, or this second pass would again return null instead of pixels
        // decoded at the chosen sample size.
        options.inJustDecodeBounds = false;
        final Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

        Bitmap rotatedBitmap = null;
        if (bitmap != null) {
            Timber.tag(TAG).v("aget sample width: " + bitmap.getWidth() + ", height: " + bitmap.getHeight());

            // With a positive orientation, createBitmap returns a new, filtered copy turned by the
            // matrix; with orientation 0 the decoded bitmap is returned itself.
            rotatedBitmap = orientation > 0
                    ? Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true)
                    : bitmap;
        }

        return rotatedBitmap;
    }

    public static int getImageOrientation(String filePath) throws IOException {
        ExifInterface exifReader = new ExifInterface(filePath);
        // A missing orientation tag defaults to ORIENTATION_NORMAL, which createAdaptedBitmap
        // treats as no rotation.
        return exifReader.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    }

    /**
     * Add compression for big images
     */
    public static int calculateInSampleSize(final BitmapFactory.Options options, final int requiredSize) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;

        Timber.tag(TAG).v("before sample width: " + width + ", height: " + height);

        int inSampleSize = 2;

        // Halving first means the loop really tests height/(2*s) against requiredSize. Example: a
        // 4000x3000 image with requiredSize 500 gives halves of 2000x1500. s=2 passes (1000 and
        // 750), s=4 fails (375 < 500), so 2 is returned and the image decodes at 2000x1500.
        int _height = height / 2;
        int _width = width / 2;

        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
        // height and width larger than the requested height and width.

        for (; _height / inSampleSize >= requiredSize && _width / inSampleSize >= requiredSize; ) {
            inSampleSize *= 2;
        }

        // Dividing by 2 undoes the last doubling. If the first test already fails, the result is 1
        // (no downsampling), so the value is always a power of two of at least 1.
        return inSampleSize / 2;
    }

    /**
     * Compress bitmap on disk
     * @param photo The bitmap fetched via intent
     * @param path The filesystem path to write into
     */
    public static void saveImageOnDisk(Bitmap photo, String path) throws IOException {
        final File imageFile = new File(path);

        // Any existing file is deleted first, and the result of delete is ignored.
        if (imageFile.exists()) imageFile.delete();

        final FileOutputStream stream = new FileOutputStream(imageFile);
        // JPEG has no alpha channel, so transparency is lost at quality 85.
        photo.compress(Bitmap.CompressFormat.JPEG, 85, stream);

        stream.flush();
        stream.close();
    }

    public static void writeBitmap(File file, Bitmap bitmap) {
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(file);
            // PNG is lossless, so compress ignores the quality value 100. A file that cannot be
            // opened is only logged and never thrown to the caller.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        } catch (FileNotFoundException e) {
            Timber.tag(TAG).e(e, "Encountered exception");
        } finally {
            close(output);
        }
    }

    /**
     * Closes quietly: null is skipped, and an IOException from close is logged at verbose level,
     * so this can run from finally blocks.
     */
    private static void close(Closeable stream) {
        if (stream == null) return;
        try {
            stream.close();
        } catch (IOException e) {
            Timber.tag(TAG).v(e, "Ignored exception");
        }
    }

    /**
     * With a non-empty url Glide loads it and shows errorId if that fails; with a null or empty
     * url, errorId itself is loaded as the image.
     */
    public static void glideLoadImageUrlInto(Context context, ImageView imageView, String url, int errorId) {
        RequestOptions requestOptions = new RequestOptions()
                .error(errorId);

        if (!TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
        else {
            Glide.with(context)
                    .load(errorId)
                    .into(imageView);
        }
    }

    public static void loadImageForPlayableListItem(Context context, ImageView imageView, String url, int errorId) {
        // 0 marks the size as unset. The first call reads the dimension, and later calls reuse it
        // for every context.
        if (mPlayableItemImageSize == 0) {
            mPlayableItemImageSize = context.getResources().getDimensionPixelSize(R.dimen.playable_list_item_image_size);
            Timber.tag(TAG).d("setting image pixel size to " + mPlayableItemImageSize);
        }
        // fitCenter with a square override makes Glide decode at that size while keeping the
        // aspect ratio inside the square.
        RequestOptions requestOptions = new RequestOptions()
                .fitCenter()
                .override(mPlayableItemImageSize, mPlayableItemImageSize)
                .error(errorId);

        if (!TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
        else {
            // An empty url loads the error drawable without the size options.
            Glide.with(context)
                    .load(errorId)
                    .into(imageView);
        }
    }

    /**
     * Works like the Context overload but binds the request to the activity, and does nothing when
     * the activity is null.
     */
    public static void glideLoadImageUrlInto(android.app.Activity activity, ImageView imageView, String url, int errorId) {

        if (activity != null) {
            RequestOptions requestOptions = new RequestOptions()
                    .error(errorId);

            if (!TextUtils.isEmpty(url)) {
                Glide.with(activity)
                        .load(url)
                        .apply(requestOptions)
                        .into(imageView);
            }
            else {
                Glide.with(activity)
                        .load(errorId)
                        .into(imageView);
            }
        }
    }

    /**
     * Unlike the other url overloads, no error option is applied, so this call sets no fallback
     * for a failed url load.
     */
    public static void glideLoadImageUrlInto(Fragment fragment, ImageView imageView, String url, int errorId) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(fragment)
                    .load(url)
                    .into(imageView);
        }
        else {
            Glide.with(fragment)
                    .load(errorId)
                    .into(imageView);
        }
    }

    public static void glideLoadImageResIdInto(Context context, ImageView imageView, int imageResId) {

        Glide.with(context)
                .load(imageResId)
                .into(imageView);

    }

    public static void glideLoadImageResIdInto(Activity activity, ImageView imageView, int imageResId) {

        Glide.with(activity)
                .load(imageResId)
                .into(imageView);

    }

    public static void glideLoadImageResIdInto(Fragment fragment, ImageView imageView, int imageResId) {

        Glide.with(fragment)
                .load(imageResId)
                .into(imageView);

    }

    /**
     * Stretches the view's bitmap to exactly its parent's width and height, then resizes the view
     * to match. The casts require a BitmapDrawable in the view, a View parent that has already
     * been laid out, and LinearLayout params; a null drawable returns early.
     */
    public static void scaleImage(Context context, ImageView view) {

        // Get bitmap from the the ImageView.
        Drawable drawing = view.getDrawable();
        if (drawing == null) {
            return;
        }
        Bitmap bitmap = ((BitmapDrawable)drawing).getBitmap();

        // Get current dimensions
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // get the parent's dimensions
        int parentWidth = ((View) view.getParent()).getWidth();
        int parentHeight = ((View) view.getParent()).getHeight();
        float scaleWidth = ((float) parentWidth / width);
        // Width and height scale separately, so the aspect ratio is not kept: a 100x50 bitmap in a
        // 300x300 parent scales by 3 and 6 to 300x300.
        float scaleHeight = ((float) parentHeight / height);


        // Create a matrix for the scaling and add the scaling data
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // Create a new bitmap and convert it to a format understood by the ImageView
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        // Dimensions are read again from the new bitmap, because createBitmap rounds the scaled
        // size.
        width = scaledBitmap.getWidth(); // re-use
        height = scaledBitmap.getHeight(); // re-use
        BitmapDrawable result = new BitmapDrawable(context.getResources(), scaledBitmap);

        // Apply the scaled bitmap
        view.setImageDrawable(result);

        // Now change ImageView's dimensions to match the scaled image
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Sizing the view to the scaled bitmap makes it fill the parent exactly.
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);

    }
}
