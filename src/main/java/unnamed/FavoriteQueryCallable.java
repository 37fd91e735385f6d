/*
 * Builds, on invoke, a FavoriteQueryRunner for the user's favorites: kind 0 queries stations and
 * any other kind queries podcasts. Each branch gets the database from the repository and binds the
 * limit as the single SQL argument. It then hands the runner the query, the database's coroutine
 * dispatcher and a list of table names.
 */
package unnamed;

public final class FavoriteQueryCallable implements ComposeLambda2 {
    public final byte queryKind;

    public final PlayableRepository2 database;

    public final Integer limit;

    public FavoriteQueryCallable(PlayableRepository2 playableRepository2, Integer num, byte b) {
        this.queryKind = b;
        this.database = playableRepository2;
        this.limit = num;
    }

    @Override // unnamed.ComposeLambda2
    public final Object invoke() {
        switch (this.queryKind) {
            case 0:
                Converters converters = this.database.holder.dbProvider.getDatabase();
                // The limit passes through JsonUtils.valueOrNegativeOne before binding; SQLite
                // treats a negative LIMIT as no upper bound.
                int valueOrNegativeOne = JsonUtils.valueOrNegativeOne(this.limit);
                // Throws NullPointerException if the database is null, before any query is built.
                converters.getClass();
                // The inner join keeps only stations that have both a core row and a favorite row,
                // ordered by favoriteRank and cut by the limit; the outer SELECT narrows the
                // result to the listed core columns.
                RoomQuery roomQuery = new RoomQuery("SELECT `id`, `name`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`, `strikingColor1`, `strikingColor2`, `hasValidStreams`, `isBlocked`, `adParams`, `streams`, `city`, `country`, `topics`, `genres` FROM (SELECT * FROM StationCoreData c INNER JOIN StationFavoriteUserData u ON (c.id = u.favoriteId) ORDER BY u.favoriteRank LIMIT ?)", new SqlArgument(valueOrNegativeOne, (byte) 9));
                // The table list passed to the runner is wider than the two joined tables and is
                // given as written.
                return new FavoriteQueryRunner(roomQuery, converters, converters.coroutineDispatcher, new String[]{"StationDetailData", "StationUserData", "StationFavoriteUserData", "StationRecentUserData", "StationUserAgentBlockedData", "StationTagRelation", "Tag", "StationCoreData"}, (byte) 2);
            default:
                Converters converters2 = this.database.holder.dbProvider.getDatabase();
                int valueOrNegativeOne2 = JsonUtils.valueOrNegativeOne(this.limit);
                converters2.getClass();
                // Same shape as the station query, but over the podcast tables with their own
                // column list.
                RoomQuery roomQuery2 = new RoomQuery("SELECT `id`, `name`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`, `strikingColor1`, `strikingColor2`, `categories`, `author` FROM (SELECT * FROM PodcastCoreData c INNER JOIN PodcastFavoriteUserData u ON (c.id = u.favoriteId) ORDER BY favoriteRank LIMIT ?)", new SqlArgument(valueOrNegativeOne2, (byte) 10));
                return new FavoriteQueryRunner(roomQuery2, converters2, converters2.coroutineDispatcher, new String[]{"PodcastDetailData", "PodcastUserData", "PodcastFavoriteUserData", "PodcastTagRelation", "Tag", "PodcastCoreData"}, (byte) 0);
        }
    }
}
