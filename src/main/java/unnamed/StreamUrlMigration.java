/*
 * Database migration in two phases: it rewrites each station's stored stream list as a list of
 * plain URL strings, then rebuilds the ActivePlayerItem table with separate mediaId, mediaType and
 * isAdAllowed columns. Each phase reads every row into memory and closes its cursor before it
 * writes, so no update runs while a query over the same table is still open. parseActivePlayerItem
 * turns an old activeItem value, stored as JSON text or as a marshalled Parcel holding a MediaItem
 * Bundle, into an ActivePlayerItem or null, and rows that give null are not carried into the new
 * table.
 */
package unnamed;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;

import androidx.media3.common.MediaItem;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import de.calteto.android.base.consts.MediaIdentifier;
import de.calteto.android.base.consts.MediaType;
import de.calteto.android.base.models.ActivePlayerItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class StreamUrlMigration extends Migration {

    public StreamUrlMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        Log2 logger = Log2.logger;
        logger.info("Migrate station stream URLs");

        // Rewrite stored stream lists as lists of plain URL strings
        List<Pair<String, List<String>>> result;
        try(Cursor c = database.query("SELECT id, streams FROM StationCoreData "
               + "WHERE streams IS NOT NULL")) {
            result = new ArrayList<>();
            while (c.moveToNext()) {
                String json = c.getString(1);

                // Drops leading whitespace and one opening bracket, then trims, so the first
                // element's first character can be tested. For example ' [ {"url":"a"}]' becomes
                // '{"url":"a"}]' and is rewritten, while an empty list '[]' becomes ']' and is
                // skipped, like any value matching none of the three prefixes.
                String stripped = StringsKt.trim(StringsKt.removePrefix(
                        StringsKt.trimStart((CharSequence) json).toString(), "[")).toString();

                // only lists of objects, strings or nulls need rewriting
                if (!(stripped.startsWith("{") || stripped.startsWith("\"") || stripped.startsWith("null"))) {
                    continue;
                }

                List<String> urls;
                try {
                    // A value that is not valid JSON, or is not an array, throws here and is
                    // caught below, so the station's streams become SQL NULL.
                    JsonArray migratedJson = JsonParser.parseString(json).getAsJsonArray();
                    ArrayList<String> list = new ArrayList<>();
                    // Objects contribute their url member and primitives contribute themselves,
                    // and only non-blank string primitives are kept. For example [{"url":"a"},
                    // "b", null, 5, " "] yields [a, b]; an object with no url, or with a url that
                    // is not a string, adds nothing.
                    for (JsonElement node : migratedJson) {
                        node.getClass();

                        JsonElement value = null;
                        if (node instanceof JsonObject) {
                            value = node.getAsJsonObject()
                                    .get("url");
                        } else if (node instanceof JsonPrimitive) {
                            value = node;
                        }

                        String text = null;
                        if(value != null) {
                            JsonPrimitive jp = value instanceof JsonPrimitive ? (JsonPrimitive) value : null;

                            jp = jp != null && jp.getAsJsonPrimitive().isString() ? jp : null;
                            text = jp != null ? jp.getAsString() : null;
                        }
                        if(text != null &&  !StringsKt.isBlank(text)) {
                            list.add(text);
                        }
                    }
                    urls = list;
                } catch (Throwable e) {
                    // an unparseable list is stored as null
                    urls = null;
                }

                String stationId = c.getString(0);
                result.add(new Pair<>(stationId, urls));
            }
        }

        // The list is written in its toString form, so [a, b] is stored as the text "[a, b]" and a
        // list with every element dropped as "[]". A null list writes SQL NULL.
        for(Pair<String, List<String>> item : result) {
            String stationId = item.getFirst();
            List<String> urls = item.getSecond();

            database.execSQL("UPDATE StationCoreData SET streams = ? WHERE id = ?",
                    new String[]{urls != null ? urls.toString() : null, stationId});
        }

        // Read the stored active items before the table is recreated
        List<Pair<Long, ActivePlayerItem>> result1;
        try (Cursor c = database.query("SELECT id, activeItem FROM ActivePlayerItem")) {
            result1 = new ArrayList<>();
            while(c.moveToNext()) {
                byte[] parcelData = null;
                // The old column may hold a blob or text. Text becomes its UTF-8 bytes so both
                // forms reach the same parser, and any other type, such as NULL, leaves parcelData
                // null, which the parser turns into null.
                int sqlType = c.getType(1);

                if(sqlType == Cursor.FIELD_TYPE_BLOB) {
                    parcelData = c.getBlob(1);
                } else if (sqlType == Cursor.FIELD_TYPE_STRING) {
                    String string = c.getString(1);
                    parcelData = string.getBytes(Charsets.UTF_8);
                }
                Long id = c.getLong(0);
                ActivePlayerItem item = parseActivePlayerItem(parcelData);

                result1.add(new Pair<>(id, item));
            }
        }

        // All old rows were read into result1 above, so the table can be dropped and recreated
        // with the new schema before they are inserted again.
        database.execSQL("DROP TABLE ActivePlayerItem");

        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `ActivePlayerItem` (\n"
                        + "    `mediaId` TEXT NOT NULL,\n"
                        + "    `mediaType` TEXT NOT NULL,\n"
                        + "    `isAdAllowed` INTEGER NOT NULL DEFAULT 1,\n"
                        + "    `id` INTEGER NOT NULL DEFAULT 1,\n"
                        + "    PRIMARY KEY(`id`)\n"
                        + ")");

        for (Pair<Long, ActivePlayerItem> item : result1) {
            long id = item.getFirst();
            ActivePlayerItem activePlayerItem = item.getSecond();
            // Rows whose stored item could not be decoded are left out of the new table. mediaType
            // is stored by its id and the ad flag as 1 or 0.
            if (activePlayerItem != null) {
                database.execSQL("INSERT INTO ActivePlayerItem (id, mediaId, mediaType,"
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
     * Returns null for null or empty input. If the trimmed UTF-8 text starts with '{' the data is
     * read as JSON, and otherwise as a Parcel. Any RuntimeException on either path gives null
     * after a warning that names its class, for example a missing mediaId, a blank slug or a
     * member of the wrong JSON type.
     */
    public static ActivePlayerItem parseActivePlayerItem(byte[] parcelData) {
        if (parcelData == null || parcelData.length == 0) {
            return null;
        }

        // The item is stored either as JSON text or as a marshalled Bundle of a MediaItem.
        try {
            String test = StringsKt.trim((CharSequence) new String(parcelData, Charsets.UTF_8)).toString();
            ActivePlayerItem result;
            if(StringsKt.startsWith(test, "{", false)) {
                String jsonString = new String(parcelData, Charsets.UTF_8);
                JsonObject jsonObject = JsonParser.parseString(jsonString).getAsJsonObject();

                MediaIdentifier.Companion companion = MediaIdentifier.Companion;
                String mediaId = jsonObject.get("mediaId").getAsString();
                mediaId.getClass();

                MediaIdentifier identifier = companion.fromUniqueId(mediaId);
                if (StringsKt.isBlank(identifier.getSlug())) {
                    throw new IllegalArgumentException("Failed requirement.");
                }

                // extras may be wrapped in an "mMap" object
                JsonObject extras = null;
                // The cast throws ClassCastException when mediaMetadata or extras is present but
                // is not an object, and the outer catch handles it like any other
                // RuntimeException.
                JsonObject member = (JsonObject) jsonObject.get("mediaMetadata");
                if (member != null) {
                    extras = (JsonObject) member.get("extras");
                }

                if(extras != null) {
                    // Both layouts give the same result: {"extras":{"mMap":{"adAllowed":true}}}
                    // and {"extras":{"adAllowed":true}} each read adAllowed as true, and a missing
                    // key leaves ads not allowed.
                    JsonObject json = (JsonObject) extras.get("mMap");
                    if(json != null) {
                        extras = json;
                    }
                }

                String slug = identifier.getSlug();
                MediaType type = identifier.getType();

                boolean adEnabled = false;
                if (extras != null) {
                    JsonElement jp = extras.get("adAllowed");
                    if(jp != null) {
                        boolean bool = jp.getAsBoolean();
                        if (bool) adEnabled = true;
                    }
                }

                result = new ActivePlayerItem(slug, type, adEnabled);
            } else {
                ActivePlayerItem item = null;
                // The pooled Parcel is recycled in the finally block, even when unmarshalling,
                // reading the Bundle or building the MediaItem throws.
                Parcel p = Parcel.obtain();
                p.getClass();

                try {
                    p.unmarshall(parcelData, 0, parcelData.length);
                    // unmarshall leaves the read position at the end of the data, so it is reset
                    // to the start before the Bundle is read.
                    p.setDataPosition(0);
                    // MediaItem's class loader resolves the Bundle's contents. A null Bundle
                    // leaves item null, so null is returned.
                    Bundle bundle = p.readBundle(MediaItem.class.getClassLoader());
                    if (bundle != null) {
                        MediaItem mediaItem = MediaItem.fromBundle(bundle);
                        MediaIdentifier.Companion companion = MediaIdentifier.Companion;
                        String mediaId = mediaItem.mediaId;
                        mediaId.getClass();

                        MediaIdentifier identifier = companion.fromUniqueId(mediaId);
                        if (StringsKt.isBlank(identifier.getSlug())) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        String slug = identifier.getSlug();
                        MediaType mediaType = identifier.getType();

                        boolean canShowAd = MediaItemUtils.isAdAllowed(mediaItem);

                        item = new ActivePlayerItem(slug, mediaType, canShowAd);
                    }
                } finally {
                    p.recycle();
                }

                result = item;
            }

            return result;
        } catch (RuntimeException e) {
            Log2 logger = Log2.logger;
            String name = e.getClass().getSimpleName();
            logger.warn("Could not recover active playback selection (%s)", name);
            return null;
        }
    }
}
