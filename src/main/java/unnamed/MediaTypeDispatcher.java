/*
 * Bundles several unrelated service roles behind one class, with the type byte choosing what get()
 * supplies. It copies one player's playlist and settings into another, dropping items without a
 * usable URI; picks subtitle decoders and cue replacement behavior by MIME type; opens and closes
 * file input streams; divides packed float sizes; builds FrameworkOpenHelper instances; and reads
 * the current time. Static helpers turn JSON text into values and back, flatten multi-value maps,
 * and marshal subtitle cues into parcel bytes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;

import com.urbanairship.UALog;
import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonValue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MediaTypeDispatcher implements PlayerStateCopier, ExtendedCallback, ScaleCalculator, OpenHelperFactory, CueDecoderFactory, CueBehaviorSource, BitmapCallback, TimeSource, Supplier2, StreamOpener, ResourceReleaser, TypeProvider, MediaComponent, ByteArrayPool{
    /**
     * Selects what get() returns: 3 a new cached thread pool, 14 DefaultValues.COUNT as an int,
     * any other value EmptyValue.INSTANCE.
     */
    public final byte type;
    public MediaTypeDispatcher(byte type) {
        this.type = type;
    }

    /**
     * The scope is not kept; this constructor only fixes type at 3, so get() hands out thread
     * pools.
     */
    public MediaTypeDispatcher(InjectorScope scope) {
        this.type = 3;
    }

    /**
     * Each cue becomes a Bundle, with its bitmap, if any, added as PNG bytes under BITMAP_KEY. The
     * bundle list and position then go into one outer Bundle, which is written to a pooled Parcel
     * and returned as raw marshalled bytes.
     */
    public static byte[] marshallArtwork(ItemList artwork, long position)
    {
        ArrayList<Bundle> bundles = new ArrayList<>(artwork.size());
        for (SubtitleCue cue : (Iterable<SubtitleCue>) artwork) {
            Bundle aBundle = cue.toBundle();

            Bitmap bitmap = cue.bitmap;
            if (bitmap != null) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // PNG is lossless, so Bitmap.compress ignores the quality 0; checkState rejects
                // the cue when compression reports failure.
                FlowKt2.checkState(bitmap.compress(
                        Bitmap.CompressFormat.PNG, 0, outputStream));
                aBundle.putByteArray(SubtitleCue.BITMAP_KEY, outputStream.toByteArray());
            }
            bundles.add(aBundle);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("", bundles);
        bundle.putLong("", position);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        // The bytes are copied out before recycle hands the parcel back to the pool; the parcel
        // must not be used afterwards.
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }
    /**
     * Null stays null, while text that fails to parse is logged and yields JsonValue.NULL, so
     * callers can tell absent input from bad input.
     */
    public static JsonValue parseJsonValue(String value) {
        if (value == null) {
            return null;
        }
        try {
            return JsonValue.Companion.a(value);
        } catch (JsonException e) {
            UALog.e(e, "Unable to parse json value: " + value);
        }
        return JsonValue.NULL;
    }
    public static String jsonToString(JsonValue value) {
        if (value != null) {
            return value.toString();
        }
        return null;
    }

    /**
     * Flattens each key's list to one string, keeping the input's iteration order: an empty list
     * becomes "", a single element is used as is, and two or more become their JSON array text.
     * For example {a=[x], b=[x, y], c=[]} gives a=x, b as the JSON text of [x, y], and c empty.
     */
    public static LinkedHashMap toSingleValueMap(Map multiValue) {
        Object value;
        LinkedHashMap destination0 = new LinkedHashMap<>(MathUtils2.mapCapacity(multiValue.size()));
        Iterator i = multiValue.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();
            Object key = entry.getKey();
            List values = (List) entry.getValue();
            if (values.isEmpty()) {
                value = "";
            } else {
                // A single element must be a String, or the cast fails with ClassCastException.
                value = values.size() > 1
                        ? JsonValue.Companion.i(values).toString()
                        : (String) ListUtils.first(values);
            }
            destination0.put(key, value);
        }
        return destination0;
    }

    /**
     * Copies the source player's state into the destination in three steps: snapshot every field
     * of the source into a PlayerState, drop playlist items whose configuration is null or has an
     * empty URI while keeping the current index on the same item, then apply each field only if
     * the destination offers the matching command.
     */
    @Override
    public void transferState(PlayerInterface playerSrc, PlayerInterface playerDest) {
        Objects.requireNonNull(playerSrc);
        ArrayList items = new ArrayList<>();
        for (int i = 0; i < playerSrc.getMediaItemCount(); i++) {
            items.add(playerSrc.getMediaItemAt(i));
        }

        StateBuilder builder = new StateBuilder();
        builder.playWhenReady = false;
        builder.repeatMode = 0;
        builder.shuffleModeEnabled = false;
        builder.currentMediaItemIndex = 0;
        builder.currentPositionMs = 0L;
        ItemListType defaultItems = ItemList.DEFAULT;
        builder.mediaItems = MediaItemList.EMPTY;
        builder.playbackSettings = PlaybackSettings.DEFAULT;
        builder.playlistMetadata = PlaylistMetadata.DEFAULT;

        builder.playWhenReady = playerSrc.getPlayWhenReady();
        builder.repeatMode = playerSrc.getRepeatMode();
        builder.shuffleModeEnabled = playerSrc.getShuffleModeEnabled();
        builder.currentMediaItemIndex = playerSrc.getCurrentMediaItemIndex();
        builder.currentPositionMs = playerSrc.getCurrentPosition();
        builder.mediaItems = ItemList.copyOf(items);
        PlaybackSettings playbackSettings = playerSrc.getPlaybackSettings();
        // A null playback settings or metadata from the source stops the transfer with
        // NullPointerException before anything is applied to the destination.
        Objects.requireNonNull(playbackSettings);
        builder.playbackSettings = playbackSettings;
        PlaylistMetadata playlistMetadata = playerSrc.getPlaylistMetadata();
        Objects.requireNonNull(playlistMetadata);
        builder.playlistMetadata = playlistMetadata;

        PlayerState state = new PlayerState(builder);
        ArgsBuilder mediaListBuilder = ItemList.builder();

        // newCurrentIndex drops by one for each removed item before the current one, and
        // oldCurrentIndexPresent turns true only when the current item itself is removed. Example:
        // items [A, B, C, D] with B lacking a URI and current index 2 (C) keep [A, C, D] with
        // index 1, still C.
        int oldCurrentIndex = state.currentMediaItemIndex;
        int newCurrentIndex = oldCurrentIndex;
        boolean oldCurrentIndexPresent = false;

        ItemList oldPlaylist = state.mediaItems;
        for (int newIndex = 0; newIndex < oldPlaylist.size(); ++newIndex) {
            MediaItem item = (MediaItem) oldPlaylist.get(newIndex);
            ItemConfiguration configuration = item.b;
            if (configuration != null && !Uri.EMPTY.equals(configuration.uri)) {
                mediaListBuilder.add(item);
            } else if (newIndex < oldCurrentIndex) {
                newCurrentIndex--;
            } else if (newIndex == oldCurrentIndex) {
                oldCurrentIndexPresent = true;
            }
        }

        MediaItemList filteredPlaylist = mediaListBuilder.build();
        // Rebuilt only when something was removed. An empty result sets index -1; otherwise the
        // index is clamped to the last item, so [A, B, C] with C removed and current 2 becomes [A,
        // B] with index 1.
        if (filteredPlaylist.count < oldPlaylist.size()) {
            if (filteredPlaylist.isEmpty()) {
                newCurrentIndex = -1;
            } else {
                newCurrentIndex = Math.min(newCurrentIndex, filteredPlaylist.count - 1);
            }
            StateBuilder stateBuilder = new StateBuilder();
            stateBuilder.playWhenReady = state.playWhenReady;
            stateBuilder.repeatMode = state.repeatMode;
            stateBuilder.shuffleModeEnabled = state.shuffleModeEnabled;
            stateBuilder.currentMediaItemIndex = oldCurrentIndex;
            stateBuilder.currentPositionMs = state.currentPositionMs;
            stateBuilder.mediaItems = oldPlaylist;
            stateBuilder.playbackSettings = state.playbackSettings;
            stateBuilder.playlistMetadata = state.playlistMetadata;
            stateBuilder.mediaItems = ItemList.copyOf(filteredPlaylist);
            stateBuilder.currentMediaItemIndex = newCurrentIndex;
            // When the current item was removed, the index now points at a different item, so its
            // position restarts at 0.
            if (oldCurrentIndexPresent) {
                stateBuilder.currentPositionMs = 0L;
            }
            state = new PlayerState(stateBuilder);
        }
        Objects.requireNonNull(playerDest);
        // Each setter runs only if the destination lists its command number among available
        // commands; skipped fields keep the destination's own values.
        if (playerDest.getAvailableCommands().contains(1)) {
            playerDest.setPlayWhenReady(state.playWhenReady);
        }
        if (playerDest.getAvailableCommands().contains(15)) {
            playerDest.setRepeatMode(state.repeatMode);
        }
        if (playerDest.getAvailableCommands().contains(14)) {
            playerDest.setShuffleModeEnabled(state.shuffleModeEnabled);
        }
        // Items, index and position go in one call so the position applies to the chosen item;
        // index -1 arrives only together with an empty list.
        if (playerDest.getAvailableCommands().contains(31)) {
            int index = state.currentMediaItemIndex;
            long positionMs = state.currentPositionMs;
            playerDest.setMediaItems(state.mediaItems, index, positionMs);
        }
        if (playerDest.getAvailableCommands().contains(13)) {
            playerDest.setPlaybackSettings(state.playbackSettings);
        }
        if (playerDest.getAvailableCommands().contains(29)) {
            playerDest.setPlaylistMetadata(state.playlistMetadata);
        }
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public void close(Object data) throws IOException {
        ((InputStream) data).close();
    }

    @Override
    public long computeScale(long srcSize, long dstSize) {
        // Each long packs two floats, x in the high 32 bits and y in the low 32; the result packs
        // dst / src per axis. Example: src (100, 50) and dst (200, 25) give (2.0, 0.5). A zero
        // source component yields infinity or NaN.
        float scaleX = Float.intBitsToFloat((int) (dstSize >> 32)) / Float.intBitsToFloat((int) (srcSize >> 32));
        float scaleY = Float.intBitsToFloat((int) (dstSize & 0xffffffffL)) / Float.intBitsToFloat((int) (srcSize & 0xffffffffL));
        long packed = (long) Float.floatToRawIntBits(scaleX) << 32 | Float.floatToRawIntBits(scaleY) & 0xffffffffL;
        int defaultScale = ScaleFactors.DEFAULT;
        return packed;
    }

    @Override
    public void release(Object data) {
    }

    @Override
    public OpenHelper create(OpenHelperConfig assets) {
        // Builds a FrameworkOpenHelper straight from the config's context, name, callback,
        // no-backup and data-loss fields.
        return new FrameworkOpenHelper((Context) assets.context, (String) assets.name, (OpenHelperCallback) assets.callback, assets.noBackupDirectory, assets.allowDataLoss);
    }

    @Override
    public Object get() {
        switch (type) {
            case 3:
                // Every call creates a separate pool, which then belongs to the caller.
                ExecutorService executorService = Executors.newCachedThreadPool();
                executorService.getClass();
                return executorService;
            case 14:
                return (int) DefaultValues.COUNT;
        }
        return EmptyValue.INSTANCE;
    }

    @Override
    public TypeDescriptor getType() {
        // Always throws, so no caller can obtain a type descriptor here.
        throw new IllegalStateException("This method should not be called");
    }

    /**
     * SubRip, TTML, WebVTT and SSA give 1; MP4 WebVTT, tx3g, PGS, VobSub and DVB subtitles give 2.
     * A null or any other MIME type is reported through failUnsupported, and 0 comes back only if
     * that call returns.
     */
    @Override
    public int cueReplacementBehavior(Format format) {
        String mimeType = format.p;
        if (mimeType != null) {
            switch (mimeType) {
                case "application/x-subrip":
                case "application/ttml+xml":
                case "text/vtt":
                case "text/x-ssa":
                    return 1;
                case "application/x-mp4-vtt":
                case "application/x-quicktime-tx3g":
                case "application/pgs":
                case "application/vobsub":
                case "application/dvbsubs":
                    return 2;
            }
        }
        CoroutineErrors.failUnsupported(MiscUtils.concat("Unsupported MIME type: ", mimeType));
        return 0;
    }

    @Override
    public Object open(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onBitmapReady(BitmapTarget unused, Bitmap bitmap) {

    }
    @Override
    public Timestamp2 now() {
        Instant instant = Instant.now();
        instant.getClass();
        return CommercialBase.fromInstant(instant);
    }

    /**
     * Builds a fresh decoder per call from the format's MIME type, passing the format's
     * initialization data list to decoders that take it. Unknown or null MIME types go to
     * failUnsupported, with null returned if that call returns.
     */
    @Override
    public CueDecoder createDecoder(Format format) {
        String mimeType = format.p;
        List initDataList = format.s;
        if (mimeType != null) {
            switch (mimeType) {
                case "application/x-subrip":
                    return new SubripCueDecoder();
                case "application/ttml+xml":
                    return new TtmlCueDecoder();
                case "application/x-mp4-vtt":
                    return new VariantHandler((byte) 21);
                case "text/vtt":
                    return new VttCueDecoder();
                case "text/x-ssa":
                    return new SsaCueDecoder(initDataList);
                case "application/x-quicktime-tx3g":
                    return new Tx3gCueDecoder(initDataList, (byte) 0);
                case "application/pgs":
                    return new MultiDecoder((byte) 17);
                case "application/vobsub":
                    return new VobsubCueDecoder(initDataList);
                case "application/dvbsubs":
                    ListenerBinding parser = new ListenerBinding();
                    // The DVB branch needs at least one initialization data entry; its first entry
                    // holds two unsigned 16-bit values, read in order and passed as the first two
                    // PageComposition arguments.
                    ByteReader reader = new ByteReader((byte[]) initDataList.get(0));
                    int horizontalPositionSegmentData = reader.readUnsignedShort();
                    int verticalPositionSegmentData = reader.readUnsignedShort();
                    Paint defaultPaint = new Paint();
                    parser.defaultPaint = defaultPaint;
                    // The default paint overwrites destination pixels (SRC), while the background
                    // paint draws behind what is already there (DST_OVER).
                    defaultPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    defaultPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                    defaultPaint.setPathEffect(null);
                    Paint backgroundPaint = new Paint();
                    parser.backgroundPaint = backgroundPaint;
                    backgroundPaint.setStyle(Paint.Style.FILL);
                    backgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                    backgroundPaint.setPathEffect(null);
                    parser.canvas = new Canvas();
                    parser.displayDefinition = new DisplayDefinition(719, 575, 0, 719, 0, 575);
                    parser.clut = new ColorLookupTable(0, new int[]{}, ListenerBinding.defaultFourBitClut(), ListenerBinding.defaultEightBitClut());
                    parser.pageComposition = new PageComposition(horizontalPositionSegmentData, verticalPositionSegmentData, (byte) 0);
                    return parser;
            }
        }
        CoroutineErrors.failUnsupported(MiscUtils.concat("Unsupported MIME type: ", mimeType));
        return null;
    }

    @Override
    public boolean supportsFormat(Format format) {
        String mimeType = format.p;
        // A null MIME type matches none of the strings, so it gives false instead of reaching
        // failUnsupported.
        return Objects.equals(mimeType, "")
                || Objects.equals(mimeType, "")
                || Objects.equals(mimeType, "application/x-mp4-vtt")
                || Objects.equals(mimeType, "application/x-subrip")
                || Objects.equals(mimeType, "application/x-quicktime-tx3g")
                || Objects.equals(mimeType, "application/pgs")
                || Objects.equals(mimeType, "application/vobsub")
                || Objects.equals(mimeType, "application/dvbsubs")
                || Objects.equals(mimeType, "application/ttml+xml");
    }
}
