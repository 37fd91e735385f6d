/*
 * Binds podcast episode rows in a list. a accepts Episode items that are not LOADING_LIST
 * placeholders, c inflates the episode row into an EpisodeViewHolder, and b fills it. Once past
 * its guards, b sets the title, click tag, play button identity and logo; the download button,
 * info text, progress bar, new chip and multi-select views are set only when the bind carries
 * payloads, decoded through PlayableListDelegate.PayloadState. Two maps keyed by episode id keep
 * state between binds, and three static fields cache the new chip's text and measured size for all
 * holders.
 */
package de.calteto.android.appbase.adapter.delegates.modules;

import android.content.Context;
import android.provider.Settings;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.views.DownloadButton;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.UiListItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.player.android.base.adapter.delegates.lists.DownloadedEpisodeClickListener;
import app.player.android.base.adapter.delegates.lists.EpisodeDownloadClickListener;
import app.player.android.base.adapter.delegates.lists.ListItemClickListener;
import app.player.android.base.adapter.delegates.lists.PlayableListDelegate;
import app.player.android.base.interfaces.callbacks.DownloadListener;
import app.player.android.base.interfaces.callbacks.OnListItemClickListener;
import app.player.android.base.interfaces.callbacks.PlayPauseListener;
import app.player.android.base.interfaces.callbacks.PlaybackListener;
import app.player.android.base.interfaces.callbacks.Resource;
import app.player.android.base.interfaces.callbacks.SearchScreenListener;
import app.player.android.base.interfaces.selection.MultiSelectListener;
import app.player.android.base.utils.DateFormatter;
import app.player.android.base.utils.DescriptionUtils;
import app.player.android.base.utils.FontUtils;
import app.player.android.core.utils.TimeFormatter;

public class EpisodeListDelegate extends PlayableListDelegate {

    public static final String TAG = EpisodeListDelegate.class.getSimpleName();

    public final Context context;
    /**
     * Keyed by episode id. b only updates ids already present, overwriting the value with the
     * episode's current download progress; it never adds keys.
     */
    public final Map<String, Integer> downloadProgress = new HashMap<>();
    /**
     * Per episode id, whether playback was last judged finished: b sets false when the id matches
     * the payload's media id, sets true when under a second remains, and reads it to keep the
     * finished text on later binds.
     */
    public Map<String, Boolean> playbackDone = new HashMap<>();

    public PlayPauseListener playbackListener;

    public DownloadListener downloadListener;

    /**
     * Static, so shared by every holder and delegate. chipMargin 0 means the chip has not been
     * measured for the current text; the holder's layout listener fills chipHeight and chipMargin,
     * and newChipText holds the text they were measured for.
     */
    public static int chipMargin;
    public static int chipHeight;
    public static String newChipText;

    public EpisodeListDelegate(Context context,
            OnListItemClickListener onItemClickListener,
            MultiSelectListener multiSelectListener,
            Resource currentScreen,
            PlaybackListener playbackEventListener,
            PlayPauseListener playbackListener,
            DownloadListener downloadListener,
            SearchScreenListener searchScreenListener) {

        super(onItemClickListener, multiSelectListener, currentScreen, playbackEventListener);

        this.context = context;
        this.playbackListener = playbackListener;
        this.downloadListener = downloadListener;
        // itemClickListener is an inherited field; it is replaced here with a listener built on
        // the search screen listener, and b puts it on every row.
        this.itemClickListener = new ListItemClickListener(searchScreenListener);
    }

    @Override
    public boolean a(Object items, int position) {
        List<UiListItem> list = (List<UiListItem>) items;
        //fail safe for Episodes - treat null episodes or explicit loading placeholders
        //as not for us
        return (list.get(position) instanceof Episode) && ((Episode) list.get(
                position)) != null && ((Episode) list.get(position)).getDisplayType() !=
                DisplayType.LOADING_LIST;
    }

