package unnamed;

import android.content.Context;
import androidx.room.Room;
import de.calteto.android.data.database.AppDatabase;

/**
 * Bindings of the local databases. One instance is kept per process in DatabaseModuleHolder; a
 * second one is made for each graph.
 */
public final class DatabaseModule {
    public DatabaseModule() {
    }

    /** The app's Room database, with every migration from the older schema versions. */
    public AppDatabase provideDatabase(Context context) {
        return Room.databaseBuilder(context, AppDatabase.class, "calteto.db")
                .addMigrations(AppDatabase.MIGRATIONS)
                .build();
    }

    /** Reads and writes of the stations, podcasts and episodes kept in the database. */
    public PlayableRepository providePlayableRepository(AppDatabase database) {
        return new PlayableRepository(database);
    }

    /** The signed-in user and the subscriptions kept in the database. */
    public UserLocalDataSource provideUserLocalDataSource(AppDatabase database) {
        return new UserLocalDataSource(database.getUserDao(), database.getSubscriptionDao());
    }
}
