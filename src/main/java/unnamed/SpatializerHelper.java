package unnamed;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.Spatializer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Objects;

public final class SpatializerHelper {

    public final Spatializer spatializer;

    public final boolean immersive;

    public final Handler handler;

    public final Object listener;

    /**
     * Uses the given {@link Context} to access the device's {@link AudioManager}. If {@code null}
     * is passed or spatialization is disabled, no spatializer is used and the checks return
     * {@code false}.
     *
     * @param context    The context used to access the {@link AudioManager}.
     * @param onChanged  The callback which will be invoked when the spatializer state changes.
     * @param disableSac If {@code true} then spatialization will be disabled.
     * @param variant    Selects which of the two audio stacks the helper is set up for.
     */
    public SpatializerHelper(Context context, Runnable onChanged, Boolean disableSac, byte variant) {
        switch (variant) {
            case 1: {
                AudioManager audioManager = context == null ? null : AudioManagerProvider.getAudioManager(context);
                if (audioManager == null || (disableSac != null && disableSac)) {
                    spatializer = null;
                    immersive = false;
                    handler = null;
                    listener = null;
                } else {
                    spatializer = audioManager.getSpatializer();
                    immersive = spatializer.getImmersiveAudioLevel() != Spatializer.SPATIALIZER_IMMERSIVE_LEVEL_NONE;
                    handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
                    SpatializerListener stateListener = new SpatializerListener(this, onChanged);
                    listener = stateListener;
                    spatializer.addOnSpatializerStateChangedListener(new HandlerExecutor(handler, (byte) 4), stateListener);
                }
                return;
            }
            default: {
                AudioManager audioManager = context == null ? null : AudioManagerLookup.getAudioManager(context);
                if (audioManager == null || (disableSac != null && disableSac)) {
                    spatializer = null;
                    immersive = false;
                    handler = null;
                    listener = null;
                } else {
                    spatializer = audioManager.getSpatializer();
                    immersive = spatializer.getImmersiveAudioLevel() != Spatializer.SPATIALIZER_IMMERSIVE_LEVEL_NONE;
                    handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
                    SpatializerListener stateListener = new SpatializerListener(onChanged);
                    listener = stateListener;
                    spatializer.addOnSpatializerStateChangedListener(new HandlerTaskExecutor(handler, (byte) 0), stateListener);
                }
                return;
            }
        }
    }

    /**
     * Returns whether the device's spatializer supports immersive audio, is available and enabled,
     * and can spatialize the given format with the given audio attributes.
     */
    public boolean canSpatialize(PlayerCommand audioAttributes, androidx.media3.common.b format) {
        if (spatializer == null || !immersive || !isSpatializerAvailable() || !isSpatializerEnabled()) {
            return false;
        }

        String mimeType = format.p;
        int originalChannelCount = format.J;
        int channelCount = originalChannelCount;
        if (!Objects.equals(mimeType, "")) {
            if (!Objects.equals(mimeType, "") || channelCount != -1) {
                if (Objects.equals(mimeType, "audio/ac4") && (channelCount == 18 || channelCount == 21)) {
                    channelCount = 24;
                }
            } else {
                channelCount = 6;
            }
        } else {
            if (channelCount == 16) {
                channelCount = 12;
            }
        }
        int channelConfig = format.K;
        if ((channelConfig == -1 || originalChannelCount != channelCount)) {
            channelConfig = PlatformVideoSurfaceRenderer.positionOfHighestBit(channelCount);
        }

        if (channelConfig == AudioFormat.CHANNEL_INVALID) {
            return false;
        }

        AudioFormat.Builder audioFormatBuilder = new AudioFormat.Builder()
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(channelConfig);
        int sampleRate = format.L;
        if (sampleRate != -1) {
            audioFormatBuilder.setSampleRate(sampleRate);
        }

        return spatializer.canBeSpatialized(audioAttributes.getPlatformAttributes(), audioFormatBuilder.build());
    }

    /**
     * Returns a list of channel masks that describes which channels spatialization of
     * immersive audio is supported.
     * <p>
     * Returns an empty list, if spatialization is disabled or not available.
     */
    public List<Integer> getChannelMasks() {
        if (spatializer == null || !immersive || !isSpatializerAvailable() || !isSpatializerEnabled()) {
            return MediaItemList.EMPTY;
        }

        if (Build.VERSION.SDK_INT >= 36) {
            return spatializer.getSpatializedChannelMasks();
        }

        return ItemList.of(AudioFormat.CHANNEL_OUT_5POINT1);
    }

    public boolean isSpatializerAvailable() {
        return spatializer != null && spatializer.isAvailable();
    }

    public boolean isSpatializerEnabled() {
        return spatializer != null && spatializer.isEnabled();
    }

    /**
     * Unregisters the spatializer state listener and drops pending callbacks.
     */
    public void unregisterListener() {
        if (spatializer == null || listener == null || handler == null) {
            return;
        }

        spatializer.removeOnSpatializerStateChangedListener((SpatializerListener) listener);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns whether the device's spatializer supports immersive audio, is available and enabled,
     * and can spatialize the given format with the given audio attributes.
     */
    public boolean canSpatializeMedia(AudioAttributesWrapper audioAttributes, ScoredPriority format) {
        if (spatializer == null || !immersive || !checkAvailable() || !checkEnabled()) {
            return false;
        }

        String mimeType = format.sampleMimeType;
        int originalChannelCount = format.channelCount;
        int channelCount = originalChannelCount;
        if (!Objects.equals(mimeType, "")) {
            if (!Objects.equals(mimeType, "") || channelCount != -1) {
                if (Objects.equals(mimeType, "audio/ac4") && (channelCount == 18 || channelCount == 21)) {
                    channelCount = 24;
                }
            } else {
                channelCount = 6;
            }
        } else {
            if (channelCount == 16) {
                channelCount = 12;
            }
        }
        int channelConfig = format.channelMask;
        if ((channelConfig == -1 || originalChannelCount != channelCount)) {
            channelConfig = Constants.channelMaskFor(channelCount);
        }

        if (channelConfig == AudioFormat.CHANNEL_INVALID) {
            return false;
        }

        AudioFormat.Builder audioFormatBuilder = new AudioFormat.Builder()
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(channelConfig);
        int sampleRate = format.sampleRate;
        if (sampleRate != -1) {
            audioFormatBuilder.setSampleRate(sampleRate);
        }

        return spatializer.canBeSpatialized(audioAttributes.getPlatformAttributes(), audioFormatBuilder.build());
    }

    /**
     * Returns a list of channel masks that describes which channels spatialization of
     * immersive audio is supported.
     * <p>
     * Returns an empty list, if spatialization is disabled or not available.
     */
    public List<Integer> listChannelMasks() {
        if (spatializer == null || !immersive || !checkAvailable() || !checkEnabled()) {
            return SecondaryMediaItemList.EMPTY;
        }

        if (Build.VERSION.SDK_INT >= 36) {
            return spatializer.getSpatializedChannelMasks();
        }

        return SecondaryItemList.of(AudioFormat.CHANNEL_OUT_5POINT1);
    }

    public boolean checkAvailable() {
        return spatializer != null && spatializer.isAvailable();
    }

    public boolean checkEnabled() {
        return spatializer != null && spatializer.isEnabled();
    }

    /**
     * Unregisters the spatializer state listener and drops pending callbacks.
     */
    public void releaseListener() {
        if (spatializer == null || listener == null || handler == null) {
            return;
        }

        spatializer.removeOnSpatializerStateChangedListener((SpatializerListener) listener);
        handler.removeCallbacksAndMessages(null);
    }

}