    @Override
    public void b(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {

        List<UiListItem> list = (List<UiListItem>) items;

        if (list.isEmpty() || position < 0) {
            return;
        }

        // A holder of another type returns here rather than failing the cast below.
        if (!(holder instanceof EpisodeViewHolder)) {
            return;
        }

        Episode episode = (Episode) list.get(position);
        // A null entry at this position leaves the holder as it was.
        if (episode == null) {
            return;
        }

        EpisodeViewHolder vh = (EpisodeViewHolder) holder;

        v.a.a.a(TAG).k("setupBaseItem: setting episode [%s]", episode);

        //setup data
        vh.name.setText(episode.getTitle());

        //set episode with the click listener
        vh.itemView.setTag(episode);
        vh.itemView.setOnClickListener(itemClickListener);

        //play pause button
        PlayPauseButton playPauseButton = vh.playButton;
        // The button is re-pointed at this episode on every bind, so a recycled holder's button
        // never keeps the previous episode's identifier.
        playPauseButton.setMediaIdentifier(episode.getIdentifier());
        playPauseButton.setPlaybackListner(playbackListener);

        k.f.d.q.h_2.t1(vh.episodeLogo.getContext(), episode.getIconUrl())
                .k()
                .P(vh.episodeLogo);

        // Without payloads only the play button is reset and the progress bar hidden; download,
        // info, chip and selection views keep whatever an earlier bind left, so a first bind needs
        // payloads to fill them.
        if (!payloads.isEmpty()) {
            // PayloadState supplies the button state, playback state, playing media id and
            // multi-select data used throughout this branch.
            PlayableListDelegate.PayloadState uiHelper = PlayableListDelegate.PayloadState.from(payloads);

            vh.playButton.updatePlaybackState(uiHelper.buttonState);
            PlaybackStateCompat playbackUpdate = uiHelper.playbackState;
            String episodeId = uiHelper.mediaId;

            //download state
            if (downloadProgress.containsKey(episode.getId())) {
                // An id already tracked only has its stored value refreshed and shows the idle
                // button; no download requested also shows idle.
                downloadProgress.put(episode.getId(),
                        episode.getUserState().getDownloadProgress());
                vh.downloadButton.setIdleState();
            } else if (!episode.getUserState().isDownloadRequested()) {
                vh.downloadButton.setIdleState();
            } else {
                // A requested download below 100 shows its progress, for example 42 gives
                // setProgressState(42, false); 100 or more shows finished.
                if (episode.getUserState().getDownloadProgress() < 100) {
                    vh.downloadButton.setProgressState(episode.getUserState().getDownloadProgress(),
                            false);
                } else {
                    vh.downloadButton.setFinishedState(true);
                }
            }

            String date = DateFormatter.formatPublishDate(context, episode.getPublishDate());

            String duration;
            // A duration of 0 or less gives an empty string, so the info line becomes the date
            // followed by the four-space gap.
            if (episode.getDuration() > 0) {
                duration = TimeFormatter.formatDuration(episode.getDuration());
            } else {
                duration = "";
            }

            // Downloaded-list rows also show the download size and get
            // DownloadedEpisodeClickListener; other rows get EpisodeDownloadClickListener, which
            // also receives the holder. A new listener is created on every payload bind.
            if (episode.getDisplayType() == DisplayType.DOWNLOAD_LIST) {
                String size = episode.getDownloadSize();
                vh.info.setText(String.format("%s    %s    %s", date, duration, size));
                vh.downloadButton.setOnClickListener(new DownloadedEpisodeClickListener(this, episode));
            } else {
                vh.info.setText(String.format("%s    %s", date, duration));
                vh.downloadButton.setOnClickListener(new EpisodeDownloadClickListener(this, vh, episode));
            }

            setupPlayButton(list.get(position),
                    vh.playButton,
                    null,
                    uiHelper.playbackState,
                    uiHelper.mediaId);

            // Without a playback update, remaining time is computed at normal speed 1.
            float speed = playbackUpdate != null ? playbackUpdate.getPlaybackSpeed() : 1f;

            long progress;
            //playback update is only for progress...

            if (playbackUpdate != null) {
                v.a.a.a(TAG)
                        .a("updateProgress episode: [%s], from playbackupdate",
                                episode.getId());

                // Only the episode matching the payload's media id takes the live position, and
                // its done flag is cleared; other episodes fall back to their stored state even
                // when a playback update is present.
                if (episodeId != null && episodeId.equals(episode.getId())) {

                    playbackDone.put(episode.getId(), false);
                    // Example: a started 1800 s episode at position 0 gets progress 1 ms; the bar
                    // then shows 1 / 1800000 * 100, cast to 0 percent, but stays visible.
                    if (playbackUpdate.getPosition() == 0
                            && episode.getUserState().getStartedTime() > 0) {
                        //-> update playback update to minimum length so that the progress
                        // will be shown
                        progress = 1;
                    } else {
                        v.a.a.a(TAG)
                                .a("updateProgress episode: [%s], from playbackupdate "
                                                + "playbackUpdate.getPosition",
                                        episode.getId());
                        progress = playbackUpdate.getPosition();
                    }
                } else {
                    // A finished episode counts as fully played, its duration in seconds converted
                    // to milliseconds; otherwise the stored progress is used, and because it is
                    // compared with durationMillis below it is taken as milliseconds.
                    if (episode.getUserState().isPlaybackDone()) {
                        v.a.a.a(TAG).a("updateProgress episode: [%s], from episode "
                                + "episode.getDuration", episode.getId());
                        progress = TimeUnit.SECONDS.toMillis(episode.getDuration());
                    } else {
                        v.a.a.a(TAG).a("updateProgress episode: [%s], from episode "
                                + "episode.getProgress", episode.getId());
                        progress = episode.getProgress();
                    }
                }
            } else {
                if (episode.getUserState().isPlaybackDone()) {
                    v.a.a.a(TAG)
                            .a("updateProgress episode: [%s], from episode duration",
                                    episode.getId());

                    progress = TimeUnit.SECONDS.toMillis(episode.getDuration());
                } else {
                    v.a.a.a(TAG)
                            .a("updateProgress episode: [%s], from episode",
                                    episode.getId());

                    progress = episode.getProgress();
                }
            }
            v.a.a.a(TAG)
                    .k("updateProgress episode: [%s], progressMillis: [%s] ",
                            episode.getId(),
                            progress);

            // Zero progress hides the bar. Example: 900000 ms of an 1800 s episode gives 900000 /
            // 1800000 * 100 = 50 percent. With a duration of 0 the double division gives Infinity,
            // the int cast yields Integer.MAX_VALUE, and progress >= 0 takes the finished branch.
            if (progress > 0) {

                long durationMillis = TimeUnit.SECONDS.toMillis(episode.getDuration());

                v.a.a.a(TAG)
                        .a("updateProgress episode: [%s], durationMillis: [%s] ",
                                episode.getId(),
                                durationMillis);

                vh.progressbar.setVisibility(View.VISIBLE);
                vh.progressbar.setProgress((int) (((double) progress / durationMillis) * 100));

                // This local shadows the delegate's context field; strings below come from the
                // item view's context.
                final Context context = vh.itemView.getContext();
                // The row counts as finished when progress reaches the duration or the
                // speed-adjusted remaining time is under one second; the finished text then
                // replaces the date and duration line, and the id is marked done.
                if (progress >= durationMillis || DescriptionUtils.remainingMillis(durationMillis,
                        progress,
                        speed)
                        < DateUtils.SECOND_IN_MILLIS) {

                    vh.info.setText(context.getResources()
                            .getString(R.string.continue_episode_finished,
                                    DateFormatter.formatPublishDate(context,
                                            episode.getPublishDate())));

                    playbackDone.put(episode.getId(), true);
                } else {
                    // Not near the end on this bind, but a done flag set earlier and not cleared
                    // by a matching media id keeps the finished text; otherwise the info shows the
                    // date and the remaining time at the current speed.
                    Boolean done = playbackDone.get(episode.getId());
                    if (done != null && done) {
                        vh.info.setText(context.getResources()
                                .getString(R.string.continue_episode_finished,
                                        DateFormatter.formatPublishDate(context,
                                                episode.getPublishDate())));

                    } else {
                        vh.info.setText(context.getResources()
                                .getString(R.string.continue_episode_info,
                                        DateFormatter.formatPublishDate(context,
                                                episode.getPublishDate()),
                                        DescriptionUtils.remainingTimeText(
                                                durationMillis,
                                                progress,
                                                speed)));
                    }
                }
                v.a.a.a(TAG)
                        .a("updateProgress episode: [%s], text: [%s] ",
                                episode.getId(),
                                vh.info.getText());
            } else {
                vh.progressbar.setVisibility(View.GONE);
            }

            if (episode.getUserState().isNewForUser()) {
                String chipText =
                        vh.itemView.getContext()
                                .getResources()
                                .getString(R.string.list_item_chip_new);

                // The chip string is read on each bind; if it differs from the cached newChipText,
                // chipMargin is zeroed so the chip is measured again, since the new text may have
                // another width.
                if (!Objects.equals(newChipText, chipText)) {
                    chipMargin = 0;
                    newChipText = chipText;
                }

                vh.chip.setText(chipText);
                vh.chipFrame.setVisibility(View.VISIBLE);

                // A cached margin is applied at once with the cached height, without waiting for a
                // layout pass.
                if (chipMargin > 0) {
                    k.f.d.q.h_2.y1(chipHeight, chipMargin, vh.name);
                } else {
                    /* the chip view must be measured to know how its width. getWidth() won't work because the item
                       view may not have been laid out yet. So we set a callback to the chip view */
                    vh.chipFrame.getViewTreeObserver()
                            .addOnGlobalLayoutListener(vh.chipLayoutListener);
                }
            } else {
                vh.chipFrame.setVisibility(View.GONE);
            }

            // setupMultiSelect, inherited, receives the payload's selected items and selection
            // listener plus the checkbox and container, with null as its fifth argument.
            if (uiHelper.multiSelect) {
                setupMultiSelect(episode,
                        vh,
                        uiHelper.selectedItems,
                        uiHelper.selectionListener,
                        null,
                        vh.checkBox,
                        vh.episodeContainer);

                //hide the play and download buttons while multi-select is active
                vh.playButton.setVisibility(View.GONE);
                vh.downloadButton.setVisibility(View.GONE);

            } else {
                //if multi-select is inactive, the entire item is clickable
                vh.itemView.setOnClickListener(itemClickListener);
                // The checkbox is hidden explicitly so a holder recycled out of multi-select mode
                // does not keep showing it.
                vh.checkBox.setVisibility(View.GONE);
                vh.playButton.setVisibility(View.VISIBLE);
                vh.downloadButton.setVisibility(View.VISIBLE);
            }

        } else {
            vh.playButton.resetPlaybackState();
            vh.progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder c(ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.list_item_podcast_episode, parent, false);
        return new EpisodeViewHolder(view);
    }

    public static final class EpisodeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.episodeLogo)
        public ImageView episodeLogo;

        @BindView(R.id.episodeName)
        public TextView name;

        @BindView(R.id.episodeInfo)
        public TextView info;

        @BindView(R.id.newChip)
        public TextView chip;

        @BindView(R.id.newChipFrame)
        public FrameLayout chipFrame;

        @BindView(R.id.separator)
        public View separator;

        @BindView(R.id.checkbox)
        public CheckBox checkBox;

        @BindView(R.id.episodeContainer)
        public ViewGroup episodeContainer;

        @BindView(R.id.playButton)
        public PlayPauseButton playButton;

        @BindView(R.id.downloadState)
        public DownloadButton downloadButton;

        @BindView(R.id.episodeProgress)
        public ProgressBar progressbar;

        /**
         * Registered by b when no chip margin is cached. On the first global layout it records the
         * chip frame's measured height and width plus the end-margin dimension in the static
         * fields for later binds, gives the title fresh match-parent, wrap-content params with a
         * top margin chosen by font scale, and unregisters itself.
         */
        public ViewTreeObserver.OnGlobalLayoutListener chipLayoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        FrameLayout chipFrame = EpisodeViewHolder.this.chipFrame;
                        View itemView = EpisodeViewHolder.this.itemView;

                        // Example: a 120 px wide chip with a 16 px end margin gives chipMargin
                        // 136.
                        chipHeight = chipFrame.getMeasuredHeight();
                        chipMargin = chipFrame.getMeasuredWidth() + itemView
                                .getContext()
                                .getResources()
                                .getDimensionPixelSize(R.dimen.list_chip_margin_end);

                        k.f.d.q.h_2.y1(chipHeight, chipMargin, name);

                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);

