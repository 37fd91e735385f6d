/*
 * Binder proxy for ad error callbacks: onError writes the error object into a fresh data parcel
 * and sends it as transaction 4.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdsClientProxy2 extends BinderProxyBase implements AdErrorListener {
	public AdsClientProxy2(IBinder iBinder, String string, byte b) {
		super(iBinder, string, b);
	}

	@Override
	public final void onError(com.google.android.gms.ads.internal.client.zze zze) {
		Parcel parcel = this.obtainData();
		ParcelUtil.writeParcelable(parcel, zze);
		this.transact(4, parcel);
	}
}
