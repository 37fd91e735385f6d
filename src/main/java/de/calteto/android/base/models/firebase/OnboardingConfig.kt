/*
 * Holds the onboarding switch and its list of screen definitions, filled by Gson from the
 * SerializedName keys and able to be flattened into an Android Parcel. isValid is the gate: it
 * requires enabled to be exactly true and at least one screen, and it logs why it fails.
 * writeToParcel and Creator.createFromParcel must mirror each other field by field. Each screen is
 * written by OnboardingScreenData's own writeToParcel and read back by its CREATOR, so a layout
 * change in either class must be made on both sides.
 */
package de.calteto.android.base.models.firebase

import android.os.Parcel
import android.os.Parcelable
import timber.log.Timber
import com.google.gson.annotations.SerializedName

data class OnboardingConfig(
    @SerializedName("enabled")
    val enabled: Boolean?,
    @SerializedName("screens")
    val screens: List<OnboardingScreenData>?,
) : Parcelable {

    val isValid: Boolean
        get() {
            // A null enabled counts as disabled, the same as false.
            if (enabled != true) {
                Timber.d("onboarding skipped, not enabled")
                return false
            }

            // Null and empty lists both fail; the screens' contents aren't checked here, so a list
            // of unusable screens still passes.
            if (screens?.size?.let { it > 0 } != true) {
                Timber.w("onboarding enabled but misconfigured with screens = %s", screens)
                return false
            }

            return true
        }

    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written behind a presence flag (0 = null, 1 = present)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (enabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (enabled) 1 else 0)
        }
        if (screens == null) {
            dest.writeInt(0)
            // A 0 flag alone marks a null list; the reader then skips count and items, so nothing
            // else may follow.
            return
        }
        dest.writeInt(1)
        dest.writeInt(screens.size)
        for (screen in screens) {
            screen.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<OnboardingConfig> {
        override fun createFromParcel(parcel: Parcel): OnboardingConfig {
            // Reads the flag, then the value, in the order writeToParcel wrote them; e.g. ints 1,0
            // yield false, and a lone 0 yields null.
            val enabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            var screens: ArrayList<OnboardingScreenData>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<OnboardingScreenData>(size)
                var i = 0
                // Reads exactly size screens, each consuming its own fields from the same parcel
                // in sequence.
                while (i != size) {
                    list.add(OnboardingScreenData.CREATOR.createFromParcel(parcel))
                    i++
                }
                screens = list
            }
            return OnboardingConfig(enabled, screens)
        }

        override fun newArray(size: Int): Array<OnboardingConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingConfig> = Creator()
    }
}
