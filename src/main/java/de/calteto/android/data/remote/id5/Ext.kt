/*
 * Extra attributes for a Uid; toMap returns them as string-keyed map entries.
 */
package de.calteto.android.data.remote.id5

data class Ext(
    val linkType: Int,
    val pba: String,
) {
    fun toMap(): Map<String, Any> {
        return mapOf(
            "linkType" to linkType,
            "pba" to pba,
        )
    }
}
