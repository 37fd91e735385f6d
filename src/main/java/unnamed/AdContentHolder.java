/*
 * Binder interface (it extends IInterface) for reading a native ad's text, price, rating, icon,
 * image and asset lists, media, video controller and two wrapped points, and for recording an
 * impression with a Bundle of extras.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface AdContentHolder extends IInterface {
   String getHeadline();

   void recordImpression(Bundle extras);

   AdChoicesInfo getAdChoices();

   String getBody();

   NativeImage getIcon();

   List getImages();

   NativeAdDelegate getMediaContent();

   double getStarRating();

   String getStore();

   VideoControllerHandle getVideoController();

   DynamicObjectWrapper getEndPoint();

   String getAdvertiser();

   List getAssets();

   String getCallToAction();

   DynamicObjectWrapper getStartPoint();

   String getPrice();
}
