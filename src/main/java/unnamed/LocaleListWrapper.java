/*
 * Value wrapper around an android.os.LocaleList; equality, hash and text all delegate to the
 * wrapped list, so equal lists give equal wrappers.
 */
package unnamed;

import android.os.LocaleList;

public final class LocaleListWrapper {
   public final LocaleList localeList;

   public LocaleListWrapper(LocaleList localeList) {
      this.localeList = localeList;
   }

   /**
    * Assumes other is a non-null LocaleListWrapper and compares the two wrapped lists.
    */
   public boolean equals(Object other) {
      return this.localeList.equals(((LocaleListWrapper)other).localeList);
   }

   public int hashCode() {
      return this.localeList.hashCode();
   }

   public String toString() {
      return this.localeList.toString();
   }
}
