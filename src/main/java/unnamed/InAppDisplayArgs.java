/*
 * Holds everything needed to show an in-app message: display content, cached assets, display
 * listener, action runner and extras. equals compares all five fields null-tolerantly. hashCode
 * and toString combine them in the order content, assets, listener, extras, runner.
 */
package unnamed;

import com.urbanairship.android.layout.assets.AirshipCachedAssets;
import com.urbanairship.iam.content.InAppMessageDisplayContent;

public final class InAppDisplayArgs {
   public final AirshipCachedAssets assets;
   public final InAppMessageDisplayContent displayContent;
   public final ImaLoaderHolder displayListener;
   public final MessageActionRunner actionRunner;
   public final fd5 extras;

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         boolean equal;
         if (!(other instanceof InAppDisplayArgs)) {
            equal = false;
         } else {
            InAppDisplayArgs args = (InAppDisplayArgs)other;
            // Every field is compared with objectsEqual, so nulls are matched safely here.
            equal = ObjectsUtil.objectsEqual(this.displayContent, args.displayContent) && ObjectsUtil.objectsEqual(this.assets, args.assets) && ObjectsUtil.objectsEqual(this.displayListener, args.displayListener) && ObjectsUtil.objectsEqual(this.extras, args.extras) && ObjectsUtil.objectsEqual(this.actionRunner, args.actionRunner);
         }

         return equal;
      }
   }

   @Override
   public final int hashCode() {
      // hashCode calls displayContent, displayListener and actionRunner directly, so those three
      // must be non-null. Assets and extras count as 0 when null.
      int hash = this.displayContent.hashCode() * 31;
      AirshipCachedAssets assets = this.assets;
      int extrasHash = 0;
      // The result is (((c*31 + a)*31 + l)*31 + e)*31 + r. With every part equal to 1, this gives
      // 954305.
      hash = (hash + (assets == null ? 0 : assets.hashCode())) * 31 + this.displayListener.hashCode();
      fd5 extras = this.extras;
      if (extras != null) {
         // The extras hash uses its wrapped field a, not extras.hashCode().
         extrasHash = extras.a.hashCode();
      }

      return this.actionRunner.hashCode() + (hash * 31 + extrasHash) * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("InAppDisplayArgs(displayContent=");
      builder.append(this.displayContent);
      builder.append(", assets=");
      builder.append(this.assets);
      builder.append(", displayListener=");
      builder.append(this.displayListener);
      builder.append(", extras=");
      builder.append(this.extras);
      builder.append(", actionRunner=");
      builder.append(this.actionRunner);
      builder.append(')');
      return builder.toString();
   }

   /**
    * The parameter order differs from the field declaration order, and positional callers must
    * follow this constructor.
    */
   public InAppDisplayArgs(InAppMessageDisplayContent displayContent, AirshipCachedAssets assets, ImaLoaderHolder displayListener, fd5 extras, MessageActionRunner actionRunner) {
      this.displayContent = displayContent;
      this.assets = assets;
      this.displayListener = displayListener;
      this.extras = extras;
      this.actionRunner = actionRunner;
   }
}
