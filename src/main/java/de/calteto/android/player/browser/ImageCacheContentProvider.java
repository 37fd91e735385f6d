/*
 * Content provider whose only real operation is opening a file read-only, and only when the file
 * lies inside the app's cache directory. Query, insert, update, delete and getType all return null
 * or 0 without doing anything.
 */
package de.calteto.android.player.browser;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageCacheContentProvider extends ContentProvider
{
   @Override
   public final boolean onCreate() {
      // assume success
      return true;
   }

   @Nullable
   @Override
   public final String getType(@NonNull Uri uri) {
      return null;
   }

   @Nullable
   @Override public final Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
      return null;
   }

   /**
    * Nothing is deleted, so the reported row count is always 0.
    */
   @Override public final int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
      return 0;
   }

   @Override public final int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
      return 0;
   }

   @Nullable
   @Override public final Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
      return null;
   }

   @Nullable
   @Override
   public final ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
      // A missing context or an absent or empty path returns null instead of throwing.
      if (getContext() == null || uri.getPath() == null || uri.getPath().isEmpty())
         return null;
      // Find the file
      File file = new File(uri.getPath());
      final String imgCacheDir = getContext().getCacheDir().getPath();

      // Check, that the file is in cache dir!
      // Resolved paths are compared so that ".." or links cannot lead outside of it
      String filePath;
      String cacheDirPath;
      try {
         filePath = file.getCanonicalPath();
         // The trailing separator makes the prefix test exact. With cache dir /data/x/cache, the
         // file /data/x/cache2/a.png fails because it does not start with "/data/x/cache/", and
         // the cache directory itself fails too.
         cacheDirPath = new File(imgCacheDir).getCanonicalPath() + File.separator;
      } catch (IOException e) {
         // A path that cannot be resolved is reported as FileNotFoundException, the only checked
         // exception the method declares.
         throw new FileNotFoundException("File [" + file + "] not found");
      }
      if (!filePath.startsWith(cacheDirPath))
         throw new FileNotFoundException("Illegal file access, trying to access a file outside the cache dir");

      // Check that it exists
      if (!file.exists())         throw new FileNotFoundException("File [" + file + "] not found");

      // Create a ParcelFileDescriptor for the file in question
      return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
   }
}
