/*
 * Adapts ad SDK callbacks to three kinds of owner, chosen by the kind byte. Kind 0 serves an
 * AdViewController: it logs each event with the controller's adType and, on load, resizes the view
 * and attaches it to the binder's AdFragment. On failure it notifies the binder. Kind 1 serves an
 * AbstractRequest: it logs the event and, on failure, notifies the request's callback. Any other
 * kind serves an AdFailureRelay, which only receives failures. All other callbacks do nothing for
 * that kind.
 */
package unnamed;

import android.widget.FrameLayout;

import java.util.Objects;

import org.prebid.mobile.addendum.AdViewUtils;

public final class AdEventListener extends AdEventBase {
   /**
    * Decides how every callback casts owner, so kind and owner type must match. A mismatch
    * surfaces as a ClassCastException in the first callback that casts.
    */
   public final byte kind;
   public final Object owner;

   public AdEventListener(AdComponent owner, byte kind) {
      super();
      this.kind = kind;
      this.owner = owner;
   }

   /**
    * Kind is fixed at 2 so that only the default branches run. A null relay fails here rather than
    * at the first failure.
    */
   public AdEventListener(AdFailureRelay relay) {
      super();
      this.kind = 2;
      Objects.requireNonNull(relay);
      this.owner = relay;
   }

   @Override
   public void onAdClosed() {
      switch(this.kind) {
      case 0: {
         Logger2 logger = Log2.tree;
         AdTag adType = ((AdViewController)this.owner).adType;
         // adType is a late-set field. Any callback that arrives before the controller assigns it
         // throws through throwUninitialized instead of logging null.
         if (adType == null) {
            ObjectsUtil.throwUninitialized("adType");
            throw null;
         }

         logger.debug("onAdClosed for [%s] called", adType);
         return;
      }
      default:
         return;
      }
   }

   @Override
   public final void onAdFailedToLoad(AdLoadError error) {
      byte kind = this.kind;
      Object owner = this.owner;
      switch(kind) {
      case 0:
         error.getClass();
         AdViewController controller = (AdViewController)owner;
         AdTag adType = controller.adType;
         if (adType == null) {
            ObjectsUtil.throwUninitialized("adType");
            throw null;
         }

         // Reports the error together with the ad type before the binder reacts to the failed
         // load.
         gd4.w(error, adType);
         controller.binder.onLoadFailed();
         return;
      case 1:
         error.getClass();
         int code = error.code;
         // Only error code 3 is logged at debug level without details. Every other code is a
         // warning that also includes error.toString().
         if (code == 3) {
            Log2.tree.debug("onAdFailedToLoad called with: errorCode = [%s]", AdErrorCodes.describe(code));
         } else {
            Logger2 logger = Log2.tree;
            String codeName = AdErrorCodes.describe(code);
            String details = error.toString();
            logger.warn("onAdFailedToLoad called with: errorCode = [%s] [%s]", codeName, details);
         }

         RequestCallback callback = ((AbstractRequest)owner).config;
         // With no callback configured, a failure for kind 1 is only logged.
         if (callback != null) {
            callback.onFailed();
         }
         return;
      // Any other kind, including the 2 set by the relay constructor, wraps the error and hands it
      // to the relay.
      default:
         ((AdFailureRelay)owner).deliver(AdFailureRelay.wrapError(error));
      }
   }

   @Override
   public void onAdImpression() {
      byte kind = this.kind;
      Object owner = this.owner;
      switch(kind) {
      case 0:
         Logger2 logger = Log2.tree;
         AdTag adType = ((AdViewController)owner).adType;
         if (adType != null) {
            logger.debug("onAdImpression for [%s] called", adType);
            return;
         }

         ObjectsUtil.throwUninitialized("adType");
         throw null;
      // Kind 1 logs the impression at info level and then falls into the empty default.
      case 1:
         Log2.tree.info("onAdImpression recorded");
      default:
      }
   }

