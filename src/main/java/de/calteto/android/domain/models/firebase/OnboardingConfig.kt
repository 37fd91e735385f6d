package de.calteto.android.domain.models.firebase

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * This class represents the remote config configuration parameter for onboarding.
 * It holds a boolean to enable the onboarding as well as a list of screen configurations to use.
 */
data class OnboardingConfig (
    @SerializedName("enabled")
    val enabled: Boolean?,

    /**
     * List of the onboarding screens. In order to get the list, use the getter!
     *
     * If anything is off (corrupted) pass null. This will validate as false and thus the
     * onboarding will simply never run.
     *
     * Values which are simply mismatching the known screens are validated as false, but
     * if the list only has those corrupted params, the onboarding will also be deactivated.
     *
     * So be careful with the JSON from FirebaseRC, for onboarding to be working properly!
     */
    @SerializedName("screens")
    private val _screens: MutableList<OnboardingScreen>?
) : Parcelable {

    /**
     * Get the screens but remove prime ones.
     *
     * @param forbidPrime if true, the prime screens are filtered, false returns the full screen list
     * @return the screen list either with prime or without
     */
    fun getScreens(forbidPrime: Boolean): List<OnboardingScreen> {
        if (forbidPrime) {
            // This mutates the stored list, so prime screens stay removed for later calls even
            // with forbidPrime false.
            _screens!!.removeAll { it.type == OnboardingScreenType.PRIME }
        }

        // Throws if screens was null; call only after validate has returned true.
        return _screens!!
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading flag distinguishes null from false, so enabled takes one int when null and two
        // otherwise.
        if (enabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (enabled) 1 else 0)
        }

        // Same presence flag, then the count, then each screen in order; createFromParcel must
        // read in exactly this order.
        if (_screens == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(_screens.size)
            _screens.forEach { it.writeToParcel(dest, flags) }
        }
    }

    class Creator : Parcelable.Creator<OnboardingConfig> {
        override fun createFromParcel(parcel: Parcel): OnboardingConfig {
            // Reads the presence flag first; the second int is consumed only when the flag is
            // nonzero, mirroring writeToParcel.
            val enabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val screens = if (parcel.readInt() == 0) null else {
                val count = parcel.readInt()
                // The list is mutable because validate and getScreens remove entries in place.
                ArrayList<OnboardingScreen>(count).also { list ->
                    repeat(count) {
                        val screen = OnboardingScreen.CREATOR.createFromParcel(parcel)
                        list.add(screen)
                    }
                }
            }

            return OnboardingConfig(enabled, screens)
        }

        override fun newArray(size: Int): Array<OnboardingConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object{
        /**
         * Validator method to test the provided config. If any of the dependencies is missing or invalid,
         * the method will return false, otherwise true.
         *
         * It will also remove invalid screen configurations from the internal list and thus
         * self-correct its configuration.
         *
         * @param config the [OnboardingConfig] to validate
         * @param hasLocationPermission user has already given location permission or not
         * @param hasNotificationPermission user has already given notification permission or not
         * @return true if valid and false otherwise
         */
        fun validate(
            config: OnboardingConfig?,
            hasLocationPermission: Boolean,
            hasNotificationPermission: Boolean
        ): Boolean {
            // A null enabled value counts as disabled.
            if (config == null || config.enabled != true) {
                Logger.d("onboarding skipped, not enabled")
                return false
            }

            // check for pre-existing permissions
            if (hasLocationPermission) {
                Logger.d("User already gave location permission, screen removed")
                config._screens?.removeAll { screen -> screen.type == OnboardingScreenType.LOCATION }
            }

            // The notification screen is also dropped when the runtime permission is not
            // supported, even without the permission granted.
            if (hasNotificationPermission || !isRuntimeNotificationPermissionSupported()) {
                Logger.d("Runtime notification permission not supported, screen removed")
                config._screens?.removeAll { screen -> screen.type == OnboardingScreenType.NOTIFICATIONS }
            }

            // remove unsupported screen configs
            config._screens?.removeAll { screen -> !(screen.isKnown && screen.isEnabledAndValid) }

            // Checked after all removals, so a list holding only unknown, disabled or already
            // granted screens disables onboarding.
            if (config._screens.isNullOrEmpty()) {
                Logger.w("onboarding enabled but misconfigured with screens = %s", config._screens)
                return false
            }

            return true
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingConfig> = Creator()

    }
}
