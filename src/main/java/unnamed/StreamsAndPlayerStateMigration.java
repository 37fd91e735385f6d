package unnamed;

import android.database.Cursor;

import de.calteto.android.base.consts.MediaIdentifier;
import de.calteto.android.base.models.ActivePlayerItem;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class StreamsAndPlayerStateMigration extends wq8 {
    public StreamsAndPlayerStateMigration(int i, int i2) {
        super(i, i2);
    }

    @Override
    public final void c(z64 database) {
        database.p("DROP VIEW IF EXISTS AutoDownloadState");
        database.p("DROP VIEW IF EXISTS DownloadState");
        dza.a.b("Migrate station stream URLs");
        Cursor cursor = database.u("SELECT id, streams FROM StationCoreData WHERE streams IS NOT NULL");
        s06 rows;
        try {
            s06 builder = yi1.A();
            while (cursor.moveToNext()) {
                String string = cursor.getString(1);
                string.getClass();
                String head = ria.S0(ria.z0(ria.R0(string).toString(), "[")).toString();
                // Rows whose first array item is not an object, a string or null are left unchanged
                if (!yia.f0(head, "{", false) && !yia.f0(head, "\"", false) && !yia.f0(head, "null", false)) {
                    continue;
                }
                List list = null;
                try {
                    dc5 array = p0e.y(string).d();
                    ArrayList arrayList = new ArrayList();
                    for (rc5 jsonElement : (ArrayList<rc5>) array.a) {
                        jsonElement.getClass();
                        if (jsonElement instanceof md5) {
                            jsonElement = jsonElement.e().p("url");
                        } else if (!(jsonElement instanceof td5)) {
                            jsonElement = null;
                        }
                        String str = null;
                        if (jsonElement != null) {
                            if (!(jsonElement instanceof td5) || !(jsonElement.f().a instanceof String)) {
                                jsonElement = null;
                            }
                            if (jsonElement != null) {
                                str = jsonElement.i();
                                if (str != null && ria.s0(str)) {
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
                builder.add(new ws7(cursor.getString(0), list));
            }
            rows = yi1.i(builder);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                rbc.f(cursor, th);
            }
        }
        cursor.close();
        ListIterator listIterator = rows.listIterator(0);
        while (listIterator.hasNext()) {
            ws7 pair = (ws7) listIterator.next();
            String id = (String) pair.a;
            List streams = (List) pair.b;
            database.r("UPDATE StationCoreData SET streams = ? WHERE id = ?", new String[]{streams != null ? streams.toString() : null, id});
        }
        ActivePlayerItem activePlayerItem = null;
        Cursor playerCursor = database.u("SELECT `mediaId`\nFROM `PlayerState`\nLIMIT 1");
        try {
            if (playerCursor.moveToFirst()) {
                int columnIndex = playerCursor.getColumnIndexOrThrow("mediaId");
                String mediaId;
                if (playerCursor.isNull(columnIndex)) {
                    mediaId = null;
                } else {
                    mediaId = playerCursor.getString(columnIndex);
                }
                if (mediaId != null && !ria.s0(mediaId)) {
                    Object result;
                    try {
                        MediaIdentifier identifier = MediaIdentifier.Companion.fromUniqueId(mediaId);
                        if (ria.s0(identifier.getSlug())) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        result = new ActivePlayerItem(identifier.getSlug(), identifier.getType(), true);
                    } catch (Throwable e) {
                        result = new z99(e);
                    }
                    Throwable error = aa9.a(result);
                    if (error != null) {
                        dza.a.n("Could not migrate PlayerState.mediaId (%s)", error.getClass().getSimpleName());
                    }
                    if (!(result instanceof z99)) {
                        activePlayerItem = (ActivePlayerItem) result;
                    }
                }
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                rbc.f(playerCursor, th);
            }
        }
        playerCursor.close();
        database.p("CREATE TABLE IF NOT EXISTS `ActivePlayerItem` (\n    `mediaId` TEXT NOT NULL,\n    `mediaType` TEXT NOT NULL,\n    `isAdAllowed` INTEGER NOT NULL DEFAULT 1,\n    `id` INTEGER NOT NULL DEFAULT 1,\n    PRIMARY KEY(`id`)\n)");
        if (activePlayerItem != null) {
            database.r("INSERT OR REPLACE INTO `ActivePlayerItem` (`id`, `mediaId`, `mediaType`, `isAdAllowed`)\nVALUES (1, ?, ?, ?)", new Object[]{activePlayerItem.getMediaId(), activePlayerItem.getMediaType().getId(), Integer.valueOf(activePlayerItem.isAdAllowed() ? 1 : 0)});
        }
        ql6.t(database, "DROP TABLE IF EXISTS `PlayerState`", "UPDATE EpisodeCoreData SET duration = duration * 1000",
                "CREATE VIEW IF NOT EXISTS `AutoDownloadState` AS SELECT podcastId, isAutoDownload FROM PodcastUserData",
                "CREATE VIEW IF NOT EXISTS `DownloadState` AS SELECT id as episodeId, downloadRequested, downloadDone, downloadProgress, title as episodeTitle, url FROM EpisodeCoreData c INNER JOIN EpisodeUserData u ON (c.id = u.episodeId)");
    }
}
