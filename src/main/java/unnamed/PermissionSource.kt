/*
 * Tracks the status of each permission, asks for permissions on the IO dispatcher, and can fall
 * back to a system settings screen when a request allows it. requestPermission runs the request
 * first, may open settings, then waits on the shared lifecycle tracker and reads the status again
 * through fetchStatus. updateStatus keeps statusFlow current with a compare-and-set loop and sends
 * only real changes into requestChannel, which callers read as statusStateFlow. Two collectors
 * start on scope as soon as an instance is built.
 */
package unnamed

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build

import com.urbanairship.Airship
import com.urbanairship.UALog

import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList

class PermissionSource(val appContext: Context) {
   // Shared tracker instance, created and registered once per process
   val lifecycleTracker: ActivityTracker = ActivityTracker.instance ?: synchronized(ActivityTracker::class.java) {
      ActivityTracker.instance ?: ActivityTracker().also {
         (appContext.applicationContext as Application).registerActivityLifecycleCallbacks(it.callbacks)
         ActivityTracker.instance = it
      }
   }
   val permissionHelper = PipState(29)
   val scope = ScopeFactory.create(HttpUtils.combine(DispatcherProvider.dispatcher, EffectHandler.newJob()))
   /**
    * getTrackedPermissions synchronizes on this map, so other code that uses it should lock on the
    * same object.
    */
   val permissionStatuses = LinkedHashMap<PermissionItem, PermissionResult>()
   val statusListeners = CopyOnWriteArrayList<Function2<PermissionItem, PermissionResult, Unit>>()
   val updateListeners = CopyOnWriteArrayList<Function2<PermissionItem, PermissionResult, Unit>>()
   val statusFlow: StateCell<Map<PermissionItem, PermissionResult>> = StateFlowFactory.mutable(EmptyMapHolder.EMPTY)
   val pendingRequests = LinkedHashMap<PermissionItem, Any>()
   val requestResults = LinkedHashMap<PermissionItem, PermissionResult>()
   /**
    * Writable side of the change stream; updateStatus emits into it, and statusStateFlow below
    * exposes it read-only.
    */
   val requestChannel: FlowCollector2<Pair<PermissionItem, PermissionResult>> = CoroutineUtils.sharedFlow(0, 7)
   val statusStateFlow: Flow2<Pair<PermissionItem, PermissionResult>> = ViewUtils.wrap(AbstractResult.readOnly(requestChannel))

   init {
      // Both collectors are launched from init, so they run from construction for as long as scope
      // is active.
      StringResolver.launch(scope, null, null, NotificationSettingsCollector(this, null, 0), 3)
      StringResolver.launch(scope, null, null, NotificationSettingsCollector(this, null, 1), 3)
   }

   suspend fun fetchStatus(permission: PermissionItem): PermissionResult {
      return StringResolver.runOn(IoDispatcher.current.io, Action2(this, permission, null, 8))
   }

   fun getTrackedPermissions(): Set<PermissionItem> {
      synchronized(permissionStatuses) {
         return permissionStatuses.keys
      }
   }

   /**
    * The request always runs first; settings are opened only when the result allows a fallback and
    * retryStrategy is SettingsFallback.
    */
   suspend fun requestPermission(
      permission: PermissionItem,
      enableAirshipUsage: Boolean,
      retryStrategy: PermissionFallback
   ): PermissionResult2 {
      val result = StringResolver.runOn(
         IoDispatcher.current.io,
         PermissionRequestTask(this, permission, enableAirshipUsage, null)
      )
      if (!result.fallbackAllowed) {
         return result
      }
      when (retryStrategy) {
         is NoFallback -> return result
         is SettingsFallback -> {}
      }

      val context = appContext
      var prompted = true
      // For notifications, the settings screen is tried first with the platform package extra on
      // API 26+, then with the "app_package" and "app_uid" extras; permissionHelper.openSettings
      // is used only if that second attempt fails.
      if (permission == PermissionItem.DISPLAY_NOTIFICATIONS) {
         var opened = false
         if (Build.VERSION.SDK_INT >= 26) {
            try {
               context.applicationContext.startActivity(
                  Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                     .putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                     .addFlags(268435456)
               )
               opened = true
            } catch (e: ActivityNotFoundException) {
               UALog.i(e, PermissionSource2(1))
            }
         }

         if (!opened) {
            try {
               context.applicationContext.startActivity(
                  Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                     .putExtra("app_package", context.packageName)
                     .putExtra("app_uid", Airship.b().applicationInfo.uid)
                     .addFlags(268435456)
               )
            } catch (e: ActivityNotFoundException) {
               UALog.i(e, PermissionSource2(2))
               prompted = permissionHelper.openSettings(context)
            }
         }
      } else {
         prompted = permissionHelper.openSettings(context)
      }

      // If no settings screen could be opened, the original result is returned without waiting.
      if (!prompted) {
         return result
      }

      // Wait on the lifecycle tracker before checking the status again
      EffectHandler.awaitFirst(HttpUtils.toFlow(ActionCoroutine2(lifecycleTracker, null, 26)))
      // Only a GRANTED status replaces the original result, as a new result with false as its
      // second argument; any other status returns the first request result unchanged.
      return if (fetchStatus(permission) == PermissionResult.GRANTED) {
         PermissionResult2(PermissionResult.GRANTED, false)
      } else {
         result
      }
   }

   /**
    * If another coroutine changes statusFlow between the read and compareAndSet, the loop reads
    * again and rebuilds the copy, so no update is lost.
    */
   suspend fun updateStatus(permission: PermissionItem, status: PermissionResult) {
      val state = statusFlow

      // Replace the status map atomically
      var previous: Map<PermissionItem, PermissionResult>
      do {
         previous = state.getValue()
         val updated = MapUtil.toMutableCopy(previous)
         updated[permission] = status
      } while (!state.compareAndSet(previous, updated))

      // Only changes are emitted
      if (previous[permission] != status) {
         requestChannel.emit(Pair(permission, status))
      }
   }
}
