/*
 * Accepts or rejects an audio format for track selection. With the channel-count constraint off,
 * the check disabled, or at most two channels, it accepts; otherwise only Dolby formats on older
 * platforms, or setups that can spatialize the format, pass.
 */
package unnamed;

import android.os.Build;

public final class AudioFormatFilter implements FormatPredicate {
    public final AudioTrackSelector config;
    public final AudioSelectionParams options;

    public AudioFormatFilter(AudioTrackSelector config, AudioSelectionParams options) {
        this.config = config;
        this.options = options;
    }

    @Override
    public final boolean apply(Object value) {
        AudioFormatInfo format = (AudioFormatInfo) value;
        boolean constrain = this.options.constrainChannelCount;
        if (constrain) {
            AudioTrackSelector config = this.config;
            Boolean channelCheckDisabled = config.channelCheckDisabled;
            if (channelCheckDisabled == null || !channelCheckDisabled) {
                int channelCount = format.channelCount;
                // -1 is accepted like a count of two or fewer; e.g. 6 channels reaches the checks
                // below, 2 does not.
                if (channelCount != -1 && channelCount > 2) {
                    dolby:
                    {
                        String mimeType = format.mimeType;
                        if (mimeType != null) {
                            // The four Dolby MIME types continue; any other type, and a null type,
                            // leave the labeled block and go to the spatializer check.
                            switch (mimeType) {
                                case "audio/eac3-joc":
                                case "audio/ac3":
                                case "audio/ac4":
                                case "audio/eac3":
                                    break;
                                default:
                                    break dolby;
                            }

                            // Below API 32, or with no immersive spatializer, a multichannel Dolby
                            // format is accepted; e.g. 6-channel audio/ac3 on API 30 passes.
                            if (Build.VERSION.SDK_INT < 32) {
                                return true;
                            }

                            SpatializerHelper spatializer = config.spatializer;
                            if (spatializer == null || !spatializer.immersive) {
                                return true;
                            }
                        }
                    }

                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 32) {
                        SpatializerHelper spatializer = config.spatializer;
                        if (spatializer != null && spatializer.immersive) {
                            return spatializer.checkAvailable() && config.spatializer.checkEnabled() && config.spatializer.canSpatializeMedia(config.audioAttributes, format);
                        }
                    }

                    // Non-Dolby multichannel audio without an immersive spatializer on API 32 or
                    // later is rejected, as is, e.g., 6-channel audio/opus on API 30.
                    return false;
                }
            }
        }

        return true;
    }
}
