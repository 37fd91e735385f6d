package de.calteto.android.base.data.entities.firebase

import de.calteto.android.base.consts.PlayableType
import timber.log.Timber
import com.google.gson.annotations.SerializedName

/**
 * Entity for highlights, referencing either stations or podcasts.
 */
data class HighlightsEntity(
        @field:SerializedName("name") private val rawName: String? = null,
        @field:SerializedName("systemName") private val rawSystemName: String? = null,
        @field:SerializedName("startDate") val startDate: String? = null,
        @field:SerializedName("expirationDate") val expirationDate: String? = null,
        @field:SerializedName("stations") val stations: List<String>? = null,
        @field:SerializedName("podcasts") val podcasts: List<String>? = null
                      )
{
    /**
     * Returns the name, falling back to the system name when the name is null or empty.
     */
    val name: String?
        get() {
            // An empty name counts as absent too, so "" falls back to the system name.
            if (rawName.isNullOrEmpty()) {
                return rawSystemName
            }
            return rawName
        }

    /**
     * Returns the system name, falling back to the name when the system name is null or empty.
     */
    val systemName: String?
        get() {
            // This mirrors name: each field falls back to the other, so both are null only when
            // neither is set.
            if (rawSystemName.isNullOrEmpty()) {
                return rawName
            }
            return rawSystemName
        }

    /**
     * Returns the list of stations for station highlights, otherwise the list of podcasts
     */
    val playables: List<String>
        get() = if (type == PlayableType.STATION) stations!! else podcasts!!

    /**
     * Returns the type of this entity. Stations take precedence over podcasts.
     * When *no* list is set, null will be returned.
     */
    val type: PlayableType?
        get() {
            // An empty list counts as unset, so a highlight with two empty lists has no type.
            if (stations.isNullOrEmpty() && podcasts.isNullOrEmpty()) {
                Timber.e("Trying to access type of an invalid highlight")
                return null
            }

            // Stations win when both lists are non-empty, so the podcasts are ignored in that
            // case.
            return if (!stations.isNullOrEmpty()) {
                PlayableType.STATION
            } else {
                PlayableType.PODCAST
            }
        }

    /**
     * This compares the raw fields rather than the fallback getters, so a name-only entity and a
     * systemName-only entity with the same text are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HighlightsEntity) return false

        if (rawName != other.rawName) return false
        if (rawSystemName != other.rawSystemName) return false
        if (startDate != other.startDate) return false
        if (expirationDate != other.expirationDate) return false
        if (stations != other.stations) return false
        if (podcasts != other.podcasts) return false

        return true
    }

    /**
     * This hashes the same six raw fields that equals compares, keeping the two consistent.
     */
    override fun hashCode(): Int {
        var result = rawName?.hashCode() ?: 0
        result = 31 * result + (rawSystemName?.hashCode() ?: 0)
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (expirationDate?.hashCode() ?: 0)
        result = 31 * result + (stations?.hashCode() ?: 0)
        result = 31 * result + (podcasts?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HighlightsEntity(name=$rawName, systemName=$rawSystemName, startDate=$startDate, " +
                "expirationDate=$expirationDate, stations=$stations, podcasts=$podcasts)"
    }

}
