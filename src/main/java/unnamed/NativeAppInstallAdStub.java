/*
 * Server side of a Binder interface for a native app-install ad. dispatchTransaction maps each
 * transaction code to a query on the AdViewState or an action on the ClickHandler, then writes the
 * no-exception marker and any result into the reply parcel. Fields of the ad state that are read
 * directly are read while holding its monitor. Codes outside 2 to 19 return false so that the base
 * stub can handle or reject them.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;

import java.util.List;

public final class NativeAppInstallAdStub extends BinderStub implements IInterface {
    public final ClickHandler clickHandler;
    public final String descriptor;
    public final AdViewState nativeAd;

    public NativeAppInstallAdStub(String str, ClickHandler clickHandler, AdViewState adViewState) {
        // The fixed string given to the base is the Binder interface descriptor. The constructor's
        // str is kept separately and is only returned by code 19.
        super("com.google.android.gms.ads.internal.formats.client.INativeAppInstallAd");
        this.descriptor = str;
        this.clickHandler = clickHandler;
        this.nativeAd = adViewState;
    }

    /**
     * For every handled code, the reply holds writeNoException followed by the result, so the
     * calling proxy must read them in that order.
     */
    @Override // unnamed.BinderStub
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        ClickHandler clickHandler = this.clickHandler;
        AdViewState adViewState = this.nativeAd;
        switch (i) {
            // Code 2 returns the click handler wrapped as a remote object rather than the handler
            // itself.
            case 2:
                RemoteObjectWrapper wrap = new RemoteObjectWrapper(clickHandler);
                parcel2.writeNoException();
                ParcelUtil.writeInterface(parcel2, wrap);
                return true;
            case 3:
                String a = adViewState.getHeadline();
                parcel2.writeNoException();
                parcel2.writeString(a);
                return true;
            case 4:
                List images;
                // Locking the ad state keeps this read consistent with writers that also
                // synchronize on it. The same applies to the icon, star rating, asset and media
                // content reads below.
                synchronized (adViewState) {
                    images = adViewState.images;
                }
                parcel2.writeNoException();
                parcel2.writeList(images);
                return true;
            case 5:
                String c = adViewState.getBody();
                parcel2.writeNoException();
                parcel2.writeString(c);
                return true;
            case 6:
                NativeAdDelegate icon;
                synchronized (adViewState) {
                    icon = adViewState.icon;
                }
                parcel2.writeNoException();
                ParcelUtil.writeInterface(parcel2, icon);
                return true;
            case 7:
                String e = adViewState.getCallToAction();
                parcel2.writeNoException();
                parcel2.writeString(e);
                return true;
            case 8:
                double r;
                synchronized (adViewState) {
                    r = adViewState.starRating;
                }
                parcel2.writeNoException();
                parcel2.writeDouble(r);
                return true;
            // Codes 9 and 10 read the "store" and "price" assets by name under the same lock.
            case 9:
                String p;
                synchronized (adViewState) {
                    p = adViewState.getAsset("store");
                }
                parcel2.writeNoException();
                parcel2.writeString(p);
                return true;
            case 10:
                String p2;
                synchronized (adViewState) {
                    p2 = adViewState.getAsset("price");
                }
                parcel2.writeNoException();
                parcel2.writeString(p2);
                return true;
            case 11:
                Bundle d = adViewState.getExtras();
                parcel2.writeNoException();
                ParcelUtil.writeParcelableReply(parcel2, d);
                return true;
            // Code 12 destroys the click handler and returns no payload.
            case 12:
                clickHandler.destroy();
                parcel2.writeNoException();
                return true;
            case 13:
                VideoControllerDelegate r2 = adViewState.getVideoController();
                parcel2.writeNoException();
                ParcelUtil.writeInterface(parcel2, r2);
                return true;
            // Codes 14 to 16 each read a Bundle argument and call enforceFullyRead on the request
            // before acting on the bundle.
            case 14:
                Bundle bundle = (Bundle) ParcelUtil.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtil.enforceFullyRead(parcel);
                // Clicks and touch events go through the handler's delegate while holding the
                // handler's monitor, so they never interleave with each other.
                synchronized (clickHandler) {
                    clickHandler.delegate.performClick(bundle);
                }
                parcel2.writeNoException();
                return true;
            case 15:
                Bundle bundle2 = (Bundle) ParcelUtil.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtil.enforceFullyRead(parcel);
                // The boolean result of recording the impression is sent as an int: 1 for true, 0
                // for false.
                int o = clickHandler.recordImpression(bundle2) ? 1 : 0;
                parcel2.writeNoException();
                parcel2.writeInt(o);
                return true;
            case 16:
                Bundle bundle3 = (Bundle) ParcelUtil.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtil.enforceFullyRead(parcel);
                synchronized (clickHandler) {
                    clickHandler.delegate.reportTouchEvent(bundle3);
                }
                parcel2.writeNoException();
                return true;
            case 17:
                AdExtras s = adViewState.getAdChoicesInfo();
                parcel2.writeNoException();
                ParcelUtil.writeInterface(parcel2, s);
                return true;
            case 18:
                MediaContentInfo mediaContent;
                synchronized (adViewState) {
                    mediaContent = adViewState.mediaContent;
                }
                parcel2.writeNoException();
                ParcelUtil.writeInterface(parcel2, mediaContent);
                return true;
            case 19:
                String str2 = this.descriptor;
                parcel2.writeNoException();
                parcel2.writeString(str2);
                return true;
            // Unknown codes write nothing to the reply.
            default:
                return false;
        }
    }
}
