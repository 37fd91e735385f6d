/*
 * Reads a ChipData list from the fragment's arguments: kind 0 uses the languages key and any other
 * kind uses the dates key.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import de.calteto.android.ui_base.compose.ChipData;

import java.util.ArrayList;

public final class ChipListSupplier implements ComposeLambda2 {
   public final byte kind;
   public final ChipFilterFragment fragment;

   public ChipListSupplier(ChipFilterFragment fragment, byte kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      Fragment fragment = this.fragment;
      switch(kind) {
      case 0: {
         // requireArguments throws if the fragment has no arguments bundle.
         Bundle bundle = fragment.requireArguments();
         bundle.getClass();
         // The class loader must be set before reading so the ChipData parcelables can be
         // unmarshalled.
         bundle.setClassLoader(ChipData.class.getClassLoader());
         ArrayList list = BundleReader.getParcelableList(bundle, "BUNDLE_KEY_LANGUAGES", ChipData.class);
         // A null list fails here with NullPointerException rather than reaching the caller.
         list.getClass();
         return list;
      }
      default: {
         Bundle bundle = fragment.requireArguments();
         bundle.getClass();
         bundle.setClassLoader(ChipData.class.getClassLoader());
         ArrayList list = BundleReader.getParcelableList(bundle, "BUNDLE_KEY_DATES", ChipData.class);
         list.getClass();
         return list;
      }
      }
   }
}
