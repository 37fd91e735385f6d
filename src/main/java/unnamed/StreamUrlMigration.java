package unnamed;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;

import androidx.media3.common.MediaItem;

import de.calteto.android.base.consts.MediaIdentifier;
import de.calteto.android.base.consts.MediaType;
import de.calteto.android.base.models.ActivePlayerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Migrates station stream lists to lists of URL strings and rebuilds ActivePlayerItem with
 * mediaId, mediaType and isAdAllowed columns, carrying over every stored item that can still be
 * read.
 */
public final class StreamUrlMigration extends SchemaMigration {

    public StreamUrlMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SqlDatabase database) {
        Logger logger = Log.logger;
        logger.info("Migrate station stream URLs");

        // Rewrite stored stream lists as lists of plain URL strings
        ResultList result;
        try(Cursor c = database.query("SELECT id, streams FROM StationCoreData "
               + "WHERE streams IS NOT NULL")) {
            result = CollectionUtils.newList();
            while (c.moveToNext()) {
                String json = c.getString(1);

                // Drops leading whitespace and an opening bracket, so " [ {" becomes "{", exposing
                // the first element so its kind can be checked.
                String stripped = StringUtils.trim(StringUtils.removePrefix(
                        StringUtils.trimStart(json).toString(), "[")).toString();

                // only lists of objects, strings or nulls need rewriting
                if (!(stripped.startsWith("{") || stripped.startsWith("\"") || stripped.startsWith("null"))) {
                    // Rows whose first element is anything else, such as an empty list "[]", are
                    // left unchanged.
                    continue;
                }

                List<String> urls;
                try {
                    JsonArray2 migratedJson = AbstractResult.parseJson(json).getAsJsonArray();
                    ArrayList<String> list = new ArrayList<>();
                    for (JsonElement2 node : (ArrayList<JsonElement2>) migratedJson.elements) {
                        // Throws on a null element, and the catch below then turns the whole row
                        // into null.
                        node.getClass();

                        JsonElement2 value = null;
                        if (node instanceof JsonObject2) {
                            value = node.getAsJsonObject()
                                    .get("url");
                        } else if (node instanceof JsonPrimitive2) {
                            value = node;
                        }

                        String text = null;
                        if(value != null) {
                            JsonPrimitive2 jp = value instanceof JsonPrimitive2 ? (JsonPrimitive2) value : null;

                            // Only string primitives count; numbers and booleans are dropped, and
                            // so are objects whose "url" is missing or not a string.
                            jp = jp != null && jp.getAsJsonPrimitive().value instanceof String ? jp : null;
                            text = jp != null ? jp.getAsString() : null;
                        }
                        // Blank URLs are skipped, so a list of only blank entries becomes "[]".
                        if(text != null &&  !StringUtils.isBlank(text)) {
                            list.add(text);
                        }
                    }
                    urls = list;
                } catch (Throwable e) {
                    // an unparseable list is stored as null
                    urls = null;
                }

                String stationId = c.getString(0);
                // Rows are collected first and updated only after the cursor is closed, so the
                // table is never written while it is being read.
                result.add(new Pair6(stationId, urls));
            }
            result = CollectionUtils.toImmutable(result);
        }

        for(Pair6 item : (Iterable<Pair6>) result) {
            String stationId = (String) item.first;
            List<String> urls = (List<String>) item.second;

            database.execute("UPDATE StationCoreData SET streams = ? WHERE id = ?",
                    new String[]{urls != null ? urls.toString() : null, stationId});
        }

        // Read the stored active items before the table is recreated
        ResultList result1;
        // The whole table is read into memory first, because the DROP below deletes these rows.
        try (Cursor c = database.query("SELECT id, activeItem FROM ActivePlayerItem")) {
            result1 = CollectionUtils.newList();
            while(c.moveToNext()) {
                byte[] parcelData = null;
                int sqlType = c.getType(1);

                if(sqlType == Cursor.FIELD_TYPE_BLOB) {
                    parcelData = c.getBlob(1);
                } else if (sqlType == Cursor.FIELD_TYPE_STRING) {
                    String string = c.getString(1);
                    // Text values are read as UTF-8 bytes so JSON stored as TEXT reaches the same
                    // parser as blobs; any other column type gives null.
                    parcelData = string.getBytes(Charsets.UTF_8);
                }
                Long id = c.getLong(0);
                ActivePlayerItem item = parseActivePlayerItem(parcelData);

                result1.add(new Pair6(id, item));
            }
            result1 = CollectionUtils.toImmutable(result1);
        }

        database.execSQL("DROP TABLE ActivePlayerItem");

        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `ActivePlayerItem` (\n"
                        + "    `mediaId` TEXT NOT NULL,\n"
                        + "    `mediaType` TEXT NOT NULL,\n"
                        + "    `isAdAllowed` INTEGER NOT NULL DEFAULT 1,\n"
                        + "    `id` INTEGER NOT NULL DEFAULT 1,\n"
                        + "    PRIMARY KEY(`id`)\n"
                        + ")");

        for (Pair6 item : (Iterable<Pair6>) result1) {
            long id = ((Number) item.first).longValue();
            ActivePlayerItem activePlayerItem = (ActivePlayerItem) item.second;
            // Items that could not be recovered are left out, so the new table may have fewer rows
            // than before.
            if (activePlayerItem != null) {
                database.execute("INSERT INTO ActivePlayerItem (id, mediaId, mediaType,"
                                + " isAdAllowed) VALUES (?, ?, ?, ?)",
                        new Object[]{id,
                                activePlayerItem.getMediaId(),
                                activePlayerItem.getMediaType().getId(),
                                activePlayerItem.isAdAllowed() ? 1 : 0
                        });
            }
        }
    }

    /**
     * Turns a stored active item into an ActivePlayerItem. It returns null for null or empty
     * input, for a Parcel without a Bundle, and on any RuntimeException, so one bad row never
     * stops the migration.
     */
    public static ActivePlayerItem parseActivePlayerItem(byte[] parcelData) {
        if (parcelData == null || parcelData.length == 0) {
            return null;
        }

        // The item is stored either as JSON text or as a marshalled Bundle of a MediaItem.
        try {
            String test = StringUtils.trim(new String(parcelData, Charsets.UTF_8)).toString();
            ActivePlayerItem result;
            // JSON is chosen only when the trimmed text starts with "{"; anything else is treated
            // as a Parcel.
            if(StringPrefixKt.startsWith(test, "{", false)) {
                String jsonString = new String(parcelData, Charsets.UTF_8);
                JsonObject2 jsonObject = AbstractResult.parseJson(jsonString).getAsJsonObject();

                MediaIdentifier.Companion companion = MediaIdentifier.Companion;
                String mediaId = jsonObject.get("mediaId").getAsString();
                mediaId.getClass();

                MediaIdentifier identifier = companion.fromUniqueId(mediaId);
                if (StringUtils.isBlank(identifier.getSlug())) {
                    // A blank slug is rejected here, and the catch below turns that into null.
                    throw new IllegalArgumentException("Failed requirement.");
                }

                // extras may be wrapped in an "mMap" object
                JsonObject2 extras = null;
                JsonObject2 member = (JsonObject2) jsonObject.members.get("mediaMetadata");
                if (member != null) {
                    extras = (JsonObject2) member.members.get("extras");
                }

                if(extras != null) {
                    JsonObject2 json = (JsonObject2) extras.members.get("mMap");
                    if(json != null) {
                        extras = json;
                    }
                }

                String slug = identifier.getSlug();
                MediaType type = identifier.getType();

                // A missing "adAllowed" counts as false, but rows skipped in migrate pick up the
                // new column default of 1 instead.
                boolean adEnabled = false;
                if (extras != null) {
                    JsonElement2 jp = extras.get("adAllowed");
                    if(jp != null) {
                        boolean bool = jp.getAsBoolean();
                        if (bool) adEnabled = true;
                    }
                }

                result = new ActivePlayerItem(slug, type, adEnabled);
            } else {
                ActivePlayerItem item = null;
                Parcel p = Parcel.obtain();
                p.getClass();

                try {
                    p.unmarshall(parcelData, 0, parcelData.length);
                    p.setDataPosition(0);
                    Bundle bundle = p.readBundle(MediaItem.class.getClassLoader());
                    if (bundle != null) {
                        MediaItem mediaItem = MediaItem.b(9, bundle);
                        MediaIdentifier.Companion companion = MediaIdentifier.Companion;
                        String mediaId = mediaItem.mediaId;
                        mediaId.getClass();

                        MediaIdentifier identifier = companion.fromUniqueId(mediaId);
                        if (StringUtils.isBlank(identifier.getSlug())) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        String slug = identifier.getSlug();
                        MediaType mediaType = identifier.getType();

                        boolean canShowAd = MediaItemUtils.isAdAllowed(mediaItem);

                        item = new ActivePlayerItem(slug, mediaType, canShowAd);
                    }
                } finally {
                    // The Parcel is recycled even when unmarshalling or reading throws.
                    p.recycle();
                }

                result = item;
            }

            return result;
        } catch (RuntimeException e) {
            Logger logger = Log.logger;
            String name = e.getClass().getSimpleName();
            logger.warn("Could not recover active playback selection (%s)", name);
            return null;
        }
    }
}
