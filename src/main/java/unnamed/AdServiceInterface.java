/*
 * Declares the operations of an ad service as an Android IInterface. Callers register listeners
 * and callbacks, load an ad with a request and a load callback, and show it through a wrapped
 * object. They can also query the service's state: load status, metadata, adapter class name, ad
 * info, video controller, ad unit id and timestamp.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.internal.ads.zzcdo;

public interface AdServiceInterface extends IInterface
{
    void setImmersiveMode(DynamicObject wrapper, boolean immersive);

    void setTimestamp(long timestamp);

    void setAdMetadataListener(AdMetadataListener listener);

    void setInAppPurchaseListener(zzcdo listener);

    void loadAd(zzm request, AdLoadCallback callback);

    void setImmersive(boolean immersive);

    void setAdListener(AdListenerCallbacks adListenerCallbacks);

    void loadInterstitialAd(zzm request, AdLoadCallback callback);

    void setOnPaidEventListener(PaidEventListener listener);

    /**
     * Takes the same DynamicObject wrapper type that setImmersiveMode takes.
     */
    void show(DynamicObject wrapper);

    void setFullScreenCallback(FullScreenCallback callback);

    Bundle getAdMetadata();

    boolean isLoaded();

    String getMediationAdapterClassName();

    AdInfo getAdInfo();

    VideoControllerBinder getVideoController();

    String getAdUnitId();

    long getTimestamp();
}
