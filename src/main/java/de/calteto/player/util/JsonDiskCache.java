/*
 * Hands JSON through the app cache directory once. put serializes a JSONObject's string form with
 * Java object serialization to a file named after the key. get reads that file back and then
 * deletes it. Both must use the same key. Failures are only logged: get returns null and put
 * silently writes nothing. A helper also builds the tracking JSON for push notification events.
 */
package de.calteto.player.util;

import android.content.Context;

import de.calteto.player.push.tracking.PushNotificationEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class JsonDiskCache {

    private final static String TAG = JsonDiskCache.class.getSimpleName();

    public static JSONObject get(Context context, String key) {

        File cacheDir = context.getCacheDir();
        // The key is appended straight onto the cache directory's path string with no separator,
        // the same way put builds it, so the two must stay in step.
        File oldFile = new File(new File(cacheDir, "")
                + key);

        JSONObject data = null;
        ObjectInputStream input = null;
        try {
            input = new ObjectInputStream(new FileInputStream(oldFile));
            data = new JSONObject((String) input.readObject());
        } catch (IOException ioException) {
            Timber.tag(TAG).e(ioException, "Encountered exception");
        } catch (ClassNotFoundException classNotFoundException) {
            Timber.tag(TAG).e(classNotFoundException, "Encountered exception");
        } catch (JSONException jsonException) {
            Timber.tag(TAG).e(jsonException, "Encountered exception");
        }

        try {
            if (input != null) {
                input.close();
            }
        } catch (IOException ioException) {
            Timber.tag(TAG).e(ioException, "Encountered exception");
        }
        // The file is deleted whether or not reading succeeded, so each stored value can be read
        // at most once.
        oldFile.delete();

        return data;
    }

    public static void put(Context context, String key, JSONObject data) {

        File cacheDir = null;
        ObjectOutput out = null;

        try {
            cacheDir = new File(context.getCacheDir(), "");

            FileOutputStream fos = new FileOutputStream(cacheDir + "" +
                    "" + key);
            out = new ObjectOutputStream(fos);
        } catch (IOException ioException) {
            Timber.tag(TAG).e(ioException, "Encountered exception");
        }
        // A null stream means the file could not be opened, so nothing is written.
        if (out == null) {
            return;
        }
        try {
            out.writeObject(data.toString());
            out.close();
        } catch (IOException ioException) {
            Timber.tag(TAG).e(ioException, "Encountered exception");

        }
    }

    public static JSONObject createPushNotificationJsonObjectForTracking(
            String campaignId,
            String campaignName,
            String channel,
            PushNotificationEvent event) {

        // A JSONException is only logged, so the object is returned with whatever keys were set
        // before it.
        JSONObject data = new JSONObject();
        try {
            data.put("utm_campaign", campaignId);

            data.put("utm_medium", campaignName);

            data.put("action", event.toString());

            data.put("utm_content", channel);
        } catch (JSONException jsonException) {
            Timber.tag(TAG).e(jsonException, "Encountered exception");
        }

        return data;
    }

}
