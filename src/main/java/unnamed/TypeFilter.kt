package unnamed

import de.calteto.android.base.consts.PlayableType

/**
 * Key of the user's favorite stations or podcasts: answered by the database only (the favorites
 * sync brings them from the API).
 */
data class TypeFilter(val type: PlayableType) : Dependency {
    override fun id(): String = type.name

    override fun hasApiInterest(): Boolean = false
}
