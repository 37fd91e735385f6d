/*
 * validate fails only when the feature is enabled with a blank manageUrl; a disabled config always
 * passes.
 */
package de.calteto.android.base.models.firebase

import com.google.gson.annotations.SerializedName

data class UtiqConfig(@SerializedName("enabled")
                      val enabled: Boolean,

                      @SerializedName("manageUrl")
                      val manageUrl: String) {

    fun validate(): Boolean = if (enabled) !manageUrl.isBlank() else true
}
