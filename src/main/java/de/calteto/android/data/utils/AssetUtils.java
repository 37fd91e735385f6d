/*
 * Reads a named asset as ASCII text and returns its lines joined into one string, or null when the
 * name is empty or reading fails. It logs the outcome through Timber under the class's simple
 * name.
 */
package de.calteto.android.data.utils;

import android.content.Context;
import android.text.TextUtils;

import timber.log.Timber;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class AssetUtils {
    private static final String TAG = AssetUtils.class.getSimpleName();

    private AssetUtils() {
        throw new AssertionError("Static util class, do not instantiate");
    }

    public static String readFromAssets(final String assetFile, Context context) {
        // A null or empty name returns null before the context is used.
        if (TextUtils.isEmpty(assetFile)) {
            return null;
        }

        StringBuilder builder = new StringBuilder();

        // Try-with-resources closes both the reader and the asset stream, even when reading fails.
        try (InputStream inputStream = context.getResources().getAssets().open(assetFile);
             BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.US_ASCII))) {

            String str;

            // readLine drops line terminators and nothing is appended between lines, so "a\nb"
            // comes back as "ab".
            while ((str = in.readLine()) != null) {
                builder.append(str);
            }
        } catch (IOException e) {
            Timber.Forest logger = Timber.Forest;
            logger.tag(TAG);
            logger.e(e, "Error reading from asset [%s]", assetFile);

            // A read failure also returns null, so callers cannot tell it apart from an empty
            // asset name.
            return null;
        }

        String result = builder.toString();
        Timber.Forest logger = Timber.Forest;
        logger.tag(TAG);
        // The whole asset content goes to the debug log.
        logger.d("readFromAssets result: [%s]", result);

        return result;
    }
}
