/*
 * Runs one of two fixed SQL queries on a database connection and turns each row into an Episode
 * built from its core columns and four kinds of related data. The statement is stepped twice. The
 * first pass collects each row's id into four maps, and the loader fills those maps using the same
 * connection. After a reset, the second pass builds the objects and looks up each id's entries.
 * The limit caps the row count and the byte picks the query.
 */
package unnamed;

import de.calteto.android.base.models.Episode;
import de.calteto.android.base.models.EpisodeBookmarkUserData;
import de.calteto.android.base.models.EpisodeCoreData;
import de.calteto.android.base.models.EpisodeExternalData;
import de.calteto.android.base.models.EpisodeRecentUserData;
import de.calteto.android.base.models.EpisodeUserData;

import java.util.ArrayList;

public final class EpisodeQueryFunction implements Action {
   /**
    * 0 selects the downloads query; any other value selects the recently listened query.
    */
   public final byte queryType;
   public final int limit;
   public final EpisodeRepository2 loader;

   public EpisodeQueryFunction(int limit, EpisodeRepository2 loader, byte queryType) {
      this.queryType = queryType;
      this.limit = limit;
      this.loader = loader;
   }

   @Override
   public Object invoke(Object o) {
      try {
         byte queryType = this.queryType;
         EpisodeRepository2 loader = this.loader;
         int limit = this.limit;
         // Default query: rows with both download flags set, newest downloadStartedTime first,
         // with the single placeholder taking the limit. The outer SELECT fixes the column order 0
         // to 16 that the reads below rely on.
         String sql = "SELECT `id`, `title`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`, `strikingColor1`, `strikingColor2`, `parentTitle`, `description`, `parentId`, `publishDate`, `duration`, `url` FROM (SELECT * FROM EpisodeCoreData c INNER JOIN EpisodeUserData u ON (c.id = u.episodeId) WHERE downloadVisible = 1 AND downloadRequested = 1 ORDER BY downloadStartedTime DESC LIMIT ?)";
         switch(queryType) {
         case 0:
            break;
         default:
            // Same column list over the recents join, ordered by lastListenedAt newest first, so
            // both queries share one row-reading loop.
            sql = "SELECT `id`, `title`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`, `strikingColor1`, `strikingColor2`, `parentTitle`, `description`, `parentId`, `publishDate`, `duration`, `url` FROM (SELECT * FROM EpisodeCoreData c INNER JOIN EpisodeRecentUserData u ON (c.id = u.episodeId) ORDER BY lastListenedAt DESC LIMIT ?)";
         }

         DatabaseConnection connection = (DatabaseConnection)o;
         SqliteStatement statement = connection.compileStatement(sql);
         ArrayList list;
         try {
            // Binds the limit to the only placeholder; with limit 20, each pass sees at most 20
            // rows.
            statement.bindLong(1, limit);
            ArrayKeyMap userDataMap = new ArrayKeyMap(0);
            ArrayKeyMap externalDataMap = new ArrayKeyMap(0);
            ArrayKeyMap bookmarkDataMap = new ArrayKeyMap(0);
            ArrayKeyMap recentDataMap = new ArrayKeyMap(0);

            // The first pass only records ids as keys with null values; each of the four maps goes
            // to a different loader call.
            while(statement.step()) {
               userDataMap.put(statement.getString(0), (Object)null);
               externalDataMap.put(statement.getString(0), (Object)null);
               bookmarkDataMap.put(statement.getString(0), (Object)null);
               recentDataMap.put(statement.getString(0), (Object)null);
            }

            // Rewinds the statement so the same rows can be stepped again after the loader calls;
            // without it the second loop would start past the last row.
            statement.reset();
            loader.populateUserData(connection, userDataMap);
            loader.populateExternalData(connection, externalDataMap);
            loader.populateBookmarkData(connection, bookmarkDataMap);
            loader.populateRecentUserData(connection, recentDataMap);
            list = new ArrayList();

            while(statement.step()) {
               String id = statement.getString(0);
               String title = statement.getString(1);
               // Nullable columns are checked with isNull first, while id, title and parentId are
               // read directly.
               String logo44x44 = statement.isNull(2) ? null : statement.getString(2);
               String logo100x100 = statement.isNull(3) ? null : statement.getString(3);
               String logo175x175 = statement.isNull(4) ? null : statement.getString(4);
               String logo300x300 = statement.isNull(5) ? null : statement.getString(5);
               String logo630x630 = statement.isNull(6) ? null : statement.getString(6);
               String logo1200x1200 = statement.isNull(7) ? null : statement.getString(7);
               String logo2160x2160 = statement.isNull(8) ? null : statement.getString(8);
               String strikingColor1 = statement.isNull(9) ? null : statement.getString(9);
               String strikingColor2 = statement.isNull(10) ? null : statement.getString(10);
               String parentTitle = statement.isNull(11) ? null : statement.getString(11);
               String description = statement.isNull(12) ? null : statement.getString(12);
               String parentId = statement.getString(13);
               // Publish date and duration stay null for null columns; the raw duration number
               // then goes through the converter.
               Long publishDate = statement.isNull(14) ? null : Long.valueOf(statement.getLong(14));
               Long durationValue = statement.isNull(15) ? null : Long.valueOf(statement.getLong(15));
               loader.getConverters().getClass();
               DurationValue duration = DateConverter.toDuration(durationValue);
               String url = statement.isNull(16) ? null : statement.getString(16);
               EpisodeCoreData coreData = new EpisodeCoreData(id, title, logo44x44, logo100x100, logo175x175, logo300x300, logo630x630, logo1200x1200, logo2160x2160, strikingColor1, strikingColor2, parentTitle, description, parentId, publishDate, duration, url, null);
               // Looks up related data by the row's id, so whatever the loader left in that id's
               // entry, possibly still null, goes into the Episode.
               EpisodeUserData userData = (EpisodeUserData)userDataMap.get(statement.getString(0));
               EpisodeExternalData externalData = (EpisodeExternalData)externalDataMap.get(statement.getString(0));
               EpisodeBookmarkUserData bookmarkData = (EpisodeBookmarkUserData)bookmarkDataMap.get(statement.getString(0));
               EpisodeRecentUserData recentData = (EpisodeRecentUserData)recentDataMap.get(statement.getString(0));
               list.add(new Episode(coreData, userData, externalData, bookmarkData, recentData));
            }
         } finally {
            // Closes the statement whether building the list succeeds or throws.
            statement.close();
         }

         return list;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without wrapping checked exceptions.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