   @Override
   public void onAdLoaded() {
      switch(this.kind) {
      case 0: {
         AdViewController controller = (AdViewController)this.owner;
         BannerView adView = controller.adView;
         Logger2 logger = Log2.tree;
         AdTag adType = controller.adType;
         if (adType == null) {
            ObjectsUtil.throwUninitialized("adType");
            throw null;
         }

         String description;
         // A null adView is logged as "null", and the attach steps below are skipped.
         if (adView == null) {
            description = "null";
         } else {
            int width = adView.getWidth();
            int height = adView.getHeight();
            String adUnitId = adView.getAdUnitId();
            BannerSize adSize = adView.getAdSize();
            boolean attachedToWindow = adView.isAttachedToWindow();
            boolean shown = adView.isShown();
            // Builds a one-line dump of the view's size, ad unit id, ad size, window attachment
            // and visibility for the debug log.
            description = StringBuilders.appendPair(width, height, "AdView{width='", "', height='", "").append(adUnitId)
                  .append("', adSize='").append(adSize).append("', isAttachedToWindow='")
                  .append(attachedToWindow).append("', isShown='").append(shown).append("'}").toString();
         }

         logger.debug("onAdLoaded for [%s], current adView: [%s]", adType, description);
         // The order is: register the Prebid size callback, tell the binder the load succeeded,
         // add the view to the fragment's container, then mark the fragment as shown.
         if (adView != null) {
            // Only checks that sizeResolver is non-null; it is not otherwise used here.
            controller.sizeResolver.getClass();
            AdViewUtils.a(adView, new PrebidSizeCallback((byte)0, adView));
            AdViewBinder binder = controller.binder;
            binder.getClass();
            // binder.host must be an AdFragment with adType set, and the check runs twice around
            // onLoadSucceeded. Its binding must also be non-null, and the container must be a
            // FrameLayout.
            AdFragment fragment = (AdFragment)binder.host;
            AdTag fragmentAdType = fragment.adType;
            if (fragmentAdType == null) {
               ObjectsUtil.throwUninitialized("adType");
               throw null;
            }

            logger.verbose("onAdLoaded called with: adType = [%s]", fragmentAdType);
            binder.onLoadSucceeded();
            LayoutBinding binding = fragment.binding;
            binding.getClass();
            ((FrameLayout)binding.container).addView(adView);
            AdTag shownAdType = fragment.adType;
            if (shownAdType == null) {
               ObjectsUtil.throwUninitialized("adType");
               throw null;
            }

            logger.verbose("onAdLoaded showing view for adType = [%s]", shownAdType);
            fragment.setAdShown(true);
         }
         return;
      }
      default:
         return;
      }
   }

   @Override
   public void onAdOpened() {
      switch(this.kind) {
      case 0: {
         Logger2 logger = Log2.tree;
         AdViewController controller = (AdViewController)this.owner;
         AdTag adType = controller.adType;
         if (adType == null) {
            ObjectsUtil.throwUninitialized("adType");
            throw null;
         }

         logger.debug("onAdOpened for [%s] called", adType);
         AdViewBinder binder = controller.binder;
         binder.getClass();
         // The fragment's adType is checked as well as the controller's, so either being unset
         // throws.
         AdTag fragmentAdType = ((AdFragment)binder.host).adType;
         if (fragmentAdType == null) {
            ObjectsUtil.throwUninitialized("adType");
            throw null;
         }

         logger.verbose("onAdOpened called with adType = [%s]", fragmentAdType);
         return;
      }
      default:
         return;
      }
   }

   @Override
   public void onAdClicked() {
      byte kind = this.kind;
      Object owner = this.owner;
      switch(kind) {
      case 0:
         Logger2 logger = Log2.tree;
         AdTag adType = ((AdViewController)owner).adType;
         if (adType != null) {
            logger.debug("onAdClicked for [%s] called", adType);
            return;
         }

         ObjectsUtil.throwUninitialized("adType");
         throw null;
      // Kind 1 only logs the click; other kinds ignore it.
      case 1:
         Log2.tree.info("onAdClicked recorded");
      default:
      }
   }
}
