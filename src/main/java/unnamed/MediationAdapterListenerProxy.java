/*
 * Client-side binder proxy for a mediation adapter listener. Calls that send pack their arguments
 * into a parcel and hand it to the base class with a fixed transaction code, under the interface
 * descriptor given to the constructor. The remote side must read arguments in the same order and
 * agree on every code, so changing either breaks the link. Methods without arguments send the
 * parcel from obtainParcel with nothing added.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzcct;

public final class MediationAdapterListenerProxy extends BinderProxyBase implements MediationAdapterListener {
    public MediationAdapterListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener", (byte) 5);
    }

    @Override
    public final void sendMessage(String str) {
        throw null;
    }

    @Override
    public final void sendCctData(zzcct data) {
        throw null;
    }

    @Override
    public final void sendStringPair(String str, String str2) {
        // Writes str and then str2 under code 9; this order is the wire format.
        Parcel parcel = obtainParcel();
        parcel.writeString(str);
        parcel.writeString(str2);
        sendParcel(9, parcel);
    }

    @Override
    public final void sendError(com.google.android.gms.ads.internal.client.zze zze) {
        Parcel parcel = obtainParcel();
        // The same error payload goes under code 23 here and under 24 in sendSecondaryError, so
        // only the code tells the two apart.
        ParcelUtil.writeParcelable(parcel, zze);
        sendParcel(23, parcel);
    }

    @Override
    public final void notifyAdEvent() {
        sendParcel(18, obtainParcel());
    }

    @Override
    public final void sendCodedMessage(int i, String message) {
        Parcel parcel = obtainParcel();
        // An int and then a string, under code 22.
        parcel.writeInt(i);
        parcel.writeString(message);
        sendParcel(22, parcel);
    }

    @Override
    public final void sendAdapterWithTag(AdapterCallback callback, String tag) {
        Parcel parcel = obtainParcel();
        // The callback travels as a binder followed by the tag string, under code 10.
        ParcelUtil.writeBinder(parcel, callback);
        parcel.writeString(tag);
        sendParcel(10, parcel);
    }

    @Override
    public final void notifyAdFinished() {
        sendParcel(25, obtainParcel());
    }

    @Override
    public final void sendSecondaryError(com.google.android.gms.ads.internal.client.zze zze) {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeParcelable(parcel, zze);
        sendParcel(24, parcel);
    }

    @Override
    public final void sendTokenService(TokenService tokenService) {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeBinder(parcel, tokenService);
        sendParcel(16, parcel);
    }

    @Override
    public final void notifyAdInteraction() {
        sendParcel(13, obtainParcel());
    }

    @Override
    public final void sendStatus(int status) {
        throw null;
    }

    @Override
    public final void zze() {
        sendParcel(1, obtainParcel());
    }

    @Override
    public final void zzf() {
        sendParcel(2, obtainParcel());
    }

    @Override
    public final void zzg(int status) {
        Parcel parcel = obtainParcel();
        // The status int is the only payload of code 3.
        parcel.writeInt(status);
        sendParcel(3, parcel);
    }

    @Override
    public final void zzh() {
        sendParcel(4, obtainParcel());
    }

    @Override
    public final void zzi() {
        sendParcel(5, obtainParcel());
    }

    @Override
    public final void zzj() {
        sendParcel(6, obtainParcel());
    }

    @Override
    public final void zzk() {
        sendParcel(8, obtainParcel());
    }

    @Override
    public final void zzn() {
        sendParcel(11, obtainParcel());
    }

    @Override
    public final void zzq() {
        sendParcel(15, obtainParcel());
    }

    @Override
    public final void zzu() {
        sendParcel(20, obtainParcel());
    }
}
