/*
 * Runs one of two fixed database reads on a DatabaseConnection passed to invoke, chosen by the
 * queryKind given at construction. Kind 0 loads episodes of podcasts that have both a favorite row
 * and auto-download set, newest first. Each episode is joined with user, external, bookmark and
 * recent data that the dao loads in bulk by episode id. Any other kind reads the first
 * ActivePlayerItem row, or returns null when there is none. Statements are closed on every path,
 * and any throwable escapes without being wrapped.
 */
package unnamed;

import de.calteto.android.base.consts.MediaType;
import de.calteto.android.base.models.ActivePlayerItem;
import de.calteto.android.base.models.Episode;
import de.calteto.android.base.models.EpisodeBookmarkUserData;
import de.calteto.android.base.models.EpisodeCoreData;
import de.calteto.android.base.models.EpisodeExternalData;
import de.calteto.android.base.models.EpisodeRecentUserData;
import de.calteto.android.base.models.EpisodeUserData;

import java.util.ArrayList;

public final class EpisodeQueryFunction2 implements UnaryInvokable {
   /**
    * 0 selects the episode list query; every other value selects the active player item read.
    */
   public final byte queryKind;
   public final EpisodeUserDataDao dao;

   public EpisodeQueryFunction2(EpisodeUserDataDao dao, byte queryKind) {
      this.queryKind = queryKind;
      this.dao = dao;
   }

