package unnamed;

import androidx.media3.common.MediaItem;

import de.calteto.android.base.consts.MediaType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MultiTask implements Action
{
    public final byte kind;
    public final Object arg0;
    public final Object arg1;
    public final int index;
    public final Object arg2;
    public final Object arg3;
    
    public MultiTask(final byte kind, final int n, final Object arg0, final Object arg1, final Object arg2, final Object arg3) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.index = n;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }
    
    public MultiTask(final FocusNode arg0, final FocusNode arg1, final FocusContext arg2, final int n, final FocusMoveCallback arg3) {
        this.kind = 2;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.index = n;
        this.arg3 = arg3;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final byte kind = this.kind;
        final Unit unit = null;
        Duration duration = null;
        Object result = null;
        final Unit unit2 = Unit.INSTANCE;
        final Object arg3 = this.arg3;
        final int index = this.index;
        final Object arg4 = this.arg2;
        final Object arg5 = this.arg1;
        final Object arg6 = this.arg0;
        // kind selects which of the bundled actions runs; any other value is the focus move.
        switch (kind) {
            default: {
                final FocusNode focusNode = (FocusNode)arg6;
                final FocusNode focusNode2 = (FocusNode)arg5;
                final FocusContext focusContext = (FocusContext)arg4;
                final FocusMoveCallback callback = (FocusMoveCallback)arg3;
                final FocusAttempt attempt = (FocusAttempt)o;
                if (focusNode != ((FocusOwnerImpl)((OwnerView)ScopeTracker.requireOwner(focusNode2)).getFocusOwner()).getActiveNode()) {
                    result = Boolean.TRUE;
                }
                else {
                    final boolean moved = CollectionUtils.moveFocusInScope(index, callback, focusNode2, focusContext);
                    final Boolean boxed = moved;
                    if (moved || !attempt.isRedirected()) {
                        result = boxed;
                    }
                }
                return result;
            }
            case 1: {
                final Object[] array = new Object[3];
                final List list = (List)arg6;
                final String str = (String)arg5;
                final AdsHelper adsHelper = (AdsHelper)arg4;
                final ComposeLambda2 composeLambda2 = (ComposeLambda2)arg3;
                final PlayerSession playerSession = (PlayerSession)o;
                final Logger logger = Log2.DEFAULT;
                array[0] = list.size();
                array[1] = str;
                array[2] = index;
                logger.debug("setQueueAndPlay with items = %s, queueTitle = %s, startIndex = %s", array);
                if (!PayloadUtils.objectsEqual(str, playerSession.getPlaylistMetadata().title)) {
                    final MetadataBuilder builder = new MetadataBuilder();
                    builder.title = str;
                    playerSession.setPlaylistMetadata(new MediaMetadataFields(builder));
                }
                final ArrayList list2 = PayloadUtils.toList(playerSession);
                final int playbackState = playerSession.getPlaybackState();
                final boolean t = playerSession.getPlayWhenReady();
                DownloadInfo downloadInfo = PlaybackType.BUSY;
                Label_0274: {
                    switch (playbackState) {
                        default: {
                            CoroutineErrors.fail(StringUtils2.prefixed(playbackState, "Unknown state: "));
                            return unit;
                        }
                        case 3: {
                            if (t) {
                                downloadInfo = PlaybackType.FAILED;
                            }
                            break Label_0274;
                        }
                        case 2: {
                            if (t) {
                                downloadInfo = PlaybackType.IDLE;
                                break Label_0274;
                            }
                            break Label_0274;
                        }
                        case 1:
                        case 4: {
                            break Label_0274;
                        }
                    }
                }
                if (downloadInfo.isActive() || playerSession.isLoading()) {
                    final ArrayList list3 = new ArrayList(CollectionUtils.collectionSizeOrDefault(list2, 10));
                    for (final MediaItem mediaItem : (ArrayList<MediaItem>)list2) {
                        list3.add(mediaItem.mediaId);
                    }
                    final ArrayList list4 = new ArrayList(CollectionUtils.collectionSizeOrDefault(list, 10));
                    for (final MediaItem mediaItem : (List<MediaItem>)list) {
                        list4.add(mediaItem.mediaId);
                    }
                    if (list3.equals(list4) && index == playerSession.getCurrentMediaItemIndex()) {
                        final Logger logger2 = Log2.DEFAULT;
                        final ArrayList descriptions = new ArrayList(CollectionUtils.collectionSizeOrDefault(list, 10));
                        final Iterator iterator2 = list.iterator();
                        while (iterator2.hasNext()) {
                            descriptions.add(MediaItemUtils.describe((MediaItem)iterator2.next()));
                        }
                        logger2.info("Player is already on this queue, no change: %s", descriptions);
                        adsHelper.start(playerSession, (MediaItem)list.get(index), composeLambda2);
                        return unit2;
                    }
                }
                final MediaItem mediaItem2 = (MediaItem)list.get(index);
                final HorizontalParser b = Duration.Companion;
                final long l = DurationUtils.toDuration(playerSession.getCurrentPosition(), TimeUnit2.MILLISECONDS);
                final Duration duration2 = new Duration(l);
                if (MediaItemUtils.getMediaType(mediaItem2) == MediaType.EPISODE) {
                    final MediaItem currentItem = playerSession.getCurrentMediaItem();
                    if (PayloadUtils.objectsEqual((currentItem != null) ? currentItem.mediaId : null, mediaItem2.mediaId) && playerSession.getPlaybackState() != 4 && (playerSession.getPlaybackState() != 1 || playerSession.getCurrentPosition() > 0L)) {
                        duration = duration2;
                        result = duration;
                    }
                }
                playerSession.setMediaItems(list, index, result != null ? Duration.inWholeMilliseconds(duration.rawValue) : -9223372036854775807L);
                adsHelper.start(playerSession, (MediaItem)list.get(index), composeLambda2);
                return unit2;
            }
            case 0: {
                final Placeable[] array2 = (Placeable[])arg6;
                final RowLayout rowLayout = (RowLayout)arg5;
                final IntrinsicLayoutScope layoutScope = (LayoutScope)arg4;
                final int[] array3 = (int[])arg3;
                final ChartBuilder chartBuilder = (ChartBuilder)o;
                int n = 0;
                for (final Placeable placeable : array2) {
                    placeable.ensureMeasured();
                    final LayoutDirection layoutDirection = layoutScope.getLayoutDirection();
                    ChartBuilder.place(chartBuilder, placeable, rowLayout.arrangement.align(placeable.width, index, layoutDirection), array3[n]);
                    ++n;
                }
                return unit2;
            }
        }
    }
}
