/*
 * Room migration that rewrites each station's streams JSON into a plain list of URL strings and
 * moves the saved player media id into a new single-row ActivePlayerItem table. It then drops
 * PlayerState, multiplies episode durations by 1000 and recreates two download views. The views
 * are dropped first and recreated last. All station rows are read into memory, and the cursor is
 * closed, before any UPDATE is issued.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import de.calteto.android.base.consts.MediaIdentifier;
import de.calteto.android.base.models.ActivePlayerItem;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import kotlin.Pair;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

public final class StreamsAndPlayerStateMigration extends Migration {
    public StreamsAndPlayerStateMigration(int i, int i2) {
        super(i, i2);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // Both views come back under the same names at the very end, after the episode durations
        // are updated.
        database.execSQL("DROP VIEW IF EXISTS AutoDownloadState");
        database.execSQL("DROP VIEW IF EXISTS DownloadState");
        Log2.logger.info("Migrate station stream URLs");
        Cursor cursor = database.query("SELECT id, streams FROM StationCoreData WHERE streams IS NOT NULL");
        List<Pair<String, List>> rows;
        try {
            List<Pair<String, List>> builder = new ArrayList<>();
            while (cursor.moveToNext()) {
                String string = cursor.getString(1);
                string.getClass();
                // Peeks at the first array item by removing leading whitespace and one opening
                // bracket, so a value such as [ {"url":"a"}] gives a head that starts with {.
                String head = StringsKt.trim(StringsKt.removePrefix(StringsKt.trimStart((CharSequence) string).toString(), "[")).toString();
                // Rows whose first array item is not an object, a string or null are left unchanged
                if (!StringsKt.startsWith(head, "{", false) && !StringsKt.startsWith(head, "\"", false) && !StringsKt.startsWith(head, "null", false)) {
                    continue;
                }
                List list = null;
                try {
                    // Parsing a value that is not a JSON array throws, and the catch below then
                    // records the row with a null list.
                    JsonArray array = JsonParser.parseString(string).getAsJsonArray();
                    ArrayList arrayList = new ArrayList();
                    for (JsonElement jsonElement : array) {
                        jsonElement.getClass();
                        if (jsonElement instanceof JsonObject) {
                            // Objects contribute their url member, while items that are neither
                            // objects nor primitives, such as nested arrays or JSON null, are
                            // dropped.
                            jsonElement = jsonElement.getAsJsonObject().get("url");
                        } else if (!(jsonElement instanceof JsonPrimitive)) {
                            jsonElement = null;
                        }
                        String str = null;
                        if (jsonElement != null) {
                            // Only string primitives are kept, so numeric and boolean items and
                            // url values are discarded.
                            if (!(jsonElement instanceof JsonPrimitive) || !jsonElement.getAsJsonPrimitive().isString()) {
                                jsonElement = null;
                            }
                            if (jsonElement != null) {
                                str = jsonElement.getAsString();
                                // Blank strings are skipped as well, so ["a", " ", {"url":"b"}, 5]
                                // becomes [a, b].
                                if (str != null && StringsKt.isBlank(str)) {
                                    str = null;
                                }
                            }
                        }
                        if (str != null) {
                            arrayList.add(str);
                        }
                    }
                    list = arrayList;
                } catch (Throwable th) {
                    // An unparseable value is written back as null
                }
                // Every row that reaches this point is recorded, with a null list when its JSON
                // could not be parsed.
                builder.add(new Pair<>(cursor.getString(0), list));
            }
            rows = builder;
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(cursor, th);
            }
        }
        cursor.close();
        ListIterator<Pair<String, List>> listIterator = rows.listIterator(0);
        while (listIterator.hasNext()) {
            Pair<String, List> pair = listIterator.next();
            String id = pair.getFirst();
            List streams = pair.getSecond();
            // List.toString writes the result as [a, b] without quotes, and an empty list becomes
            // []. A null list stores SQL NULL.
            database.execSQL("UPDATE StationCoreData SET streams = ? WHERE id = ?", new String[]{streams != null ? streams.toString() : null, id});
        }
        ActivePlayerItem activePlayerItem = null;
        // Only the first PlayerState row is read, and its mediaId may be null or blank, in which
        // case no active item is created.
        Cursor playerCursor = database.query("SELECT `mediaId`\nFROM `PlayerState`\nLIMIT 1");
        try {
            if (playerCursor.moveToFirst()) {
                int columnIndex = playerCursor.getColumnIndexOrThrow("mediaId");
                String mediaId;
                if (playerCursor.isNull(columnIndex)) {
                    mediaId = null;
                } else {
                    mediaId = playerCursor.getString(columnIndex);
                }
                if (mediaId != null && !StringsKt.isBlank(mediaId)) {
                    try {
                        // If fromUniqueId or the blank-slug check fails, only a warning with the
                        // exception's class name is logged, the migration continues, and no active
                        // item is written.
                        MediaIdentifier identifier = MediaIdentifier.Companion.fromUniqueId(mediaId);
                        if (StringsKt.isBlank(identifier.getSlug())) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        activePlayerItem = new ActivePlayerItem(identifier.getSlug(), identifier.getType(), true);
                    } catch (Throwable error) {
                        Log2.logger.warn("Could not migrate PlayerState.mediaId (%s)", error.getClass().getSimpleName());
                    }
                }
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(playerCursor, th);
            }
        }
        playerCursor.close();
        // id defaults to 1 and is the primary key, so the table holds a single row, which INSERT
        // OR REPLACE below overwrites.
        database.execSQL("CREATE TABLE IF NOT EXISTS `ActivePlayerItem` (\n    `mediaId` TEXT NOT NULL,\n    `mediaType` TEXT NOT NULL,\n    `isAdAllowed` INTEGER NOT NULL DEFAULT 1,\n    `id` INTEGER NOT NULL DEFAULT 1,\n    PRIMARY KEY(`id`)\n)");
        if (activePlayerItem != null) {
            // The item built above always carries true, so isAdAllowed is stored as 1, and the
            // media type is stored through its getId value.
            database.execSQL("INSERT OR REPLACE INTO `ActivePlayerItem` (`id`, `mediaId`, `mediaType`, `isAdAllowed`)\nVALUES (1, ?, ?, ?)", new Object[]{activePlayerItem.getMediaId(), activePlayerItem.getMediaType().getId(), Integer.valueOf(activePlayerItem.isAdAllowed() ? 1 : 0)});
        }
        // Passes four statements to writeFourStrings: drop PlayerState, multiply durations by 1000
        // (90 becomes 90000), and recreate both views.
        MessageHelpers.writeFourStrings(database, "DROP TABLE IF EXISTS `PlayerState`", "UPDATE EpisodeCoreData SET duration = duration * 1000",
                "CREATE VIEW IF NOT EXISTS `AutoDownloadState` AS SELECT podcastId, isAutoDownload FROM PodcastUserData",
                "CREATE VIEW IF NOT EXISTS `DownloadState` AS SELECT id as episodeId, downloadRequested, downloadDone, downloadProgress, title as episodeTitle, url FROM EpisodeCoreData c INNER JOIN EpisodeUserData u ON (c.id = u.episodeId)");
    }
}
