/*
 * Opens the favourites screen as three tabs for stations, podcasts and songs. Every static
 * launcher starts from produceIntent, adds a "pos" extra naming the tab and, in the NewTask
 * variants, adds the new-task flag before starting the activity. onCreate then registers the tab
 * fragments, sets the toolbar title and, on tablets only, shows an extra fragment.
 */
package de.calteto.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import de.calteto.android.R;
import de.calteto.android.RadioDeApplication;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.fragment.MyFavoriteStationsFragment;
import de.calteto.android.fragment.MySongsFragment;
import de.calteto.android.tracking.ScreenEvent;
import de.calteto.player.util.DeviceUtils;

public class FavoritesActivity extends TabsActivity {

    /**
     * Tab indices sent as the "pos" extra. They match the order of the addFragment calls in
     * onCreate, so reordering those calls means renumbering these.
     */
    private static final int POS_STATIONS = 0;
    private static final int POS_PODCASTS = 1;
    private static final int POS_SONGS = 2;

    @NonNull
    private static Intent produceIntent(Context context) {
        final Intent intent = new Intent(context, FavoritesActivity.class);
        intent.putExtra("itemId", R.id.navDrawerFavoriten);
        return intent;
    }

    public static void show(Context context) {
        Intent intent = produceIntent(context);
        intent.putExtra("pos", POS_STATIONS);
        context.startActivity(intent);
    }

    public static void showNewTask(Context context) {
        Intent intent = produceIntent(context);
        intent.putExtra("pos", POS_STATIONS);
        // The new-task flag lets startActivity work from a Context that is not an Activity, such
        // as a service. show() omits it, so callers of show() need an Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showPodcastsNewTask(Context context) {
        Intent intent = produceIntent(context);
        intent.putExtra("pos", POS_PODCASTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showSongsNewTask(Context context) {
        Intent intent = produceIntent(context);
        intent.putExtra("pos", POS_SONGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addFragment(MyFavoriteStationsFragment.newInstance(false), getString(R.string.rde_label_stations), ScreenEvent.ScreenEventTypes.FAVORITES_STATIONS_DATE);
        addFragment(MyFavoriteStationsFragment.newInstance(true), getString(R.string.rde_label_podcasts), ScreenEvent.ScreenEventTypes.FAVORITES_PODCASTS_DATE);
        addFragment(MySongsFragment.newInstance(BookmarkProvider.SortType.CHRONOLOGICAL), getString(R.string.rde_label_songs), ScreenEvent.ScreenEventTypes.FAVORITES_SONGS_DATE);

        // All three fragments are added before super.onCreate, so they are registered by the time
        // TabsActivity's onCreate runs.
        super.onCreate(savedInstanceState);
        initMainScreenToolbar(getString(R.string.rde_label_favorites));

        if (DeviceUtils.isTablet(getApplicationContext())) {
            displayFSPFragment();
        }
    }

    @Override
    protected void onDestroy() {
        ((RadioDeApplication) getApplicationContext()).forceUnregisterComponentCallbacks();
        super.onDestroy();
    }
}
