package unnamed;

import org.prebid.mobile.api.data.AdFormat;

/**
 * Holds an ad request; adFormat is derived from adType and is null for the last three AdTag
 * values.
 */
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
      // This switch depends on AdTag declaration order, so reordering AdTag changes which format
      // each value maps to.
      switch(adType.ordinal()) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
         format = AdFormat.BANNER;
         break;
      case 9:
      case 10:
         format = AdFormat.INTERSTITIAL;
         break;
      case 11:
         format = AdFormat.VAST;
         break;
      case 12:
      case 13:
      case 14:
         break;
      default:
         PlayCore.noWhenBranchMatched();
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
            // adFormat is left out of the comparison because it follows from adType.
            if(this.adType != info.adType || !this.adTag.equals(info.adTag) || !ObjectsUtil.objectsEqual(this.adSize, info.adSize) || !ObjectsUtil.objectsEqual(this.prebidConfigId, info.prebidConfigId)) {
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
      // A null adSize would throw here, even though equals accepts null sizes.
      int hash = HashUtils.combine(HashUtils.combine(this.adType.hashCode() * 31, 31, this.adTag), 31, this.adSize.value);
      String configId = this.prebidConfigId;
      return hash + (configId == null ? 0 : configId.hashCode());
   }

   @Override
   public final String toString() {
      return "AdInfo(adType=" + this.adType + ", adTag=" + this.adTag + ", adSize=" + this.adSize + ", prebidConfigId=" + this.prebidConfigId + ')';
   }
}
