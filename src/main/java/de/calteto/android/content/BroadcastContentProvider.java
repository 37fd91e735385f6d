/*
 * Exposes a local SQLite store of broadcasts, menu categories, category-to-broadcast associations
 * and typed links (favorite, recommendation, history) through an Android content provider. A
 * static UriMatcher turns each request URI into an integer code, and delete, insert, bulkInsert
 * and query switch on that code to pick a table, a join or a raw query. Menu-category URIs carry a
 * menu name and an encoded category name, which getCategory resolves to exactly one category row;
 * that row's id then filters or fills the association table. The nested helper creates, upgrades
 * and resets the schema, and it enables foreign keys on every writable open so category deletes
 * cascade to associations. Static helpers convert Broadcast objects to ContentValues and cursor
 * rows back into Broadcast arrays.
 */
package de.calteto.android.content;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

import de.calteto.android.model.Broadcast;
import de.calteto.android.model.Category;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class BroadcastContentProvider extends ContentProvider {

    private static final String TAG = "BroadcastContentProvider";

    /**
     * Every content URI below is built on this authority, and the matcher registers paths only
     * under it.
     */
    public static final String AUTHORITY = "de.calteto.provider.Broadcast";

    public static final String PATH_BROADCAST = "broadcast";
    /**
     * The # wildcard matches one numeric segment only, so broadcast/abc does not reach
     * BROADCAST_ID and the id later pasted into SQL is digits.
     */
    public static final String PATH_BROADCAST_ID = "broadcast/#";
    /**
     * The segments are broadcast, menu, the menu name and the category name, so the code reads
     * index 2 as the menu and index 3 as the category.
     */
    public static final String PATH_BROADCAST_MENU_CAT = "broadcast/menu/*/*";
    public static final String PATH_CATEGORY = "category";
    public static final String PATH_CATEGORY_ID = "category/#";
    public static final String PATH_CATEGORY_MENU = "category/menu/";
    public static final String PATH_CATEGORY_MENU_ARG = "category/menu/*";
    public static final String PATH_CATEGORY_MENU_CAT = "category/menu/*/*";
    public static final String PATH_LINKS = "links";
    public static final String PATH_RECOMMENDATIONS = "recommendations";
    public static final String PATH_ALL = "all";

    /**
     * Match codes returned by uriMatcher; they must stay distinct because every switch below
     * dispatches on them.
     */
    private static final int BROADCASTS = 1;
    private static final int BROADCAST_ID = 2;
    private static final int BROADCASTS_MENU_CAT = 3;
    private static final int CATEGORIES = 4;
    private static final int CATEGORIES_ID = 5;
    private static final int CATEGORIES_MENU = 6;
    private static final int CATEGORIES_MENU_ARG = 7;
    private static final int CATEGORIES_MENU_CAT = 8;
    private static final int LINKS = 9;
    private static final int RECOMMENDATIONS = 10;
    private static final int ALL = 11;

    /**
     * Built once per process; any path not registered here matches NO_MATCH and lands in the
     * default branches, which throw IllegalArgumentException.
     */
    private static final UriMatcher uriMatcher;
    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, PATH_BROADCAST, BROADCASTS);
        uriMatcher.addURI(AUTHORITY, PATH_BROADCAST_ID, BROADCAST_ID);
        uriMatcher.addURI(AUTHORITY, PATH_BROADCAST_MENU_CAT, BROADCASTS_MENU_CAT);
        uriMatcher.addURI(AUTHORITY, PATH_CATEGORY, CATEGORIES);
        uriMatcher.addURI(AUTHORITY, PATH_CATEGORY_ID, CATEGORIES_ID);
        uriMatcher.addURI(AUTHORITY, PATH_CATEGORY_MENU, CATEGORIES_MENU);
        uriMatcher.addURI(AUTHORITY, PATH_CATEGORY_MENU_ARG, CATEGORIES_MENU_ARG);
        uriMatcher.addURI(AUTHORITY, PATH_CATEGORY_MENU_CAT, CATEGORIES_MENU_CAT);
        uriMatcher.addURI(AUTHORITY, PATH_LINKS, LINKS);
        uriMatcher.addURI(AUTHORITY, PATH_RECOMMENDATIONS, RECOMMENDATIONS);
        uriMatcher.addURI(AUTHORITY, PATH_ALL, ALL);
    }

    public static final String KEY_BCT_ID = "_id";
    public static final String KEY_BCT_NAME = "name";
    public static final String KEY_BCT_STREAM_URL = "stream_url";
    public static final String KEY_BCT_ICON_URL = "icon_url";
    public static final String KEY_BCT_SUBDOMAIN = "sub_domain";
    public static final String KEY_BCT_LINK = "link";
    public static final String KEY_BCT_BITRATE = "bitrate";
    public static final String KEY_BCT_RECOM = "recom";
    public static final String KEY_BCT_COUNTRY = "country";
    public static final String KEY_BCT_RATING = "rating";
    public static final String KEY_BCT_GENRE = "genre";
    public static final String KEY_BCT_TRACK = "track";
    public static final String KEY_BCT_RANK = "rank";

    /**
     * Shares the "_id" name with KEY_BCT_ID, so joined SQL must qualify it with a table name.
     */
    public static final String KEY_CAT_ID = "_id";
    public static final String KEY_CAT_MENU = "menu";
    public static final String KEY_CAT_CATEGORY = "category";
    public static final String KEY_CAT_MD5 = "md5";

    public static final String KEY_CAT_BCT_CAT_ID = "cat_id";
    public static final String KEY_CAT_BCT_BCT_ID = "broadcast_id";

    /**
     * Same column name as KEY_CAT_BCT_BCT_ID but it lives in the links table; in the links join it
     * exists only there, so it needs no qualifier.
     */
    public static final String KEY_LINKS_BCT_ID = "broadcast_id";
    public static final String KEY_LINKS_TYPE = "type";
    public static final String KEY_LINKS_CREATED = "created";

    /**
     * Values stored in links.type; with the unique (broadcast_id, type) pair a broadcast can hold
     * several link types but each type only once.
     */
    public static final int KEY_FAVORITE = 1;
    public static final int KEY_RECOMMENDATION = 2;
    public static final int KEY_HISTORY = 3;

    private static final String BROADCAST_TABLE_NAME = "broadcasts";
    private static final String CATEGORY_TABLE_NAME = "categories";
    private static final String CAT_BRDCST_TABLE_NAME = "catbrdcst";
    private static final String LINKS_TABLE_NAME = "links";
    private static final String DATABASE_NAME = "broadcast.db";

    /**
     * Identity projection map for SQLiteQueryBuilder: with a map set, a null projection returns
     * all mapped columns and any requested column missing from the map makes the query throw, so
     * recom cannot be read through these URIs.
     */
    private static final Map<String, String> broadcastAllProjection;
    static {
        broadcastAllProjection = new HashMap<>();
        broadcastAllProjection.put(KEY_BCT_ID, KEY_BCT_ID);
        broadcastAllProjection.put(KEY_BCT_NAME, KEY_BCT_NAME);
        broadcastAllProjection.put(KEY_BCT_BITRATE, KEY_BCT_BITRATE);
        broadcastAllProjection.put(KEY_BCT_LINK, KEY_BCT_LINK);
        broadcastAllProjection.put(KEY_BCT_STREAM_URL, KEY_BCT_STREAM_URL);
        broadcastAllProjection.put(KEY_BCT_SUBDOMAIN, KEY_BCT_SUBDOMAIN);
        broadcastAllProjection.put(KEY_BCT_ICON_URL, KEY_BCT_ICON_URL);
        broadcastAllProjection.put(KEY_BCT_COUNTRY, KEY_BCT_COUNTRY);
        broadcastAllProjection.put(KEY_BCT_RATING, KEY_BCT_RATING);
        broadcastAllProjection.put(KEY_BCT_GENRE, KEY_BCT_GENRE);
        broadcastAllProjection.put(KEY_BCT_TRACK, KEY_BCT_TRACK);
        broadcastAllProjection.put(KEY_BCT_RANK, KEY_BCT_RANK);
    }

    /**
     * Copies the broadcast map and adds broadcast_id, so the links join can return the link's own
     * broadcast id even when no broadcast row matched.
     */
    private static final Map<String, String> broadcastLinkProjection;
    static {
        broadcastLinkProjection = new HashMap<>(broadcastAllProjection);
        broadcastLinkProjection.put(KEY_LINKS_BCT_ID, KEY_LINKS_BCT_ID);
    }

    /**
     * Only the three columns the categories table actually has, so category queries cannot request
     * anything else.
     */
    private static final Map<String, String> categoryAllProjection;
    static {
        categoryAllProjection = new HashMap<>();
        categoryAllProjection.put(KEY_CAT_ID, KEY_CAT_ID);
        categoryAllProjection.put(KEY_CAT_MENU, KEY_CAT_MENU);
        categoryAllProjection.put(KEY_CAT_CATEGORY, KEY_CAT_CATEGORY);
    }

    /**
     * Joins broadcasts to catbrdcst on the broadcast id and filters by one category id bound to
     * the single ?; the string ends in "ORDER BY " and is only valid once query appends an order
     * clause such as NAME_ORDER.
     */
    public static final String SELECT_BROADCASTS_CAT_ID =
            "SELECT " + " " +
                    BROADCAST_TABLE_NAME + "." + KEY_BCT_ID + ", " +
                    BROADCAST_TABLE_NAME + "." + KEY_BCT_NAME + ", " +
                    BROADCAST_TABLE_NAME + "." + KEY_BCT_ICON_URL + ", " +
                    BROADCAST_TABLE_NAME + "." + KEY_BCT_BITRATE + ", " +
                    " " +
                    BROADCAST_TABLE_NAME + "." + KEY_BCT_COUNTRY + ", " +
                    BROADCAST_TABLE_NAME + "." + KEY_BCT_GENRE + ", " +
                    BROADCAST_TABLE_NAME + "." + KEY_BCT_RATING + ", " +
                    BROADCAST_TABLE_NAME + "." + KEY_BCT_TRACK + ",  " +
                    BROADCAST_TABLE_NAME + "." + KEY_BCT_RANK + "  " +
                    "FROM " + "" + " " +
                    BROADCAST_TABLE_NAME + ", " +
                    CAT_BRDCST_TABLE_NAME + "  " +
                    "WHERE " + " " +
                    CAT_BRDCST_TABLE_NAME + "." + KEY_CAT_BCT_BCT_ID + " = " +
                    BROADCAST_TABLE_NAME + "." + KEY_BCT_ID + " AND " +
                    CAT_BRDCST_TABLE_NAME + "." + KEY_CAT_BCT_CAT_ID + " = ? " +
                    "ORDER BY ";

    public static final Uri ALL_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH_ALL);
    public static final Uri BROADCAST_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH_BROADCAST);
    /**
     * Holds the pattern text with its * segments as written, so a concrete request has to supply
     * real menu and category segments in those places.
     */
    public static final Uri BROADCAST_CONTENT_MENU_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH_BROADCAST_MENU_CAT);
    public static final Uri CATEGORY_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH_CATEGORY);
    public static final Uri CATEGORY_CONTENT_MENU_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH_CATEGORY_MENU);
    public static final Uri LINKS_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH_LINKS);
    public static final Uri RECOMMENDATIONS_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH_RECOMMENDATIONS);

    /**
     * Qualified with the table name so it can be appended to the joined raw query started by
     * SELECT_BROADCASTS_CAT_ID.
     */
    public static final String NAME_ORDER = BROADCAST_TABLE_NAME + "." + KEY_BCT_NAME + " ASC";

    /**
     * Set in onCreate; every operation of the provider and of getCategory goes through this one
     * helper.
     */
    private DbHelper dbHelper;

    @Override
    public boolean onCreate() {
        // SQLiteOpenHelper opens or creates the file only on the first get...Database call, so
        // startup does no database work.
        dbHelper = new DbHelper(getContext());
        return true;
    }

    @Override
    public int delete(Uri uri, String where, String[] selectionArgs) {

        int count = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        switch (uriMatcher.match(uri)) {
            case BROADCASTS:
                // Null where removes every broadcast row; with foreign keys on, SQLite rejects
                // deleting a broadcast still referenced by catbrdcst, since that key has no ON
                // DELETE action.
                count = db.delete(BROADCAST_TABLE_NAME, null, null);
                break;
            case BROADCAST_ID:
                String toBeDeleted = uri.getPathSegments().get(1);
                count = db.delete(BROADCAST_TABLE_NAME,
                        KEY_BCT_ID + "=" + toBeDeleted, null);
                break;
            case BROADCASTS_MENU_CAT:
                String delMenuName = uri.getPathSegments().get(2);
                String delCatName = uri.getPathSegments().get(3);
                // Uri segments are already percent-decoded; this second decoding also turns + into
                // a space, so a segment Rock+Pop is looked up as Rock Pop.
                String delCatDec = URLDecoder.decode(delCatName);
                // Throws IllegalStateException unless exactly one category row matches the pair.
                Category cat = getCategory(delMenuName, delCatDec);
                // Removes only that category's associations; the broadcast rows themselves remain.
                count = db.delete(CAT_BRDCST_TABLE_NAME,
                        KEY_CAT_BCT_CAT_ID + " = " + cat.id, null);
                break;
            case CATEGORIES_MENU_ARG:
                // path is category/menu/<menu>, so the menu name is the third segment
                String delMenu = uri.getPathSegments().get(2);
                // Bound as an argument so the menu text needs no quoting; with foreign keys on,
                // the cascade also drops the associations of every deleted category.
                count = db.delete(CATEGORY_TABLE_NAME, KEY_CAT_MENU + "=?", new String[]{delMenu});
                break;
            case LINKS:
                // Passes the caller's where and arguments through unchanged, and is the only
                // delete branch that notifies observers.
                count = db.delete(LINKS_TABLE_NAME, where, selectionArgs);
                getContext().getContentResolver().notifyChange(LINKS_CONTENT_URI, null);
                break;
            case ALL:
                // Drops and recreates every table except links; count stays 0 because resetAll
                // reports nothing.
                dbHelper.resetAll();
                break;
            default:
                throw new IllegalArgumentException("unknown uri: " + uri);
        }

        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long rowId;
        Uri rowUri;
        switch (uriMatcher.match(uri)) {
            case BROADCASTS:
                rowId = db.insert(BROADCAST_TABLE_NAME, null, values);
                // Appends the new row id, for example .../broadcast/7 for row 7.
                rowUri = ContentUris.withAppendedId(BROADCAST_CONTENT_URI, rowId);
                break;
            case CATEGORIES:
                rowId = db.insert(CATEGORY_TABLE_NAME, null, values);
                rowUri = ContentUris.withAppendedId(CATEGORY_CONTENT_URI, rowId);
                break;
            case LINKS:
                // The provider stamps the creation time in milliseconds into the caller's own
                // ContentValues, replacing any created value they passed.
                Long now = System.currentTimeMillis();
                values.put(KEY_LINKS_CREATED, now);
                rowId = db.insert(LINKS_TABLE_NAME, null, values);
                // Returns the plain links URI rather than a per-row one, so observers of the whole
                // link list are notified below.
                rowUri = LINKS_CONTENT_URI;
                break;
            default:
                throw new IllegalArgumentException("unknwon uri: " + uri);
        }
        if(rowId == 0){
            throw new SQLException("failed to insert row: " + uri);
        }

        getContext().getContentResolver().notifyChange(rowUri, null);
        return rowUri;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // Only the CATEGORIES branch increments this, so the other branches return 0 even after
        // writing rows.
        int count = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try{
            // All rows of one call share one transaction; each branch marks it successful only
            // after its last insert, so an exception before that point leaves endTransaction to
            // roll everything back.
            db.beginTransaction();
            switch (uriMatcher.match(uri)){
                case BROADCASTS:
                    for (int i = 0; i < values.length; i++) {
                        // _id is PRIMARY KEY ON CONFLICT REPLACE, so sending a known id overwrites
                        // the whole stored row instead of failing.
                        db.insert(BROADCAST_TABLE_NAME, null, values[i]);
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                    // Link queries join broadcasts, so changed broadcast rows also change what
                    // link observers see.
                    getContext().getContentResolver().notifyChange(LINKS_CONTENT_URI, null);
                    break;
                case CATEGORIES:
                    for (int i = 0; i < values.length; i++) {
                        // db.insert returns the new row id, and only positive ids are counted as
                        // inserted.
                        if(db.insert(CATEGORY_TABLE_NAME,null,values[i]) > 0)
                            count++;
                    }
                    db.setTransactionSuccessful();

                    getContext().getContentResolver().notifyChange(
                            CATEGORY_CONTENT_URI, null);
                    break;
                case BROADCASTS_MENU_CAT:
                    String menu = uri.getPathSegments().get(2);
                    String cat = uri.getPathSegments().get(3);
                    String decCat = URLDecoder.decode(cat);
                    // Resolved before any insert, so an unknown or ambiguous category aborts the
                    // batch before anything is written.
                    Category category = getCategory(menu, decCat);
                    // Broadcasts are inserted before the associations because, with foreign keys
                    // on, each association must reference an existing broadcast.
                    for (int i = 0; i < values.length; i++) {
                        db.insert(BROADCAST_TABLE_NAME, null, values[i]);
                    }
                    //now add category-association
                    ContentValues cv = new ContentValues();
                    for (int i = 0; i < values.length; i++) {
                        // One ContentValues is reused for every row, so it is cleared to leave no
                        // keys from the previous row.
                        cv.clear();
                        cv.put(KEY_CAT_BCT_CAT_ID, category.id);
                        // Every value must carry KEY_BCT_ID; if it is absent getAsInteger returns
                        // null and intValue throws a NullPointerException, which is not caught
                        // below but still rolls back through the finally.
                        cv.put(KEY_CAT_BCT_BCT_ID, values[i].getAsInteger(KEY_BCT_ID).intValue());
                        db.insert(CAT_BRDCST_TABLE_NAME, null, cv);
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                    break;
                case RECOMMENDATIONS:
                    // first delete old recommendations
                    db.delete(LINKS_TABLE_NAME, KEY_LINKS_TYPE + " = " + KEY_RECOMMENDATION, null);
                    for (int i = 0; i < values.length; i++) {
                        db.insert(BROADCAST_TABLE_NAME, null, values[i]);
                    }
                    // now add broadcast-links association
                    for (int i = 0; i < values.length; i++) {
                        ContentValues link = new ContentValues();
                        // These link rows get no created value, unlike links added through insert,
                        // so their created column stays null.
                        link.put(KEY_LINKS_BCT_ID, values[i].getAsString(KEY_BCT_ID));
                        link.put(KEY_LINKS_TYPE, KEY_RECOMMENDATION);
                        db.insert(LINKS_TABLE_NAME, null, link);
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(LINKS_CONTENT_URI, null);
                    break;
                default:
                    throw new IllegalArgumentException("unknown uri: " + uri);
            }
        }catch (SQLException e){
            Log.e(TAG, "failed", e);
        }finally {
            db.endTransaction();
        }

        return count;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        Cursor c;
        switch (uriMatcher.match(uri)){
            case BROADCASTS:
                qb.setTables(BROADCAST_TABLE_NAME);
                // Restricts requested columns to broadcastAllProjection; an unknown column name
                // makes the query throw.
                qb.setProjectionMap(broadcastAllProjection);
                c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case BROADCAST_ID:
                qb.setTables(BROADCAST_TABLE_NAME);
                // appendWhere is ANDed with any caller selection, and with no projection map here
                // every broadcasts column can be requested.
                qb.appendWhere(KEY_BCT_ID + "=" + uri.getPathSegments().get(1));
                c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                break;

            case BROADCASTS_MENU_CAT:
                qb.setTables(BROADCAST_TABLE_NAME);
                // This map and the caller's projection and selection have no effect on this
                // branch, because the raw query below bypasses the builder.
                qb.setProjectionMap(broadcastAllProjection);
                String menuName = uri.getPathSegments().get(2);
                String catName = uri.getPathSegments().get(3);
                Log.d(TAG, "query category: " + catName + ", " + URLDecoder.decode(catName));
                Category category = getCategory(menuName, URLDecoder.decode(catName));
                String cap;
                // A null sort falls back to name ascending; any given sortOrder is appended
                // verbatim after "ORDER BY ".
                if(sortOrder == null)
                    cap = NAME_ORDER;
                else
                    cap = sortOrder;
                String query = SELECT_BROADCASTS_CAT_ID + cap;
                // The category id is bound as a string to the single ? of the prepared query.
                c = db.rawQuery(query, new String[]{Integer.toString(category.id)});
                c.setNotificationUri(getContext().getContentResolver(), uri);
                break;

            case CATEGORIES:
                qb.setTables(CATEGORY_TABLE_NAME);
                qb.setProjectionMap(categoryAllProjection);
                c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case CATEGORIES_ID:
                qb.setTables(CATEGORY_TABLE_NAME);
                qb.setProjectionMap(categoryAllProjection);
                qb.appendWhere(KEY_CAT_ID + "=" + uri.getPathSegments().get(1));
                c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            // Runs the same query as CATEGORIES; the caller's selection decides which menu is
            // returned.
            case CATEGORIES_MENU:
                qb.setTables(CATEGORY_TABLE_NAME);
                qb.setProjectionMap(categoryAllProjection);
                c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case LINKS:
            case RECOMMENDATIONS:
                // The left outer join keeps link rows whose broadcast is missing, with null
                // broadcast columns; RECOMMENDATIONS shares this query, so the caller's selection
                // filters by type.
                qb.setTables(LINKS_TABLE_NAME + " LEFT OUTER JOIN " + BROADCAST_TABLE_NAME + " ON " +
                        BROADCAST_TABLE_NAME + "." + KEY_BCT_ID + " = " +
                        LINKS_TABLE_NAME + "." + KEY_LINKS_BCT_ID );
                qb.setProjectionMap(broadcastLinkProjection);
                c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                break;

            default:
                throw new IllegalArgumentException("unknown uri: " + uri);

        }

        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Looks up a category by its (menu, category) pair, both bound as arguments; for example
     * ("_top", "dummy") finds the row with id 0 inserted when the database is created.
     */
    private Category getCategory(String menuName, String catName){
        Log.d(TAG, "getCategory: " + menuName + ", " + catName);
        Category result;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor query = null;
        try{
            query = db.rawQuery(
                    "SELECT " + KEY_CAT_ID + ", " + KEY_CAT_MENU + ", " + KEY_CAT_CATEGORY + " "
                    + "FROM " + CATEGORY_TABLE_NAME + " WHERE " +
                    KEY_CAT_MENU + " = ? AND " + KEY_CAT_CATEGORY + " = ?",
                    new String[]{menuName, catName});
            // The unique (menu, category) constraint allows at most one match, so any count other
            // than 1 means the category is absent and raises IllegalStateException carrying that
            // count.
            if(query.getCount() == 1){
                query.moveToFirst();
                int id = query.getInt(0);
                String m = query.getString(1);
                String c = query.getString(2);
                result = new Category(id, m, c);
            }else
                throw new IllegalStateException("category count " + query.getCount() +
                        " for " + menuName + ", " + catName);
        }finally {
            // The cursor is closed on both the success and the exception path.
            if(query != null)
                query.close();
        }

        return result;
    }

    /**
     * Maps the Broadcast fields to broadcasts columns, with oneGenre going to genre and
     * currentTrack to track; recom and linkId are not written, so recom takes its schema default
     * of 0 on insert.
     */
    public static ContentValues broadcastContentValues(Broadcast broadcast){
        ContentValues result = new ContentValues();
        result.put(KEY_BCT_ID, broadcast.id);
        result.put(KEY_BCT_NAME, broadcast.name);
        result.put(KEY_BCT_STREAM_URL, broadcast.streamUrl);
        result.put(KEY_BCT_ICON_URL, broadcast.iconUrl);
        result.put(KEY_BCT_SUBDOMAIN, broadcast.subDomain);
        result.put(KEY_BCT_LINK, broadcast.link);
        result.put(KEY_BCT_BITRATE, broadcast.bitrate);
        result.put(KEY_BCT_COUNTRY, broadcast.country);
        result.put(KEY_BCT_RATING, broadcast.rating);
        result.put(KEY_BCT_GENRE, broadcast.oneGenre);
        result.put(KEY_BCT_TRACK, broadcast.currentTrack);
        result.put(KEY_BCT_RANK, broadcast.rank);
        return result;
    }

    /**
     * A null cursor yields an empty array; otherwise the method moves the caller's cursor from the
     * first row past the last and does not close it.
     */
    public static Broadcast[] broadcastsFromCursor(Cursor cursor){
        Broadcast[] tmp;
        if(cursor == null)
            tmp = new Broadcast[0];
        else{
            int count = cursor.getCount();
            tmp = new Broadcast[count];
            cursor.moveToFirst();
            // Column indexes are looked up once; a missing column gives -1, which the getters
            // below reject, except broadcast_id, which only link queries supply and is therefore
            // checked.
            int globId = cursor.getColumnIndex(KEY_BCT_ID);
            int index_bctName = cursor.getColumnIndex(KEY_BCT_NAME);
            int index_iconUrl = cursor.getColumnIndex(KEY_BCT_ICON_URL);
            int index_rating = cursor.getColumnIndex(KEY_BCT_RATING);
            int index_bitrate = cursor.getColumnIndex(KEY_BCT_BITRATE);
            int index_genre = cursor.getColumnIndex(KEY_BCT_GENRE);
            int index_country = cursor.getColumnIndex(KEY_BCT_COUNTRY);
            int index_track = cursor.getColumnIndex(KEY_BCT_TRACK);
            int index_rank = cursor.getColumnIndex(KEY_BCT_RANK);
            int index_linkId = cursor.getColumnIndex(KEY_LINKS_BCT_ID);
            Broadcast temp;
            // With an empty cursor, count is 0 and the loop body never runs, even though
            // moveToFirst failed.
            for (int i = 0; i < count; i++) {
                temp = new Broadcast();
                temp.id = cursor.getInt(globId);
                if(index_linkId != -1)
                    temp.linkId = cursor.getInt(index_linkId);
                temp.name = cursor.getString(index_bctName);
                temp.iconUrl = cursor.getString(index_iconUrl);
                temp.rating = cursor.getFloat(index_rating);
                temp.bitrate = cursor.getInt(index_bitrate);
                temp.oneGenre = cursor.getString(index_genre);
                temp.country = cursor.getString(index_country);
                temp.currentTrack = cursor.getString(index_track);
                temp.rank = cursor.getInt(index_rank);
                tmp[i] = temp;
                cursor.moveToNext();
            }
        }

        return tmp;
    }

    private static class DbHelper extends SQLiteOpenHelper{

        /**
         * Positional values for (_id, menu, category), inserted at every table creation so
         * category id 0 always exists.
         */
        private static final String INSERT_DUMMY_CAT = "insert into categories values (0, '_top', 'dummy');";

        /**
         * ON CONFLICT REPLACE on _id turns a re-insert into a full-row overwrite, so columns the
         * new values omit go back to null or their default.
         */
        private static final String BROADCAST_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
                + BROADCAST_TABLE_NAME +
                " (" +
                KEY_BCT_ID + " INTEGER PRIMARY KEY ON CONFLICT REPLACE," +
                KEY_BCT_NAME + " TEXT, " +
                KEY_BCT_SUBDOMAIN + " TEXT, " +
                KEY_BCT_STREAM_URL + " TEXT, " +
                KEY_BCT_ICON_URL + " TEXT, " +
                KEY_BCT_LINK + " TEXT, " +
                KEY_BCT_BITRATE + " INTEGER, " +
                KEY_BCT_RECOM + " BOOLEAN DEFAULT 0, " +
                KEY_BCT_COUNTRY + " TEXT, " +
                KEY_BCT_RATING + " FLOAT, " +
                KEY_BCT_GENRE + " TEXT, " +
                KEY_BCT_TRACK + " TEXT, " +
                KEY_BCT_RANK + " INTEGER " +
                ");";
        private static final String BROADCAST_DROP_TABLE = "DROP TABLE IF EXISTS " + BROADCAST_TABLE_NAME;
        private static final String BROADCAST_CREATE_INDEX = "CREATE INDEX BROADCAST_ID_IDX ON broadcasts(_id);";
        private static final String BROADCAST_DROP_INDEX = "DROP INDEX IF EXISTS BROADCAST_ID_IDX;";

        /**
         * The unique (menu, category) pair with REPLACE makes re-sending a category overwrite the
         * existing row instead of failing.
         */
        private static final String CATEGORY_CREATE_TABLE ="CREATE TABLE IF NOT EXISTS " +
                CATEGORY_TABLE_NAME + " (" +
                KEY_CAT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_CAT_MENU + " TEXT, " +
                KEY_CAT_CATEGORY + " TEXT, " +
                "UNIQUE (" + KEY_CAT_MENU + ", " + KEY_CAT_CATEGORY +
                ") ON CONFLICT REPLACE);";
        private static final String CATEGORY_DROP_TABLE = "DROP TABLE IF EXISTS " + CATEGORY_TABLE_NAME;

        /**
         * Deleting a category cascades to its associations when foreign keys are on, and the
         * unique pair with REPLACE makes repeating an association harmless.
         */
        private static final String CAT_BRDCST_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " +
                CAT_BRDCST_TABLE_NAME + " (" +
                KEY_CAT_BCT_CAT_ID + " INTEGER, " +
                KEY_CAT_BCT_BCT_ID + " INTEGER, " +
                "FOREIGN KEY(" + KEY_CAT_BCT_CAT_ID + ") REFERENCES " + CATEGORY_TABLE_NAME +
                "(" + KEY_CAT_ID + ") ON DELETE CASCADE," +
                "FOREIGN KEY(" + KEY_CAT_BCT_BCT_ID + ") REFERENCES " + BROADCAST_TABLE_NAME +
                "(" + KEY_BCT_ID + ")," +
                "UNIQUE (" + KEY_CAT_BCT_CAT_ID + ", " + KEY_CAT_BCT_BCT_ID +
                ") ON CONFLICT REPLACE" +
                ");";
        private static final String CAT_BRDCST_DROP_TABLE = "DROP TABLE IF EXISTS " + CAT_BRDCST_TABLE_NAME;

        /**
         * The unique (broadcast_id, type) pair with REPLACE means re-adding a favorite or history
         * entry replaces the old row, refreshing its created time.
         */
        private static final String LINKS_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " +
                LINKS_TABLE_NAME + " (" +
                KEY_LINKS_BCT_ID + " INTEGER, " +
                KEY_LINKS_TYPE + " INTEGER, " +
                KEY_LINKS_CREATED + " INTEGER, " +
                "UNIQUE (" + KEY_LINKS_BCT_ID + ", " + KEY_LINKS_TYPE +
                ") ON CONFLICT REPLACE" +
                ");";
        private static final String LINKS_DROP_TABLE = "DROP TABLE IF EXISTS " + LINKS_TABLE_NAME + ";";

        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases at the
         * next open.
         */
        private static final int DATABASE_VERSION = 2;


        public DbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            // SQLite's foreign_keys setting is per connection and off by default, so it is set on
            // every writable open; without it the cascade and reference checks do nothing.
            super.onOpen(db);
            if(!db.isReadOnly()){
                db.execSQL("PRAGMA foreign_keys=ON;");
            }
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL(BROADCAST_CREATE_TABLE);
            sqLiteDatabase.execSQL(BROADCAST_CREATE_INDEX);
            sqLiteDatabase.execSQL(CATEGORY_CREATE_TABLE);
            sqLiteDatabase.execSQL(INSERT_DUMMY_CAT);
            sqLiteDatabase.execSQL(CAT_BRDCST_CREATE_TABLE);
            sqLiteDatabase.execSQL(LINKS_CREATE_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            Log.d(TAG, "old: " + oldVersion + ", new: " + newVersion);
            // Coming from version 1, only links survives; any other old version drops every table
            // and index before recreating the schema.
            if(oldVersion == 1)
                upgradeToVersion2(sqLiteDatabase);
            else {
                sqLiteDatabase.execSQL(BROADCAST_DROP_INDEX);
                sqLiteDatabase.execSQL(BROADCAST_DROP_TABLE);
                sqLiteDatabase.execSQL(CATEGORY_DROP_TABLE);
                sqLiteDatabase.execSQL(CAT_BRDCST_DROP_TABLE);
                sqLiteDatabase.execSQL(LINKS_DROP_TABLE);
                onCreate(sqLiteDatabase);
            }
        }
        private void upgradeToVersion2(SQLiteDatabase db) throws SQLiteException{
            db.execSQL(BROADCAST_DROP_INDEX);
            db.execSQL(BROADCAST_DROP_TABLE);
            db.execSQL(CATEGORY_DROP_TABLE);
            db.execSQL(CAT_BRDCST_DROP_TABLE);
            onCreate(db);
        }
        /**
         * Clears broadcasts, categories and associations while keeping links; catbrdcst is dropped
         * first because, with foreign keys on, a drop implicitly deletes rows, and rows still
         * referenced from catbrdcst would block the parent drops.
         */
        public void resetAll(){
            SQLiteDatabase db = getWritableDatabase();
            db.execSQL(CAT_BRDCST_DROP_TABLE);
            db.execSQL(BROADCAST_DROP_INDEX);
            db.execSQL(BROADCAST_DROP_TABLE);
            db.execSQL(CATEGORY_DROP_TABLE);
            onCreate(db);
        }
    }


}
