/*
 * Header plus a short list of songs for one playable, shown as a module that can hide itself.
 * parseArguments reads the identifier, song limit, title and screen name. onViewCreated builds the
 * RecyclerView with a divider and a SongListAdapter, shows any songs already held, and, when an
 * identifier exists, schedules a SongsLoadRunnable after postDelay. updateList and hide switch the
 * root view between VISIBLE and GONE, and each switch is reported to the ContentCallback set by
 * the host.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import de.calteto.android.appbase.R;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.models.Song;
import de.calteto.android.domain.models.UiListItem;

import java.util.List;

import app.common.core.appbase.adapter.SongListAdapter;
import app.common.core.appbase.di.ComponentHolder;
import app.common.core.appbase.di.FragmentComponent;
import app.common.core.appbase.ui.FavoriteSelectListener;
import app.common.core.appbase.ui.decoration.LineDividerDecoration;
import app.common.core.appbase.ui.fragment.BaseFragment;
import app.common.core.appbase.ui.fragment.SongsLoadRunnable;
import app.common.core.appbase.ui.module.ContentCallback;
import app.common.core.appbase.viewmodel.SongViewModel;
import app.common.core.data.model.Resource;
import app.common.core.tracking.Analytics;

/**
 * Shows a header and a list of songs for a given playable.
 */
public class SongShortListFragment extends BaseFragment implements FavoriteSelectListener {

    public static final String TAG = SongShortListFragment.class.getSimpleName();

    public String title;
    public PlayableIdentifier playableIdentifier;
    /**
     * Read from BUNDLE_KEY_SONG_LIMIT; Bundle.getInt gives 0 when the key is missing.
     */
    public int songLimit;
    /**
     * Songs held on this retained instance; when non-empty they are shown as soon as a new view is
     * created.
     */
    public List<Song> songs;

    public SongViewModel viewModel;

    @BindView(R.id.shortListTitle)
    public TextView mListTitle;

    @BindView(R.id.recViewShortList)
    public RecyclerView mRecyclerView;

    public SongListAdapter adapter;
    public String screenName;

    public ContentCallback callback;
    public LiveData<Resource<List<Song>>> songsLiveData;

    @Override
    public void inject(ComponentHolder componentHolder) {
        // Only the song view model is taken from the component; nothing else is injected.
        this.viewModel = ((FragmentComponent) componentHolder).songViewModelProvider.get();
    }

    @Override
    public void parseArguments(Bundle arguments) {
        super.parseArguments(arguments);

        if (arguments != null) {
            playableIdentifier = arguments.getParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER");
            songLimit = arguments.getInt("BUNDLE_KEY_SONG_LIMIT");
            title = arguments.getString("BUNDLE_KEY_TITLE");
            screenName = arguments.getString("BUNDLE_KEY_SCREEN_NAME");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Retaining the instance keeps fields such as songs, title and callback across
        // configuration changes while the view is rebuilt.
        setRetainInstance(true);

        return inflater.inflate(R.layout.fragment_short_list, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The callback is dropped only when the fragment itself is destroyed, not with its view,
        // so view rebuilds keep reporting to the same callback.
        callback = null;
    }

    @Override
    public void onDestroyView() {
        // A fresh adapter is created in every onViewCreated, so the one tied to the destroyed
        // RecyclerView is released here.
        if (adapter != null) {
            adapter = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        v.a.a.a(TAG).k("onViewCreated() called: view = [%s], state = [%s]", view, savedInstanceState);

        // The layout manager, divider and adapter are set up only while an activity is attached.
        if (getActivity() != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);
            // The adapter gets the application context, not the activity.
            adapter = new SongListAdapter(getActivity().getApplicationContext());

            mRecyclerView.f(new LineDividerDecoration(getActivity(), R.drawable.recycler_line_divider));
            mRecyclerView.setAdapter(adapter);
        }

        // Songs held from before a view rebuild are shown at once, under the song_list_title
        // string rather than the stored title.
        if (songs != null && !songs.isEmpty()) {
            updateList(getString(R.string.song_list_title), songs);
        } else {
            hide();
        }

        // The load is posted on the new view after postDelay; without an identifier there is
        // nothing to load, and the module stays hidden.
        if (playableIdentifier != null) {
            requireView().postDelayed(new SongsLoadRunnable(this), postDelay);
        } else {
            hide();
        }

    }

    public final void updateList(String title, List<? extends UiListItem> songs) {

        // An empty list hides the module rather than showing a header with no rows.
        if (songs.isEmpty()) {
            hide();
        } else {
            if (getView() != null) {
                // The module-shown event is tracked with position 0 each time a non-empty list is
                // shown while the view exists.
                Analytics.trackModuleShown(getContext(), screenName, getClass().getSimpleName(), 0);
                getView().setVisibility(View.VISIBLE);
                if (callback != null) {
                    callback.onContentChanged();
                }
            }
            // Items are replaced wholesale: clear, then addAll, then notifyDataSetChanged. For
            // example, 5 old songs and 3 new ones leave exactly 3 rows.
            this.title = title;
            mListTitle.setText(title);
            adapter.items.clear();
            adapter.items.addAll(songs);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setContentCallback(ContentCallback callback) {
        this.callback = callback;
    }

    public void hide() {
        // With no view, before onCreateView or after onDestroyView, hide does nothing, and the
        // callback is not told either.
        if (getView() != null) {
            getView().setVisibility(View.GONE);
            if (callback != null) {
                callback.onContentChanged();
            }
        }
    }
}
