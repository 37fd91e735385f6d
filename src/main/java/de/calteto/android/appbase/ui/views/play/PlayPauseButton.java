/*
 * A play/pause toggle that mirrors the playback state of one Streamable. setUp stores the media
 * and the MediaHolder, picks the checked-state icon from the media type and ButtonStyle, installs
 * a StreamCallback as listener and refreshes. refreshState compares the identifier of the item
 * held in mediaHolder with the button's own media. On a match, the item's downloadInfo drives
 * updateByPlaybackState; otherwise the paused state is shown. The state is re-derived on attach to
 * a window and when blocking is lifted. The log lines name states 0, 1 and 2 as paused, playing
 * and buffering.
 */
package de.calteto.android.appbase.ui.views.play;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import de.calteto.android.base.consts.MediaIdentifier;
import de.calteto.android.base.consts.MediaType;
import de.calteto.android.base.models.Streamable;

import unnamed.ButtonConfig;
import unnamed.ButtonStyle;
import unnamed.CheckBoxDrawableBase;
import unnamed.DownloadInfo;
import unnamed.Log2;
import unnamed.Logger2;
import unnamed.MediaHolder;
import unnamed.MediaItemProvider;
import unnamed.PayloadUtils;
import unnamed.PlayButtonAction;
import unnamed.PlaybackType;
import unnamed.PlaybackView;
import unnamed.PlayStyleMapping;
import unnamed.StreamCallback;
import unnamed.StreamKind;
import unnamed.Unreachable;
import unnamed.ValueHolder;
import unnamed.ViewDrawables;

public final class PlayPauseButton extends CheckBoxDrawableBase implements PlaybackView {

    public static final int DEFAULT_FLAG = 0;

    public Streamable streamable;
    public MediaHolder mediaHolder;

    public PlayPauseButton(Context context, AttributeSet attrs) {
        this(context, attrs, null);
    }

    public PlayPauseButton(Context context, AttributeSet attrs, ButtonStyle style) {
        super(context, attrs, style, new ButtonConfig(
                new PlayButtonAction((byte) 4), new PlayButtonAction((byte) 5), new PlayButtonAction((byte) 6), 17
        ));
    }

    /**
     * Walks down the chain of ContextWrapper base contexts until it reaches an Activity. Returns
     * null when the chain ends at a context that is not an Activity.
     */
    public Activity getActivity$appbase() {
        Context ctx = getContext();
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) return (Activity) ctx;
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The displayed state is re-derived from the holder each time the view is attached, not
        // only when setUp runs.
        refreshState();
    }

    public void refreshState() {
        ValueHolder holder = mediaHolder;
        // A null holder or a null held value leads to a null identifier.
        MediaItemProvider item = holder != null ? (MediaItemProvider) holder.get() : null;
        MediaIdentifier mediaIdentifier = item != null ? item.identifier() : null;

        if (PayloadUtils.objectsEqual(
                mediaIdentifier,
                this.streamable != null ? this.streamable.getMediaIdentifier() : null
        )) {
            updateByPlaybackState(item != null ? item.downloadInfo : null);
        } else {
            showPausedState();
        }
    }

    /**
     * Until this runs, streamable is null and updateByPlaybackState returns without changing the
     * state.
     */
    public void setUp(
            String tag,
            Streamable media,
            StreamKind remove,
            MediaHolder mediaHolder
    ) {
        this.streamable = media;
        this.mediaHolder = mediaHolder;

        ButtonStyle s = getStyle();
        MediaIdentifier mediaIdentifier = media.getMediaIdentifier();

        int id;
        // Only MediaType.EPISODE selects the episode icons. A null identifier or any other type
        // takes the other branch.
        if ((mediaIdentifier != null ? mediaIdentifier.getType() : null) == MediaType.EPISODE) {
            // episode
            switch (PlayStyleMapping.$EnumSwitchMapping$0[s.ordinal()]) {
                case 1:
                    id = 2131231281;
                    break;
                case 2:
                    id = 2131231280;
                    break;
                default:
                    Unreachable.fail();
                    return;
            }
        } else {
            // radio
            switch (PlayStyleMapping.$EnumSwitchMapping$0[s.ordinal()]) {
                case 1:
                    id = 2131231320;
                    break;
                case 2:
                    id = 2131231319;
                    break;
                default:
                    Unreachable.fail();
                    return;
            }
        }

        Drawable iconDrawable = ViewDrawables.getDrawable(this, id);
        setDrawableChecked(iconDrawable);

        StreamCallback playCallback = new StreamCallback(remove, media, this, (byte) 1);

        {
            // These fields come from the base class. refreshState runs last so that the first
            // displayed state uses the media just stored.
            this.tag = tag;
            this.listener = playCallback;
            refreshState();
        }

        Log2.logger.debug("setUpPlayButton[%s] with media = %s", getLogName(), media);
    }

    public void showPausedState() {
        Log2.logger.info("showPausedState[%s] with id = %s, silent = %s", getLogName(), streamable, true);
        setState(0, true);
    }

    public void updateBlockedState(boolean rawState) {
        Log2.logger.debug("updateBlockedState[%s] with: current = %s, new = %s", getLogName(), blocked, rawState);
        // The checkbox and progress bar are enabled or disabled only when the blocked flag
        // actually changes. Unblocking re-derives the state even if the button was already
        // unblocked.
        if (this.blocked != rawState) {
            this.blocked = rawState;
            boolean enabled = !rawState;
            checkBox.setEnabled(enabled);
            progressBar.setEnabled(enabled);
        }
        if (!rawState) refreshState();
    }

    public void updateByPlaybackState(DownloadInfo state) {
        Logger2 logger = Log2.logger;
        logger.debug("updateByPlaybackState[%s] with state = %s, media = %s, displayedState = %s", getLogName(), state, streamable, getDisplayedState());
        // Without a DownloadInfo or a set-up media nothing changes, so the previous state stays
        // shown.
        if (state == null || streamable == null) return;
        if (state.equals(PlaybackType.PLAYING)) {
            logger.info("showPlayingState[%s] with id = %s, silent = %s", getLogName(), streamable, true);
            setState(1, true);
        } else {
            // Any value other than PLAYING or BUFFERING falls through to the paused state.
            if (state.equals(PlaybackType.BUFFERING)) {
                logger.info("showBufferingState[%s] with id = %s, silent = %s", getLogName(), streamable, true);
                setState(2, true);
            } else {
                showPausedState();
            }
        }

    }

}
