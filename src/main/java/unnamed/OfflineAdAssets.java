/*
 * Value object for an offline ad's advertiser name, image URL and icon. imageUrl is required,
 * while name and icon may be null. equals, hashCode and toString all follow the same null rules: a
 * null name or icon equals only null and hashes as 0.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class OfflineAdAssets {
   public final String advertiserName;
   public final String imageUrl;
   public final Drawable icon;

   public OfflineAdAssets(String advertiserName, String imageUrl, Drawable icon) {
      this.advertiserName = advertiserName;
      // A null imageUrl stops construction, so later methods can call imageUrl's methods without
      // null checks.
      if (imageUrl == null) {
         ErrorReporter.throwNullPointer("Null imageUrl");
         // If the reporter were to return, throwing null still raises a NullPointerException, so
         // the object is never built.
         throw null;
      } else {
         this.imageUrl = imageUrl;
         this.icon = icon;
      }
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal;
      if (other == this) {
         return true;
      } else if (other instanceof OfflineAdAssets) {
         OfflineAdAssets that = (OfflineAdAssets)other;
         String name = this.advertiserName;
         if (name == null) {
            if (that.advertiserName == null) {
               equal = true;
            } else {
               equal = false;
            }
         } else {
            equal = name.equals(that.advertiserName);
         }

         // Fields are checked in order: name, then URL, then icon. Any mismatch falls through to
         // the false result below.
         if (equal && this.imageUrl.equals(that.imageUrl)) {
            Drawable ownIcon = this.icon;
            Drawable otherIcon = that.icon;
            if (ownIcon == null) {
               if (otherIcon == null) {
                  return true;
               }
            } else if (ownIcon.equals(otherIcon)) {
               return true;
            }
         }

         equal = false;
      } else {
         equal = false;
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      String name = this.advertiserName;
      int result;
      if (name == null) {
         result = 0;
      } else {
         result = name.hashCode();
      }

      // Fields are combined with XOR and the multiplier 1000003, with overflow wrapping. For
      // example, a null name gives (0 ^ 1000003) * 1000003, and that product is XORed with the URL
      // hash.
      result = (result ^ 1000003) * 1000003 ^ this.imageUrl.hashCode();
      Drawable iconValue = this.icon;
      int iconHash;
      if (iconValue == null) {
         iconHash = 0;
      } else {
         iconHash = iconValue.hashCode();
      }

      return result * 1000003 ^ iconHash;
   }

   @Override
   public final String toString() {
      String iconText = String.valueOf(this.icon);
      String name = this.advertiserName;
      int nameLength = String.valueOf(name).length();
      int iconLength = iconText.length();
      int urlLength = this.imageUrl.length();
      // The initial capacity is the lengths of the three texts plus 42, 7 and 1. Here 42 is the
      // 31-character prefix plus the 11-character ", imageUrl=", 7 is ", icon=" and 1 is the
      // closing brace. A null name counts as the four characters of "null".
      StringBuilder builder = new StringBuilder(nameLength + 42 + 7 + iconLength + 1 + urlLength);
      StringBuilderUtils.appendAll(builder, "OfflineAdAssets{advertiserName=", name, ", imageUrl=", this.imageUrl);
      return BundleCompat.n(builder, ", icon=", iconText, "}");
   }
}
