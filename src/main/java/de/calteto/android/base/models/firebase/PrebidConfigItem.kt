/*
 * Gson fills this pair from an entry's "type" and "enabled" keys; typeIdentifier is kept as a raw
 * string.
 */
package de.calteto.android.base.models.firebase

import com.google.gson.annotations.SerializedName

data class PrebidConfigItem(@SerializedName("type")
                            val typeIdentifier: String,

                            @SerializedName("enabled")
                            val enabled: Boolean)
