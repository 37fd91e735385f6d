/*
 * Immutable holder for four notification flags. Equality, hashing and the printed form all derive
 * from the same four fields.
 */
package unnamed;

import java.util.Objects;

public final class PushNotificationStatus {
   public final boolean isUserNotificationsEnabled;
   public final boolean isPushPermissionGranted;
   public final boolean isPushPrivacyFeatureEnabled;
   public final boolean isPushTokenRegistered;

   public PushNotificationStatus(boolean isUserNotificationsEnabled, boolean isPushPermissionGranted, boolean isPushPrivacyFeatureEnabled, boolean isPushTokenRegistered) {
      this.isUserNotificationsEnabled = isUserNotificationsEnabled;
      this.isPushPermissionGranted = isPushPermissionGranted;
      this.isPushPrivacyFeatureEnabled = isPushPrivacyFeatureEnabled;
      this.isPushTokenRegistered = isPushTokenRegistered;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Comparison uses the exact runtime class, so null or any other type returns false before
         // the cast.
         Class otherClass = other != null ? other.getClass() : null;
         if (!PushNotificationStatus.class.equals(otherClass)) {
            return false;
         } else {
            PushNotificationStatus it = (PushNotificationStatus)other;
            // All four flags must match; there is no partial equality.
            return this.isUserNotificationsEnabled == it.isUserNotificationsEnabled && this.isPushPermissionGranted == it.isPushPermissionGranted && this.isPushPrivacyFeatureEnabled == it.isPushPrivacyFeatureEnabled && this.isPushTokenRegistered == it.isPushTokenRegistered;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Boxes the four booleans into Objects.hash, so equal statuses always hash alike, in line
      // with equals.
      return Objects.hash(this.isUserNotificationsEnabled, this.isPushPermissionGranted, this.isPushPrivacyFeatureEnabled, this.isPushTokenRegistered);
   }

   @Override
   public final String toString() {
      // Lists every field by name, for example
      // "PushNotificationStatus(isUserNotificationsEnabled=true, ...)".
      return "PushNotificationStatus(isUserNotificationsEnabled=" + this.isUserNotificationsEnabled + ", isPushPermissionGranted=" + this.isPushPermissionGranted + ", isPushPrivacyFeatureEnabled=" + this.isPushPrivacyFeatureEnabled + ", isPushTokenRegistered=" + this.isPushTokenRegistered + ")";
   }
}