   @Override
   public final Object invoke(Object o) {
      // Both branches cast the argument to DatabaseConnection, so another type fails with
      // ClassCastException, which is rethrown as is.
      try {
         byte queryKind = this.queryKind;
         EpisodeUserDataDao dao = this.dao;
         switch (queryKind) {
            case 0: {
               DatabaseConnection connection = (DatabaseConnection)o;
               // The inner joins drop episodes whose podcast has no favorite row or no user-data
               // row, and the u.isAutoDownload condition keeps only podcasts where that column is
               // true.
               String sql = "SELECT e.* FROM EpisodeCoreData e INNER JOIN PodcastCoreData p ON p.id = e.parentId JOIN PodcastFavoriteUserData fu ON (p.id = fu.favoriteId)JOIN PodcastUserData u on (p.id = u.podcastId) AND u.isAutoDownload ORDER BY e.publishDate DESC";
               SqliteStatement statement = connection.prepare(sql);

               ArrayList epx;
               try {
                  // Column positions are looked up once by name, so the loops below read by index
                  // no matter what column order e.* produces.
                  int idIndex = CursorUtils.columnIndex(statement, "id");
                  int titleIndex = CursorUtils.columnIndex(statement, "title");
                  int logo44Index = CursorUtils.columnIndex(statement, "logo44x44");
                  int logo100Index = CursorUtils.columnIndex(statement, "logo100x100");
                  int logo175Index = CursorUtils.columnIndex(statement, "logo175x175");
                  int logo300Index = CursorUtils.columnIndex(statement, "logo300x300");
                  int logo630Index = CursorUtils.columnIndex(statement, "logo630x630");
                  int logo1200Index = CursorUtils.columnIndex(statement, "logo1200x1200");
                  int logo2160Index = CursorUtils.columnIndex(statement, "logo2160x2160");
                  int strikingColor1Index = CursorUtils.columnIndex(statement, "strikingColor1");
                  int strikingColor2Index = CursorUtils.columnIndex(statement, "strikingColor2");
                  int parentTitleIndex = CursorUtils.columnIndex(statement, "parentTitle");
                  int descriptionIndex = CursorUtils.columnIndex(statement, "description");
                  int parentIdIndex = CursorUtils.columnIndex(statement, "parentId");
                  int publishDateIndex = CursorUtils.columnIndex(statement, "publishDate");
                  int durationIndex = CursorUtils.columnIndex(statement, "duration");
                  int urlIndex = CursorUtils.columnIndex(statement, "url");
                  // The four maps keyed by episode id let the dao fetch each related table for all
                  // episodes in one call, instead of once per row.
                  LookupMap userDataById = new LookupMap(0);
                  LookupMap externalDataById = new LookupMap(0);
                  LookupMap bookmarksById = new LookupMap(0);
                  LookupMap recentDataById = new LookupMap(0);

                  // First pass collects the episode ids for the related tables
                  while(statement.step()) {
                     // Values start as null placeholders; the load calls below are given these
                     // maps, and the second pass reads whatever sits under each id.
                     userDataById.put(statement.getText(idIndex), null);
                     externalDataById.put(statement.getText(idIndex), null);
                     bookmarksById.put(statement.getText(idIndex), null);
                     recentDataById.put(statement.getText(idIndex), null);
                  }

                  // Rewinds the statement so the second loop walks the same rows again from the
                  // first; the related maps must be loaded before that loop reads them.
                  statement.reset();
                  dao.loadUserData(connection, userDataById);
                  dao.loadExternalData(connection, externalDataById);
                  dao.loadBookmarks(connection, bookmarksById);
                  dao.loadRecentUserData(connection, recentDataById);
                  epx = new ArrayList<>();

                  // The second pass builds one Episode per row, in the query's newest-first order.
                  while(statement.step()) {
                     String id = statement.getText(idIndex);
                     String title = statement.getText(titleIndex);
                     // Nullable columns are checked with isNull first, so a SQL NULL becomes a
                     // Java null explicitly.
                     String logo44 = statement.isNull(logo44Index) ? null : statement.getText(logo44Index);
                     String logo100 = statement.isNull(logo100Index) ? null : statement.getText(logo100Index);
                     String logo175 = statement.isNull(logo175Index) ? null : statement.getText(logo175Index);
                     String logo300 = statement.isNull(logo300Index) ? null : statement.getText(logo300Index);
                     String logo630 = statement.isNull(logo630Index) ? null : statement.getText(logo630Index);
                     String logo1200 = statement.isNull(logo1200Index) ? null : statement.getText(logo1200Index);
                     String logo2160;
                     if (statement.isNull(logo2160Index)) {
                        logo2160 = null;
                     } else {
                        logo2160 = statement.getText(logo2160Index);
                     }

                     String strikingColor1;
                     if (statement.isNull(strikingColor1Index)) {
                        strikingColor1 = null;
                     } else {
                        strikingColor1 = statement.getText(strikingColor1Index);
                     }

                     String strikingColor2;
                     if (statement.isNull(strikingColor2Index)) {
                        strikingColor2 = null;
                     } else {
                        strikingColor2 = statement.getText(strikingColor2Index);
                     }

                     String parentTitle = statement.isNull(parentTitleIndex) ? null : statement.getText(parentTitleIndex);
                     String description = statement.isNull(descriptionIndex) ? null : statement.getText(descriptionIndex);
                     // Like id and title, parentId is read without an isNull check.
                     String parentId = statement.getText(parentIdIndex);
                     // Boxing through Long.valueOf keeps null distinct from zero: a NULL
                     // publishDate stays null, while a stored 0 becomes 0L.
                     Long publishDate = statement.isNull(publishDateIndex) ? null : Long.valueOf(statement.getLong(publishDateIndex));
                     Long durationValue = statement.isNull(durationIndex) ? null : Long.valueOf(statement.getLong(durationIndex));
                     dao.getTimeConverter();
                     DurationValue duration = DateConverter.toDuration(durationValue);
                     String url = statement.isNull(urlIndex) ? null : statement.getText(urlIndex);
                     EpisodeCoreData coreData = new EpisodeCoreData(id, title, logo44, logo100, logo175, logo300, logo630, logo1200, logo2160, strikingColor1, strikingColor2, parentTitle, description, parentId, publishDate, duration, url, null);
                     // Related data is looked up by the row's id again; an id that the loads did
                     // not fill keeps the null placeholder from the first pass.
                     EpisodeUserData userData = (EpisodeUserData)userDataById.get(statement.getText(idIndex));
                     EpisodeExternalData externalData = (EpisodeExternalData)externalDataById.get(statement.getText(idIndex));
                     EpisodeBookmarkUserData bookmarkData = (EpisodeBookmarkUserData)bookmarksById.get(statement.getText(idIndex));
                     EpisodeRecentUserData recentData = (EpisodeRecentUserData)recentDataById.get(statement.getText(idIndex));
                     epx.add(new Episode(coreData, userData, externalData, bookmarkData, recentData));
                  }
               } finally {
                  // Closes the statement whether the loop finishes or a read or load throws.
                  statement.close();
               }

               return epx;
            }
            default: {
               DatabaseConnection connection = (DatabaseConnection)o;
               // Only the first row is read, and any further rows in ActivePlayerItem are ignored.
               SqliteStatement statement = connection.prepare("SELECT * FROM ActivePlayerItem");
               ActivePlayerItem item;
               try {
                  int mediaIdIndex = CursorUtils.columnIndex(statement, "mediaId");
                  int mediaTypeIndex = CursorUtils.columnIndex(statement, "mediaType");
                  int adAllowedIndex = CursorUtils.columnIndex(statement, "isAdAllowed");
                  int idIndex = CursorUtils.columnIndex(statement, "id");
                  // No row means no active item, so the method returns null.
                  if (statement.step()) {
                     String mediaId = statement.getText(mediaIdIndex);
                     String mediaTypeName;
                     if (statement.isNull(mediaTypeIndex)) {
                        mediaTypeName = null;
                     } else {
                        mediaTypeName = statement.getText(mediaTypeIndex);
                     }

                     dao.getTimeConverter();
                     MediaType type;
                     // A NULL mediaType column, or a name for which of returns null, both end in
                     // the IllegalStateException below rather than a null type in the item.
                     if (mediaTypeName != null) {
                        type = MediaType.Companion_2.of(mediaTypeName);
                     } else {
                        type = null;
                     }

                     if (type == null) {
                        throw new IllegalStateException("Expected NON-NULL 'de.calteto.android.base.consts.MediaType', but it was NULL.");
                     }

                     // The flag is stored as an integer: 0 gives false and 1 gives true.
                     boolean adAllowed = (int)statement.getLong(adAllowedIndex) != 0;
                     item = new ActivePlayerItem(mediaId, type, adAllowed);
                     // The row id is set after construction because the constructor takes only the
                     // media id, type and ad flag.
                     item.setId(statement.getLong(idIndex));
                  } else {
                     item = null;
                  }
               } finally {
                  statement.close();
               }

               return item;
            }
         }
      } catch (Throwable thrown) {
         // Rethrows the original throwable, checked or not, so callers see the exact exception
         // from the database layer.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased and never checked at run time, so the throwable leaves unchanged;
      // the RuntimeException return type only lets callers write throw sneakyThrow(...).
      throw (T)thrown;
   }
}