                        Context context = itemView.getContext();
                        TextView textView = name;

                        // Default scale 1 selects the normal size. If the system setting is
                        // missing, FontUtils.fontScaleAvailable is turned off for the whole
                        // process, so later rows skip the lookup and also use 1.
                        float fontScale = 1;
                        if (FontUtils.fontScaleAvailable) {
                            try {
                                fontScale = Settings.System.getFloat(context.getContentResolver(),
                                        Settings.System.FONT_SCALE);
                                v.a.a.a(FontUtils.TAG).a(
                                        "font settings on device=%f",
                                        fontScale);
                            } catch (Settings.SettingNotFoundException e) {
                                FontUtils.fontScaleAvailable = false;
                                v.a.a.a(FontUtils.TAG).a("font settings not found");
                            }
                        }
                        int size;
                        // Bands: below 0.86 small, below 1.01 normal, below 1.16 big, otherwise
                        // very big; for example 1.15 falls in big and 1.3 in very big.
                        if (fontScale < 0.86f) {
                            size = R.dimen.settings_text_size_small;
                        } else if (fontScale < 1.01f) {
                            size = R.dimen.settings_text_size_normal;
                        } else if (fontScale < 1.16f) {
                            size = R.dimen.settings_text_size_big;
                        } else {
                            size = R.dimen.settings_text_size_very_big;
                        }

                        // top margin of the name depends on the device's font scale
                        lp.setMargins(0, context.getResources().getDimensionPixelSize(size), 0, 0);
                        // The new params carry only the size and top margin, replacing the title's
                        // previous layout params.
                        textView.setLayoutParams(lp);
                        // Removing the listener makes the measurement run once; left registered it
                        // would run on every layout pass and reset the title's params each time.
                        EpisodeViewHolder.this.chipFrame
                                .getViewTreeObserver()
                                .removeOnGlobalLayoutListener(chipLayoutListener);
                    }
                };

        public EpisodeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
