/*
 * Finishes or fails a Google Play services client connection. checkConnection validates the bound
 * binder and, on success, completes the connection and notifies the client's connected callback.
 * reportFailure forwards a ConnectionResult to the failure callback and to the client. The class
 * keeps the client and binder it receives and uses the status code held by ConnectionTask.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

public final class ServiceConnectionHandler extends ConnectionTask {
  public final com.google.android.gms.common.internal.a client;
  public final IBinder binder;

  public ServiceConnectionHandler(com.google.android.gms.common.internal.a client, int what, IBinder binder, Bundle bundles, int connection) {
    super(client, what, bundles, connection);
    this.client = client;
    this.binder = binder;
  }

  @Override
  public final boolean checkConnection() {
    IBinder service = this.binder;
    String descriptor;

    // A RemoteException while reading the descriptor is logged and treated as a failed connection.
    try {
      Preconditions2.checkNotNull(service);
      descriptor = service.getInterfaceDescriptor();
    } catch (RemoteException e) {
      Log.w("GmsClient", "service probably died");
      return false;
    }

    // The binder's interface descriptor must equal the client's expected one. Otherwise a warning
    // with both values is logged and false is returned. The builder is sized as both lengths plus
    // 34 for the fixed text.
    if (!this.client.getServiceDescriptor().equals(descriptor)) {
      String expected = this.client.getServiceDescriptor();
      int expectedLength = String.valueOf(expected).length();
      int actualLength = String.valueOf(descriptor).length();
      Log.w("GmsClient",
          StringBuilders.appendAll(new StringBuilder(expectedLength + 34 + actualLength),
              "service descriptor mismatch: ", expected, "", descriptor));
      return false;
    }

    IInterface servIntr = this.client.createServiceInterface(service);
    if (servIntr != null) {
      if (this.client.zzk()) {
        // Each branch tries a first code pair and then a second one, and gives up only if both
        // fail. zzk decides which branch applies.
        if (!this.client.zzg(2, 4, servIntr, this.statusCode) && !this.client.zzg(3, 4, servIntr, this.statusCode)) {
          return false;
        }
      } else if (!this.client.zzf(2, 4, servIntr) && !this.client.zzf(3, 4, servIntr)) {
        return false;
      }

      this.client.zzr(null);
      Bundle connectionHint = this.client.getConnectionHint();
      Parcelable thrlConf = null;
      if (this.client.usesClientThrottling()) {
        thrlConf = this.client.getConnectionThrottlingConfig();
      }

      // A throttling config is marshalled into a byte array inside the connection hint, creating
      // the Bundle if there was none. Without a config, any existing config key is removed from
      // the hint.
      if (thrlConf != null) {
        Bundle confBundle = connectionHint;
        if (connectionHint == null) {
          confBundle = new Bundle();
        }

        // The Parcel is recycled right after marshalling and before the bytes are stored.
        Parcel confParcel = Parcel.obtain();
        thrlConf.writeToParcel(confParcel, 0);
        byte[] confByteArr = confParcel.marshall();
        confParcel.recycle();
        confBundle.putByteArray("com.google.android.gms.common.internal.CONNECTION_THROTTLING_CONFIG", confByteArr);
        connectionHint = confBundle;
      } else if (connectionHint != null) {
        connectionHint.remove("com.google.android.gms.common.internal.CONNECTION_THROTTLING_CONFIG");
      }

      if (this.client.zzo() != null) {
        this.client.zzo().onConnected(connectionHint);
      }

      return true;
    }

    return false;
  }

  @Override
  public final void reportFailure(ConnectionResult result) {
    // The optional failure listener is notified first, then the client itself.
    if (this.client.zzp() != null) {
      this.client.zzp().onConnectionFailed(result);
    }
    this.client.onConnectionFailed(result);
  }
}
