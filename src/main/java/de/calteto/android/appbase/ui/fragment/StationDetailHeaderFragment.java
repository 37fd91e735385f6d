/*
 * Detail header for one station: it shows the title, logo, city and country, genres and favorite
 * state, and ties the play button to the station's media identifier. updateScreen stores the
 * playable and fills the views; onViewCreated replays it for a playable that was set earlier. A
 * play click uses the pending queue and title in pendingPlayState when both exist and then clears
 * them; otherwise it plays a single-station queue. adAllowed from the arguments is passed to both
 * play paths. The bottom sheet offers sleep timer, alarm and share.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import butterknife.BindView;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.models.PlaybackStateCompatExt;

import java.util.ArrayList;
import java.util.List;

import k.f.d.q.h_2;

import radio.core.app.base.playback.PlaybackHelper;
import radio.core.app.base.sheet.list.item.BottomSheetItem;
import radio.core.app.base.sheet.type.MenuItemType;
import radio.core.app.base.ui.PlaybackActivity;
import radio.core.app.base.ui.playback.StationPlayer;
import radio.core.app.base.ui.widget.BottomSheetMenu;
import radio.core.app.base.util.DescriptionUtils;

import timber.log.Timber;

/**
 * Specific implementation of the detail header for a station
 */
public class StationDetailHeaderFragment extends PlayableDetailHeaderFragment {

    public static final String TAG = StationDetailHeaderFragment.class.getSimpleName();

    @BindView(R.id.play_button)
    public PlayPauseButton mPlayButton;
    @BindView(R.id.station_location)
    public TextView mStationLocationTextView;

    /**
     * Defaults to true when the arguments lack the key, but stays false when there are no
     * arguments at all.
     */
    public boolean adAllowed;

    @UiThread
    @Override
    public void updatePlaybackState(@NonNull PlaybackStateCompat state) {
        MediaIdentifier identifier = PlaybackStateCompatExt.getMediaIdentifier(state);
        // The whole MediaIdentifier must be equal; a null identifier or a different station resets
        // the button.
        if (playable != null && playable.getMediaIdentifier().equals(identifier)) {
            mPlayButton.updateState(state.getState());
        } else {
            mPlayButton.reset();
        }
    }

    @Override
    public void resetPlayButton() {
        if (mPlayButton != null) {
            mPlayButton.reset();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The parent's onCreateView still runs, but its return value is dropped in favor of the
        // station layout.
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_detail_header_station, container, false);
    }

    @UiThread
    @Override
    public void onDestroyView() {
        // The pending queue only belongs to this view, so it is dropped with it, and a later play
        // click cannot use a stale queue.
        pendingPlayState.pendingQueue = null;
        pendingPlayState.pendingTitle = null;

        super.onDestroyView();
    }

    @UiThread
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Timber.tag(TAG).k("onViewCreated() with: view = [%s], savedInstanceState = [%s]", view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);

        // A playable known before the view existed is drawn now, because updateScreen skipped the
        // views then.
        if (playable != null) {
            updateScreen(playable);
        }
    }

    @Override
    public boolean hasBottomSheetMenu() {
        return true;
    }

    @Override
    public void share() {
        // Shares the station by title and id, so playable must be set.
        h_2.X1(requireContext(), playable.getTitle(), playable.getId());
    }

    @Override
    public void parseArguments(@Nullable Bundle arguments) {
        Timber.tag(TAG).k("parseArguments() called with: arguments = [%s]", arguments);
        super.parseArguments(arguments);

        if (arguments != null) {
            this.adAllowed = arguments.getBoolean("BUNDLE_KEY_IS_AD_ALLOWED", true);
        }
    }

    @UiThread
    @Override
    public void updateScreen(@NonNull Playable playable) {
        Timber.tag(TAG).a("updateScreen updateContent: [%s] mUiUpdateBlocked: [%s]", playable.isFavorite(),
                uiUpdateBlocked);

        // The playable is stored before the blocked or viewless check, so a later onViewCreated
        // still draws the newest data.
        this.playable = playable;

        if (uiUpdateBlocked || getView() == null) {
            return;
        }

        if (getContext() != null) {
            String descriptionText = DescriptionUtils.createDescription(playable);
            setTitle(descriptionText);
            loadLogo(descriptionText);

            // set details
            if (mStationLocationTextView != null) {
                String city = playable.getCity();
                String country = playable.getCountry();

                String location = "";

                // Joins only the non-empty parts: city "Hamburg" with country "Germany" gives
                // "Hamburg, Germany", either one alone gives that part, and neither gives "".
                if (TextUtils.isEmpty(city)) {
                    if (!TextUtils.isEmpty(country)) {
                        location = country;
                    }
                } else {
                    // city non empty, check country
                    if (!TextUtils.isEmpty(country)) {
                        location = city + ", " + country;
                    } else {
                        location = city;
                    }
                }
                setText(mStationLocationTextView, location);
                // Genres are only written when the location view exists, since both are set inside
                // the same check.
                setText(mContentDescriptionTextView, h_2.F1(playable.getGenres()));
            }
            // set favorite state
            if (mFavoriteButton != null) {
                mFavoriteButton.setFavorite(playable.isFavorite(), false);
            }
        }

        // The play button is wired even without a context, so clicks and state updates target this
        // station.
        mPlayButton.mediaIdentifier = playable.getMediaIdentifier();
        mPlayButton.playbackControlListener = this;

        // set playback state if it has already arrived
        PlaybackStateCompat state = pendingPlayState.getPlaybackState().getValue();
        if (state != null) {
            updatePlaybackState(state);
        }
    }

    @UiThread
    @Override
    public void setPlaying(boolean isPlaying) {
        if (mPlayButton != null) {
            mPlayButton.setPlaying(isPlaying);
        }
    }

    @Override
    public BottomSheetMenu createPresenter() {

        // Menu entries appear in this order: sleep timer, alarm, share.
        List<BottomSheetItem> items = new ArrayList<>();
        items.add(
                new BottomSheetItem(MenuItemType.SLEEPTIMER,
                        getString(R.string.bottomsheet_sleeptimer),
                        R.drawable.ic_bottomsheet_sleeptimer_24dp));
        items.add(
                new BottomSheetItem(MenuItemType.ALARM,
                        getString(R.string.bottomsheet_alarm),
                        R.drawable.ic_bottomsheet_alarm_24dp));
        items.add(
                new BottomSheetItem(MenuItemType.SHARE,
                        getString(R.string.bottomsheet_share_station),
                        R.drawable.ic_bottomsheet_share_24dp));

        return new BottomSheetMenu(requireContext(), items, this);
    }

    @UiThread
    @Override
    public void onPlayClicked(MediaIdentifier identifier) {
        if (getActivity() == null) {
            return;
        }

        // A pending queue is used only when both queue and title are present, and only once, since
        // both are cleared right after.
        if (pendingPlayState.pendingQueue != null && pendingPlayState.pendingTitle != null) {
            StationPlayer.playStation(getActivity(), pendingPlayState.pendingQueue,
                    playable.getMediaIdentifier(),
                    pendingPlayState.pendingTitle, adAllowed, this);
            pendingPlayState.pendingQueue = null;
            pendingPlayState.pendingTitle = null;
        } else {
            // Without a pending queue the station plays alone; when that doesn't start, the button
            // is reset.
            boolean shouldPlay = PlaybackHelper.setupSingleQueueAndPlay((PlaybackActivity) requireActivity(),
                    playable.getTitle(), playable, adAllowed);

            if (!shouldPlay) {
                resetPlayButton();
            }
        }
    }
}
