package de.calteto.android.appbase.ui.fragment

import adapters.BaseEpisodeAdapter
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import appbase.R
import com.google.android.material.snackbar.Snackbar
import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.models.Episode
import de.calteto.android.tracking.trackables.Screen
import device.DeviceUtils
import di.AppComponent
import dialogs.FeatureDialogs
import helpers.PlaylistDialogHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listeners.EpisodePlaylistListener
import logging.Logger
import notifiers.PlaylistUpdateNotifier
import playback.PlaybackStateUtils
import playlist.EpisodePlaylistAdapter
import playlist.EpisodePlaylistBinding
import sharing.ShareUtils
import snackbars.SnackbarHelper
import viewmodels.EpisodesViewModel

class EpisodePlaylistFullListFragment :
    BaseListFragment<EpisodePlaylistBinding>(), EpisodePlaylistListener {

    private var playbackState: PlaybackStateCompat? = null

    @Inject
    lateinit var episodesViewModel: EpisodesViewModel

    override fun onEditRequested(itemIds: List<String>) {
        Logger.debug("onEditRequested with: itemIds = %s", itemIds)
        updatePlaylistItems(itemIds, false)
    }

    override fun onEpisodePlaylistToggle(episode: Episode, checked: Boolean) {
        Logger.debug("onEpisodePlaylistToggle called with: episode = {%s}, checked = {%s}",
                episode.id, checked)

        refreshItem(episode.id)
    }

    override fun onRevertEditAction(itemIds: List<String>) {
        Logger.debug("doRevertEditAction called with: itemIds = %s", itemIds)
        // Reverting puts the items back into the playlist, the opposite of onEditRequested, which
        // removes them.
        updatePlaylistItems(itemIds, true)
    }

    override fun onEpisodePlaying(episode: Episode, wasLoading: Boolean) {
        // Playing updates may arrive after the view is gone; the indicator needs the content root,
        // so it is skipped then.
        if (view == null) return

        // terminate old indicator
        nowPlaying.get()?.let(::onEpisodeRemoved)
        nowPlaying.set(episode)

        FeatureDialogs.updatePlayingIndicator(contentRoot(), positionOf(episode),
                playbackStateOf(episode))
    }

    override fun onEpisodeRemoved(episode: Episode) {
        episodesViewModel.removeEpisode(episode)
        nowPlaying.set(null)
    }

    override fun showPlaylistDialog(identifier: MediaIdentifier?, fromAutoStart: Boolean) {
        if (identifier == null) return

        val what = when {
            // A null or empty filter falls back to the default playlist title, so the dialog
            // always gets a non-empty label.
            currentFilter().isNullOrEmpty() -> getString(R.string.playlist_default_title)
            else -> currentFilter()!!
        }

        PlaylistDialogHelper.showAddToPlaylist(
                activity,
                adapter.selectionTracker.selectedItems,
                identifier,
                isEditMode(),
                what,
                this,
                currentSettings()!!
        )
    }

    override fun showDeletionSnackbar(itemIds: List<String>) {
        val root = view ?: return
        hideLoading()

        val msg = getString(R.string.episode_removed)

        SnackbarHelper.make(root, msg, Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.undo), createUndoClickListener())
                .addCallback(undoCallback)
                .show()
    }

    override fun onEpisodeItemClick(episode: Episode) {
        val usage = episodesViewModel.getFeatureUsage(episode, requireContext())

        // The feature dialog is shown only when tracking is allowed for this screen; otherwise the
        // click does nothing visible.
        if (currentSettings()!!.isTrackingAllowed(true, Screen.EPISODE_PLAYLIST.trackingName)) {
            FeatureDialogs.showFeatureDialog(usage, childFragmentManager, contentRoot(), playbackListener!!)
        }
    }

    override fun showEmptyMessage() {
        setEmptyMessage(getString(R.string.playlist_default_title))
    }

    override fun onAutoStartChanged(autoStart: Boolean) {
        listState.setItems(adapter.selectionTracker.selectedItems)
        listState.title = getString(R.string.playlist_auto_start)
    }

    override fun createActionModule(): ActionModule {
        val episodesArgs = Bundle().apply {
            // Both modules use the same key, with different tab indexes: 1 for episodes and 3 for
            // the playlist.
            putInt("BUNDLE_KEY_INITIAL_TAB", 1)
        }

        val playlistArgs = Bundle().apply {
            putInt("BUNDLE_KEY_INITIAL_TAB", 3)
        }

        val info = ActionModule.Builder("ActionModuleEpisodePlaylist")
                .icon(R.color.ic_playlist)
                .title(getString(R.string.playlist_title))
                .subtitle(getString(R.string.playlist_subtitle))
                .text(getString(R.string.playlist_text))
                .checkedIcon(when {
                    DeviceUtils.isTablet() -> R.drawable.ic_playlist_tablet_on
                    else -> R.drawable.ic_playlist_on
                })
                .uncheckedIcon(when {
                    DeviceUtils.isTablet() -> R.drawable.ic_playlist_tablet_off
                    else -> R.drawable.ic_playlist_off
                })
                .arguments(episodesArgs)
                .tooltip(getString(R.string.playlist_tooltip))
                .secondaryArguments(playlistArgs)
                .background(R.drawable.ic_playlist_background)
                .iconTint(R.drawable.ic_playlist_tint)
                .build()

        return ActionModule.newInstance(info)
    }

    override fun showItemCount(count: Int) {
        setTitleText(resources.getQuantityString(R.plurals.episode_count, count, count))
        // The click listener is set again on every count update and replaces the previous one.
        binding.listHeader.actionButton.setOnClickListener { retryLoading() }
    }

    override fun shareEpisode(episode: Episode) {
        ShareUtils.shareEpisode(requireContext(), episode)
    }

    override fun onEpisodeMoved(item: Episode, toPosition: Int) {
        episodesViewModel.moveEpisode(item.id, toPosition)
    }

    override val trackingScreen: Screen
        get() = Screen.EPISODE_PLAYLIST

    override fun injectComponent(component: AppComponent) {
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showEmptyMessage()

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels handling of an older page set when a new one arrives, and
                // repeatOnLifecycle stops collecting below STARTED.
                episodesViewModel.episodePlaylist().collectLatest { data: PagingData<Episode> ->
                    Logger.debug("observe getEpisodePlaylist")
                    submitPagingData(data)
                    // The loaded callback runs only after the data was submitted, so it sees the
                    // new page set.
                    onPagingLoaded()
                }
            }
        }
    }

    override fun createListAdapter(): BaseEpisodeAdapter {
        // The fragment passes itself for each listener role the adapter takes.
        return EpisodePlaylistAdapter(childFragmentManager, false, createDragCallback(),
                this.episodesViewModel, createConfig(), listState,
                this, this, this, this, this
        )
    }

    override fun createPlaybackObserver(): Observer<Any> {
        return Observer { update ->
            (update as PlaybackStateCompat?).handlePlaybackStateUpdate()
        }
    }

    private val undoCallback: Snackbar.Callback = object : Snackbar.Callback() {
        override fun onShown(transientBottomBar: Snackbar) {
            Logger.debug("deletion revert onShown")
        }

        override fun onDismissed(snackbar: Snackbar, event: Int) {
            Logger.debug("deletion revert onDismissed with: event = [%d]", event)
            // Pressing Undo also dismisses the snackbar; returning here avoids finishing the undo
            // twice, because the click listener already calls it.
            if (event == DISMISS_EVENT_ACTION) return

            finishPendingUndo()
        }
    }

    private fun createUndoClickListener(): View.OnClickListener {
        return View.OnClickListener {
            // The pending undo is finished before the reload, so the list is rebuilt from the
            // restored state rather than the deleted one.
            finishPendingUndo()
            reloadItems()
        }
    }

    private fun updatePlaylistItems(itemIds: List<String>, inPlaylist: Boolean) {
        // An empty edit does nothing and sends no update notification.
        if (itemIds.isEmpty()) return

        // A single id uses the plain setter; several ids go as one batch map, each mapped to the
        // same inPlaylist value.
        if (itemIds.size == 1) {
            episodesViewModel.setInPlaylist(itemIds[0], inPlaylist)
        } else {
            episodesViewModel.setInPlaylistBatch(itemIds.associateWith { inPlaylist })
        }

        PlaylistUpdateNotifier.notifyUpdate(context, itemIds,
                currentSettings()!!.shouldAutoStart(false), false)
    }

    private fun PlaybackStateCompat?.handlePlaybackStateUpdate() {
        val mediaId = PlaybackStateUtils.getMediaIdentifier(this)
        Logger.debug("onPlaybackStateUpdate with: update = [%s], mediaId = [%s]", this, mediaId)
        // Both the state and its media id are needed, so logging happens first to record updates
        // that are ignored.
        if (this == null || mediaId == null) return

        val old = playbackState
        // The whole list is only redrawn when the playback state value differs from the stored
        // one. An update with no media id or a null state never triggers a redraw.
        if (old == null || this.state != old.state) {
            adapter.notifyDataSetChanged()
        }
    }
}
