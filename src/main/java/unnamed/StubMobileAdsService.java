/*
 * Ads settings binder that ignores every setter and command and answers getters with fixed
 * defaults. The only state it keeps is the initialization listener, and the task that initialize
 * posts is handed this service.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzfr;

import java.util.Collections;
import java.util.List;

public final class StubMobileAdsService extends AdsSettingsBinder {
   public InitStatusListener settingsListener;

   @Override
   public final void setPlugin(String plugin) {
   }

   @Override
   public final void openDebugMenu(RemoteObjectHandle handle, String adUnitId) {
   }

   @Override
   public final void setInitializationListener(InitStatusListener listener) {
      // Replaces any earlier listener; the field is public, so it is reachable through the service
      // passed to the posted task.
      this.settingsListener = listener;
   }

   @Override
   public final void setAppMuted(boolean muted) {
   }

   @Override
   public final void fetchAppSettings(RemoteObjectHandle handle, String appId) {
   }

   @Override
   public final void setAdapterProvider(AdapterProvider provider) {
   }

   @Override
   public final void registerRtbAdapter(RtbAdapterProvider provider) {
   }

   @Override
   public final void setAppVolume(float volume) {
   }

   @Override
   public final void setAppKey(String key) {
   }

   @Override
   public final void setRequestConfiguration(zzfr configuration) {
   }

   @Override
   public final void enableSameAppKey(boolean enabled) {
   }

   @Override
   public final void disableMediationInitialization() {
   }

   @Override
   public final void initialize() {
      // Logs the warning at once, then defers the rest to the main thread through mainHandler, so
      // it runs after initialize returns.
      AppLog.warn("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
      ViewUtils.mainHandler.post(new RunnableTask((byte)18, this));
   }

   /**
    * Defaults: full volume 1.0, not muted, an empty version string and an empty adapter status
    * list.
    */
   @Override
   public final float getAppVolume() {
      return 1.0F;
   }

   @Override
   public final boolean isAppMuted() {
      return false;
   }

   @Override
   public final String getVersionString() {
      return "";
   }

   @Override
   public final void setAppId(String appId) {
   }

   @Override
   public final List getAdapterStatus() {
      return Collections.EMPTY_LIST;
   }

   @Override
   public final void clearSettings() {
   }
}
