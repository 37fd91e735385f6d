/*
 * Handles the checked-state changes of several settings switches with one listener class, and the
 * byte type picks which setting a switch controls. Each branch logs the call, reports the setting
 * type to AnalyticsTracker, and writes a boolean through PreferenceWriter using the fragment's
 * configRepository context. Every branch except the default also records a user property. The two
 * Wi-Fi branches store the inverse of the switch state, and the download branch then asks the
 * fragment's DownloadController to reload its requirements.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import java.util.Arrays;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Branch selector: 0 auto delete, 2 auto play, 12 Wi-Fi downloads only, 13 Wi-Fi streaming
     * only, and any other value skip silence.
     */
    public final byte type;
    public final SettingsFragment fragment;

    public SettingsSwitchListener(SettingsFragment fragment, byte type) {
        super();
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        byte currentType = this.type;
        SettingsFragment currentFragment = this.fragment;

        // Listing default first does not change matching: Java tries every case label before
        // falling back to default.
        switch (currentType) {
            default: {
                // Calling getClass on a null button throws NullPointerException before any
                // logging, tracking or preference write happens.
                buttonView.getClass();
                Log2 T = Log2.logger;
                T.debug("onSkipSilenceChanged() called"
                        + " with: isChecked = [%s]", new Object[]{isChecked});
                Context context = currentFragment.getContext();
                StreamingSettingType settingType = StreamingSettingType.SKIP_SILENCE;
                // Only the setting type is logged here, because this branch tracks the setting
                // without a property value.
                T.verbose("[%s] called with: %s", new Object[]{
                        "trackSetting",
                        Arrays.toString(new Object[]{settingType})
                });
                AnalyticsTracker.trackSetting(context, settingType);
                // The preference stores isChecked unchanged, so checked means silence is skipped.
                PreferenceWriter.putBoolean(
                        currentFragment.configRepository.context,
                        "KEY_PLAYER_SKIP_SILENCE", isChecked);
                return;
            }

            case 13:
                buttonView.getClass();
                Log2.logger.debug("onWifiStreamRequiredChanged() called"
                        + " with: isChecked = [%s]", new Object[]{isChecked});
                Context streamContext = currentFragment.getContext();
                StreamingSettingType streamSettingType = StreamingSettingType.WIFI_STREAMING_ONLY;
                Log2.logger.verbose("[%s] called with: %s", new Object[]{
                        "trackSettingAndProperty",
                        Arrays.toString(new Object[]{streamSettingType, isChecked})
                });
                AnalyticsTracker.trackSetting(streamContext, streamSettingType);
                // The analytics property keeps the switch state as shown, even though the
                // preference below stores its inverse.
                AnalyticsTracker.trackProperty(streamContext,
                        "wifi_streaming_only", UserPropertyValue.of(isChecked));

                // The key asks whether metered streaming is allowed, so checking Wi-Fi-only writes
                // false, and unchecking it writes true.
                PreferenceWriter.putBoolean(currentFragment.configRepository.context,
                        "KEY_METERED_STREAM_ALLOWED", !isChecked);

                // What happens to a running stream on a metered network (cut with the debug cases
                // to SettingsDebugSwitchCases.java) waits for its player parts.
                return;

            case 12: {
                buttonView.getClass();
                Log2 wifiDLog = Log2.logger;
                wifiDLog.debug("onWifiDownloadOnlyChanged() called"
                        + " with: isChecked = [%s]", new Object[]{isChecked});
                Context wifiContext = currentFragment.getContext();
                StreamingSettingType wifiSettingType = StreamingSettingType.WIFI_DOWNLOADS_ONLY;
                wifiDLog.verbose("[%s] called with: %s", new Object[]{
                        "trackSettingAndProperty",
                        Arrays.toString(new Object[]{wifiSettingType, isChecked})
                });
                AnalyticsTracker.trackSetting(wifiContext, wifiSettingType);
                AnalyticsTracker.trackProperty(wifiContext,
                        "wifi_download_only", UserPropertyValue.of(isChecked));

                // Same inversion as streaming: checked Wi-Fi-only downloads store false for
                // metered downloads allowed.
                PreferenceWriter.putBoolean(currentFragment.configRepository.context,
                        "KEY_METERED_DOWNLOAD_ALLOWED", !isChecked);

                DownloadController maxTrackProvider = currentFragment.downloadController;

                // Only the download branch does this, and it is called only after the preference
                // write.
                maxTrackProvider.reloadDownloadRequirements();
                return;
            }

            case 2: {
                buttonView.getClass();
                Log2.logger.debug("onAutoPlayActivatedChanged() called"
                        + " with: isChecked = [%s]", new Object[]{isChecked});
                Context apContext = currentFragment.getContext();
                StreamingSettingType apSettingType = StreamingSettingType.AUTO_PLAY;
                Log2.logger.verbose("[%s] called with: %s", new Object[]{
                        "trackSettingAndProperty",
                        Arrays.toString(new Object[]{apSettingType, isChecked})
                });
                AnalyticsTracker.trackSetting(apContext, apSettingType);
                // Auto play records the property and stores the preference with the same unchanged
                // isChecked value.
                AnalyticsTracker.trackProperty(apContext, "auto_play_on", UserPropertyValue.of(isChecked));
                PreferenceWriter.putBoolean(currentFragment.configRepository.context,
                        "KEY_PLAYER_AUTO_PLAY", isChecked);
                return;
            }

            case 0: {
                buttonView.getClass();
                Log2 autoDeleteLog = Log2.logger;
                autoDeleteLog.debug("onAutoDeleteChanged() called"
                        + " with: isChecked = [%s]", new Object[]{isChecked});
                Context adContext = currentFragment.getContext();
                StreamingSettingType adSettingType = StreamingSettingType.AUTO_DELETE;
                autoDeleteLog.verbose("[%s] called with: %s", new Object[]{
                        "trackSettingAndProperty",
                        Arrays.toString(new Object[]{adSettingType, isChecked})
                });
                AnalyticsTracker.trackSetting(adContext, adSettingType);
                AnalyticsTracker.trackProperty(adContext, "auto_delete_on", UserPropertyValue.of(isChecked));
                // Auto delete writes isChecked directly, so checked means auto delete is on.
                PreferenceWriter.putBoolean(
                        currentFragment.configRepository.context, "KEY_AUTO_DELETE", isChecked);
                return;
            }
        }
    }
}
