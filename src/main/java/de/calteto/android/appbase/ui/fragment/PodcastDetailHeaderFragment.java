/*
 * Header for a podcast or podcast playlist detail screen; the playable identifier's type picks
 * between two layouts and changes most behaviour. bindPlayable fills in title, logo and favourite
 * state only while the view is not yet initialized, and refreshes the description on every call.
 * For playlists it also shows subtitle, title and update text. createPresenter builds the bottom
 * sheet menu, and onMenuItemClicked handles the auto-download entry itself while other entries go
 * to the base class.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.adapter.menu.MenuItemType;
import de.calteto.android.appbase.adapter.model.bottomsheet.BottomSheetItem;
import de.calteto.android.appbase.di.ComponentHolder;
import de.calteto.android.appbase.di.FragmentComponent;
import de.calteto.android.appbase.repository.FavoriteRepository;
import de.calteto.android.appbase.ui.bottomsheet.BottomSheetMenu;
import de.calteto.android.appbase.util.DescriptionUtils;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.models.PlayableFull;

import java.util.ArrayList;

import k.f.d.q.h_2;

import timber.log.Timber;

public class PodcastDetailHeaderFragment extends PlayableDetailHeaderFragment
{
    @BindView(R.id.podcast_playlist_title)
    public TextView mPodcastTitleTextView;

    @BindView(R.id.podcast_updates)
    public TextView mPodcastUpdatesTextView;

    public static final int DEFAULT_FLAG;

    static
    {
        DEFAULT_FLAG = 0;
    }

    @Override
    public void bindPlayable(Playable playable)
    {
        // The playable is stored even without a view, and onViewCreated binds it again once the
        // view exists.
        this.playable = playable;
        if (getView() != null)
        {
            // Title, logo and favourite state are set only while the inherited initialized flag is
            // false; the lines below run on every call.
            if (!initialized)
            {
                String pdcTitle = DescriptionUtils.getDisplayTitle(playable);
                setHeaderTitle(pdcTitle);
                if (!isPlaylist())
                {
                    loadLogo(pdcTitle);
                }
                mFavoriteButton.setFavoriteState(playable.isFavorite(), false);
            }

            // For playlists, this categories text is replaced right away by the subtitle.
            setTextOrHide(mContentDescriptionTextView, h_2.F1(playable.getCategories()));

            if (isPlaylist())
            {
                // Assumes playlist playables are PlayableFull; any other type throws
                // ClassCastException.
                PlayableFull playlist = (PlayableFull) playable;
                setTextOrHide(mContentDescriptionTextView, playlist.getSubTitle());
                setTextOrHide(mPodcastTitleTextView, playlist.getTitle());
                setTextOrHide(mPodcastUpdatesTextView, playlist.getUpdates());
            }
        }
    }

    /**********************
     * INTERFACE METHODS  *
     **********************/

    @Override
    public BottomSheetMenu createPresenter()
    {
        // Non-playlists get three entries: the auto-download toggle, sleep timer and share.
        // Playlists get only the sleep timer.
        ArrayList<BottomSheetItem> items = new ArrayList<>();

        if (!isPlaylist())
        {
            // Auto download
            MenuItemType type = MenuItemType.AUTO_DOWNLOAD;
            // The label reflects the current setting: enabled shows the disable text, and disabled
            // or no playable shows the enable text. onMenuItemClicked decides the direction from
            // the playable, not from the label.
            if (playable != null && playable.isAutoDownload())
            {
                items.add(new BottomSheetItem(
                        type,
                        getString(R.string.bottomsheet_auto_download_disable),
                        R.drawable.ic_bottomsheet_download_24dp));
            }
            else
            {
                items.add(new BottomSheetItem(
                        type,
                        getString(R.string.bottomsheet_auto_download_enable),
                        R.drawable.ic_bottomsheet_download_24dp));
            }
        }
        // Sleep Timer
        items.add(new BottomSheetItem(
                MenuItemType.SLEEPTIMER,
                getString(R.string.bottomsheet_sleeptimer),
                R.drawable.ic_bottomsheet_sleeptimer_24dp));
        // Sharing the podcast
        if (!isPlaylist())
        {
            items.add(new BottomSheetItem(
                    MenuItemType.SHARE,
                    getString(R.string.bottomsheet_share_podcast),
                    R.drawable.ic_bottomsheet_share_24dp));
        }

        return new BottomSheetMenu(requireContext(), items, this);
    }

    @Override
    public void shareContent()
    {
        h_2.W1(
                requireContext(),
                playable.getTitle(),
                playable.getId(),
                "/p/",
                R.string.sharing_text_podcast
        );
    }

    /**
     * These callbacks have no effect on the header.
     */
    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state)
    {
    }

    @Override
    public void onMediaIdentifierSelected(MediaIdentifier identifier)
    {
    }

    @Override
    public void onBlockedForAdUpdate(boolean blockedForAd)
    {
    }

    @Override
    public boolean showsFavoriteButton()
    {
        // Playlists show no favourite button.
        return !isPlaylist();
    }

    /**********************
     * LIFE CYCLE METHODS *
     **********************/

    @Override
    public void inject(ComponentHolder componentHolder)
    {
        // Fills the presenter, playback control and favourite repository from the component's
        // providers.
        FragmentComponent fragmentComponent = (FragmentComponent) componentHolder;
        presenter = fragmentComponent.presenterProvider.get();
        playbackControl = fragmentComponent.playbackControlProvider.get();
        favoriteRepository = fragmentComponent.favoriteRepositoryProvider.get();
    }

    public final boolean isPlaylist()
    {
        // Depends on the inherited playableIdentifier, which must be set before onCreateView and
        // every later call.
        return playableIdentifier.getType() == PlayableType.PODCAST_PLAYLIST;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The base view is inflated and discarded; only the podcast layout chosen here is
        // returned.
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(isPlaylist() ? R.layout.fragment_detail_header_podcast_playlist : R.layout.fragment_detail_header_podcast, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Binds a playable that arrived before the view existed.
        if (playable != null)
        {
            bindPlayable(playable);
        }
    }

    @Override
    public void onMenuItemClicked(MenuItemType type)
    {
        if (type == MenuItemType.AUTO_DOWNLOAD)
        {
            // Toggles from the playable's current setting.
            final boolean enable = !playable.isAutoDownload();
            // Enabling auto download also marks the podcast as favourite
            if (enable && !mFavoriteButton.isSelected())
            {
                mFavoriteButton.setFavoriteState(true, true);
            }

            PlayableIdentifier identifier = playable.getIdentifier();
            Timber.tag(FavoriteRepository.TAG).k("setAutoDownloadValue() with: identifier = [%s], shouldDownload = [%s]", identifier, enable);
            favoriteRepository.podcastDomain.setAutoDownload(identifier, enable);
            // Only enabling calls updateAutoDownload; disabling just stores the flag.
            if (enable)
            {
                favoriteRepository.downloadDomain.updateAutoDownload(identifier, enable);
            }

            bottomSheet.dismiss();
        }
        else
        {
            super.onMenuItemClicked(type);
        }
    }
}
