/*
 * Binds entity fields into SQLite insert statements for two tables chosen by variant: 0 handles
 * Recommendation rows and any other value handles User rows. createQuery supplies the INSERT OR
 * REPLACE text and bind fills its positional placeholders, so the column order in each query must
 * stay in step with the bind indices. helper is cast to RecommendationDao or PodcastDao, depending
 * on the variant, to reach the converter each row needs.
 */
package unnamed;

import de.calteto.android.base.consts.MediaType;
import de.calteto.android.base.models.ActivePlayerItem;
import de.calteto.android.base.models.AuthProcedure;
import de.calteto.android.base.models.Recommendation;
import de.calteto.android.base.models.User;

import java.util.List;

public final class RoomInsertAdapter extends InsertStatementAdapter {
    public final Object helper;
    /**
     * 0 selects Recommendation and anything else selects User; both bind and createQuery branch on
     * it.
     */
    public final byte variant;

    public RoomInsertAdapter(final byte variant, final Object helper) {
        this.variant = variant;
        super((byte)9);
        this.helper = helper;
    }

    @Override
    public final void bind(final BoundStatement sqliteStatement, final Object o) {
        final byte variant = this.variant;
        String id = null;
        switch (variant) {
            case 0: {
                final Recommendation recommendation = (Recommendation)o;
                sqliteStatement.getClass();
                recommendation.getClass();
                final RecommendationDao recommendationDao = (RecommendationDao)this.helper;
                Label_0120: {
                    // Only STATION and PODCAST are stored, as their names. Any other type breaks
                    // out of the labelled block and reaches throwNoBranchMatched before anything
                    // is bound.
                    switch (recommendation.getType()) {
                        case STATION: {
                            id = "STATION";
                            break;
                        }
                        case PODCAST: {
                            id = "PODCAST";
                            break;
                        }
                        default: {
                            break Label_0120;
                        }
                    }
                    sqliteStatement.bindText(1, id);
                    final List<String> recommendationNames = recommendation.getRecommendationNames();
                    final ConverterUtils converterUtils = (ConverterUtils)recommendationDao.converterUtils.getValue();
                    converterUtils.getClass();
                    // fromStringList is called statically, and the converter fetched above is only
                    // null-checked. A null result binds SQL NULL.
                    final String names = ConverterUtils.fromStringList(recommendationNames);
                    if (names == null) {
                        sqliteStatement.bindNull(2);
                    }
                    else {
                        sqliteStatement.bindText(2, names);
                    }
                    // Placeholder 3 is the expirationDate column; a missing date is bound as NULL,
                    // not as 0.
                    final Long expirationDate = recommendation.getExpirationDate();
                    if (expirationDate == null) {
                        sqliteStatement.bindNull(3);
                    }
                    else {
                        sqliteStatement.bindLong(3, expirationDate);
                    }
                    return;
                }
                ExceptionHelper.throwNoBranchMatched();
                return;
            }
            // Kind 1 (ActivePlayerItem) moved to PlayableDao.
            default: {
                final User user = (User)o;
                sqliteStatement.getClass();
                user.getClass();
                sqliteStatement.bindText(1, user.getId());
                sqliteStatement.bindText(2, user.getEmail());
                final DateConverter dateConverter = (DateConverter)((PodcastDao)this.helper).dateConverter.getValue();
                final List<AuthProcedure> authProcedures = user.getAuthProcedures();
                String serialized;
                // id is still null on this path, so a null procedure list leaves serialized null
                // and binds NULL at placeholder 3. Otherwise the converter's serializer turns the
                // list into text.
                if (authProcedures == null) {
                    dateConverter.getClass();
                    serialized = id;
                }
                else {
                    serialized = dateConverter.serializer.serialize(authProcedures);
                }
                if (serialized == null) {
                    sqliteStatement.bindNull(3);
                }
                else {
                    sqliteStatement.bindText(3, serialized);
                }
                // Placeholder 4 is createdAtMilliseconds, bound as a long.
                sqliteStatement.bindLong(4, user.getCreatedAtMilliseconds());
            }
        }
    }

    @Override
    public final String createQuery() {
        switch (this.variant) {
            case 0: {
                return "INSERT OR REPLACE INTO `Recommendation` (`type`,`recommendationNames`,`expirationDate`) VALUES (?,?,?)";
            }
            default: {
                return "INSERT OR REPLACE INTO `User` (`id`,`email`,`authProcedures`,`createdAtMilliseconds`) VALUES (?,?,?,?)";
            }
        }
    }
}
