/*
 * Watches the device's connectivity through a ConnectivityManager callback and posts a
 * NetworkChangeTask on the handler when the metered or internet state changes. Whether the
 * callback is registered follows the listener set: the first addListener registers it, and
 * removing the last listener unregisters it. onCapabilitiesChanged passes on only transport or
 * metered changes, and updateCapabilities then compares the new capabilities with
 * lastCapabilities. isDownloadPossible and isStreamPossible combine a user setting with
 * isNetworkActiveAndMetered. Because the Context is held weakly, every system-service lookup can
 * come back null.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Objects;

public final class NetworkStateMonitor extends ConnectivityManager.NetworkCallback {
  public final DebugModeAware settings;
  public final Handler handler;

  public final HashSet<NetworkListener> listeners;

  /**
   * Held weakly, so once the Context is collected, getConnectivityManager returns null and the
   * queries fall back to false or null.
   */
  public final WeakReference<Context> contextRef;

  /**
   * Stays null until the first updateCapabilities that gets non-null capabilities, and serves as
   * the baseline for both change filters.
   */
  public NetworkCapabilities lastCapabilities;

  public NetworkStateMonitor(Context context, DebugModeAware settings) {
    this.settings = settings;
    this.listeners = new HashSet<>();

    // requireNonNull throws NullPointerException on a thread without a Looper, and every posted
    // task later runs on this constructing thread.
    Looper looper = Looper.myLooper();
    handler = new Handler(Objects.requireNonNull(looper));
    contextRef = new WeakReference<>(context);
  }

  public final kotlin.Pair<String, String> getCarrierInfo() {
    TelephonyManager telephonyManager = null;
    Reference<Context> ref = contextRef;
    if (ref.get() != null) {
      Context context = ref.get();
      telephonyManager = (TelephonyManager) context.getSystemService("phone");
    }

    // Returns the SIM operator name first and the network operator name second, or null when the
    // Context is gone or the service is missing.
    return telephonyManager != null ? new kotlin.Pair<>(telephonyManager.getSimOperatorName(), telephonyManager.getNetworkOperatorName()) : null;
  }

  public final boolean isNetworkConnected() {
    ConnectivityManager manager = getConnectivityManager();
    NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
    boolean connected;
    // A network that is still connecting counts as connected here.
    if (info != null && info.isConnectedOrConnecting()) {
      connected = true;
    } else {
      connected = false;
    }

    return connected;
  }

  public final boolean isDownloadPossible() {
    // settings must actually be an AppSettings, or this cast throws ClassCastException.
    boolean isMeteredDownloadAllowed = ((AppSettings) this.settings).isMeteredDownloadAllowed();
    boolean isMetered = this.isNetworkActiveAndMetered();
    Log2 logger = Log2.logger;

    logger.verbose("isDownloadPossible -> isMeteredDownloadAllowed = [%s] || !isNetworkActiveAndMetered = [%s]", new Object[]{isMeteredDownloadAllowed, isMetered});

    // With metered downloads disallowed, the result is false on a metered network and true on an
    // unmetered one or with no network, since isMetered is false then.
    return isMeteredDownloadAllowed || !isMetered;
  }

  public final boolean isStreamPossible() {
    // Reads the stream permission straight from preferences and treats an unset key as not
    // allowed.
    boolean isMeteredStreamAllowed = PreferenceUtils.getPreferences(((AppSettings) settings).context).getBoolean("KEY_METERED_STREAM_ALLOWED", false);
    boolean isMetered = isNetworkActiveAndMetered();
    Log2 logger = Log2.logger;

    logger.verbose("isStreamPossible -> isMeteredStreamAllowed = [%s] || !isNetworkActiveAndMetered = [%s]", new Object[]{isMeteredStreamAllowed, isMetered});

    return isMeteredStreamAllowed || !isMetered;
  }

  public final boolean isNetworkActiveAndMetered() {
    boolean notMetered = false;
    ConnectivityManager manager = this.getConnectivityManager();
    boolean metered;
    NetworkInfo info;
    // Metered is true only when the manager exists, an active network is connected or connecting,
    // and the system reports it as metered; every other path leaves it false.
    if (manager != null) {
      info = manager.getActiveNetworkInfo();
      metered = notMetered;
      if (info != null) {
        metered = notMetered;
        if (info.isConnectedOrConnecting()) {
          metered = notMetered;
          if (manager.isActiveNetworkMetered()) {
            metered = true;
          }
        }
      }
    } else {
      metered = false;
    }

    // This check runs on every call, so isDownloadPossible and isStreamPossible also post a task
    // whenever debug popups are enabled.
    if (((AppSettings) settings).isDebugPopupsEnabled()) {
      // mode 0: report the current metered state to the listeners
      handler.post(new NetworkChangeTask(this, metered, (byte) 0));
    }

    return metered;
  }

  public final ConnectivityManager getConnectivityManager() {
    return contextRef.get() != null ? (ConnectivityManager) contextRef.get().getSystemService("connectivity") : null;
  }

  @Override
  public final void onAvailable(Network network) {

    Log2 logger = Log2.logger;

    logger.debug("onAvailable called with: network = [%s]", new Object[]{network});
    updateCapabilities(network);
  }

  @Override
  public final void onLost(Network network) {

    Log2 logger = Log2.logger;

    logger.debug("onLost(): network = [%s]", new Object[]{network});
    // For a lost network, getNetworkCapabilities may return null, and in that case
    // updateCapabilities changes and posts nothing.
    updateCapabilities(network);
  }

  @Override
  public final void onLosing(Network network, int maxMsToLive) {

    super.onLosing(network, maxMsToLive);
    Log2 logger = Log2.logger;

    logger.debug("onLosing(): network = [%s] maxMsToLive = [%s]", new Object[]{network, Integer.valueOf(maxMsToLive)});
  }

  /**
   * The first callback always passes the filter because lastCapabilities is still null.
   */
  @Override
  public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {

    // Only react when the transport type or the metered state changes
    if (lastCapabilities == null || lastCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) != capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || lastCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) != capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || lastCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) != capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) || lastCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) != capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)) {
      Log2 logger = Log2.logger;

      logger.debug("onCapabilitiesChanged significantly: network = [%s], capabilities = [%s]", new Object[]{network, capabilities});
      updateCapabilities(network);
    }

  }

  public final void updateCapabilities(Network network) {
    ConnectivityManager manager = getConnectivityManager();
    if (manager != null) {
      NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
      if (capabilities != null) {
        NetworkCapabilities previous = this.lastCapabilities;
        // With no previous capabilities these stay null, so Objects.equals(null, true) is false
        // and the first capabilities seen always post a task.
        Boolean lastNotMetered = previous != null ? Boolean.valueOf(previous.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)) : null;
        boolean notMetered = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        NetworkCapabilities previousAgain = this.lastCapabilities;
        Boolean lastHasInternet = previousAgain != null ? Boolean.valueOf(previousAgain.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) : null;
        boolean hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Stored before the comparison, so the next call compares against this network's
        // capabilities.
        this.lastCapabilities = capabilities;
        // Example: the previous state is unmetered with internet and the new one is cellular,
        // metered, with internet; lastNotMetered true differs from false, so a task is posted
        // carrying hasInternet = true.
        if (!Objects.equals(lastNotMetered, notMetered) || !Objects.equals(lastHasInternet, hasInternet)) {
          // mode 1: notify listeners of a significant network change
          handler.post(new NetworkChangeTask(this, hasInternet, (byte) 1));
        }
      }
    }
  }

  public final void addListener(NetworkListener listener) {
    HashSet<NetworkListener> listeners = this.listeners;
    // Registers only while the set is still empty, so the callback is registered once, and adding
    // a duplicate listener does not register again.
    if (listeners.isEmpty()) {
      ConnectivityManager manager = getConnectivityManager();
      Log2.logger.verbose("registerNetworkCallback: manager %s", new Object[]{manager});
      if (manager != null) {
        manager.registerNetworkCallback(new NetworkRequest.Builder().build(), this);
      }
    }
    listeners.add(listener);
    Log2.logger.verbose("addListener, listeners is now %s", listeners.size());
  }

  public final void removeListener(NetworkListener listener) {
    HashSet<NetworkListener> listeners = this.listeners;
    // Removing an absent listener still reaches the empty check, which can try to unregister a
    // callback that was never registered.
    listeners.remove(listener);
    Log2 logger = Log2.logger;
    logger.verbose("removeListener, listeners is now %s", new Object[]{listeners.size()});
    if (listeners.isEmpty()) {
      ConnectivityManager manager = getConnectivityManager();
      if (manager != null) {
        // Unregistering a callback that is not registered throws IllegalArgumentException; it is
        // caught and logged so that repeated removals do not crash.
        try {
          manager.unregisterNetworkCallback(this);
        } catch (IllegalArgumentException e) {
          Log2.logger.error(e, "unRegisterNetworkCallbacks prevented crash");
        }
      }
    }
  }
}
