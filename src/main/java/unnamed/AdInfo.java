/*
 * Holds the identity of one ad request: its tag type, tag string, size and optional Prebid config
 * id. The constructor also derives a Prebid AdFormat from the tag type, once. Equality, hashing
 * and toString use only the four given values.
 */
package unnamed;

import org.prebid.mobile.api.data.AdFormat;

public final class AdInfo {

   public final AdTag adType;
   public final String adTag;
   public final AdSize2 adSize;
   public final String prebidConfigId;
   public final AdFormat adFormat;


   public AdInfo(AdTag adType, String adTag, AdSize2 adSize, String prebidConfigId) {
      super();
      this.adType = adType;
      this.adTag = adTag;
      this.adSize = adSize;
      this.prebidConfigId = prebidConfigId;
      AdFormat format = null;
      // The tags of display banners, of the full-screen interstitials and of the sponsored
      // placements, which have no Prebid format.
      switch(adType) {
      case DEFAULT:
      case DISPLAY:
      case DISPLAY_MY_RADIO:
      case EPISODE_DETAIL:
      case PODCAST_DETAIL:
      case SEARCH_TERMS:
         format = AdFormat.BANNER;
         break;
      case OVERLAY:
      case FULLSCREEN:
         format = AdFormat.INTERSTITIAL;
         break;
      case SPONSORED_DETAIL_STATION:
      case SPONSORED_DISCOVER_PODCAST:
         break;
      // Any other tag ends in Unreachable.fail followed by throw null, so construction never
      // completes for it.
      default:
         Unreachable.fail();
         throw null;
      }

      this.adFormat = format;
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal = true;
      if(this != other) {
         if(other instanceof AdInfo) {
            AdInfo info = (AdInfo)other;
            // adFormat is left out of the comparison because it is derived from adType, so equal
            // adTypes already imply equal formats. adTag is compared with equals on this side, so
            // it is expected to be non-null.
            if(this.adType != info.adType || !this.adTag.equals(info.adTag) || !PayloadUtils.objectsEqual(this.adSize, info.adSize) || !PayloadUtils.objectsEqual(this.prebidConfigId, info.prebidConfigId)) {
               equal = false;
            }
         } else {
            equal = false;
         }
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      // Folds adType, adTag and adSize.value with multiplier 31, matching the fields equals
      // compares; a null prebidConfigId adds 0.
      int hash = ((this.adType.hashCode() * 31 + this.adTag.hashCode()) * 31 + this.adSize.value.hashCode()) * 31;
      String configId = this.prebidConfigId;
      return hash + (configId == null ? 0 : configId.hashCode());
   }

   @Override
   public final String toString() {
      return "AdInfo(adType=" + this.adType + ", adTag=" + this.adTag + ", adSize=" + this.adSize + ", prebidConfigId=" + this.prebidConfigId + ')';
   }
}
