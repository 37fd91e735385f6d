/*
 * Bundles a RepoKey with an optional limit and an optional dependency, which may be a Location or
 * a String, into one request descriptor built through the of factories. Its string key is the
 * key's asStringKey, followed by an underscore and the dependency text when a dependency is set.
 * The numeric key is that string's hashCode. Equality and hashing compare key, limit and
 * dependency, but neither derived key includes the limit.
 */
package de.calteto.android.domain.data.packets

import android.location.Location

import java.util.Objects

import qb.CoordinateFormatter

open class RepoData<K : RepoKey> protected constructor(
    val key: K,
    val limit: Int?,
    val dependency: Any?
) {

    private fun keyFromAnyDependency(key: String, dependency: Any?): String {
        if (dependency == null) {
            return key
        }

        if (dependency is Location) {
            val latStr = CoordinateFormatter.format(dependency.latitude, dependency.longitude)
            return keyFromStringDependency(key, latStr)
        }
        if (dependency is String) {
            return keyFromStringDependency(key, dependency)
        }
        // Any other non-null type, such as an Int, throws, so only String and Location
        // dependencies give a usable key.
        throw IllegalArgumentException("Unknown dependency type [$dependency]")
    }

    private fun keyFromStringDependency(key: String, entityDependency: String): String {
        return key + "_" + entityDependency
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Classes must match exactly, so a subclass never equals a base RepoData with the same
        // fields.
        if (other == null || javaClass != other.javaClass) return false
        val data: RepoData<*> = other as RepoData<*>
        return key == data.key && limit == data.limit && dependency == data.dependency
    }

    override fun hashCode(): Int {
        return Objects.hash(key, limit, dependency)
    }

    override fun toString(): String {
        return "RepoData(${uniqueNumericKey()}){" +
            "mKey=${key}, " +
            "mLimit=${limit}, " +
            "mDependency=${dependency}" +
            "}"
    }

    /**
     * This value is a 32-bit Int hash widened to Long, so two different string keys can share one
     * numeric key.
     */
    fun uniqueNumericKey(): Long = uniqueStringKey().hashCode().toLong()

    fun uniqueStringKey(): String = keyFromAnyDependency(key.asStringKey(), dependency)

    companion object {
        /**
         * Returns a RepoData that can be used to get an empty Result object
         */
        fun empty() = RepoData.of(EmptyKey())

        @JvmStatic
        fun <K : RepoKey> of(key: K, limit: Int?, dependency: Any?): RepoData<K> =
            RepoData(key, limit, dependency)

        @JvmStatic
        fun <K : RepoKey> of(key: K, limit: Int?): RepoData<K> = of(key, limit, null)

        @JvmStatic
        fun <K : RepoKey> of(key: K, dependency: Any?): RepoData<K> = of(key, null, dependency)

        @JvmStatic
        fun <K : RepoKey> of(key: K): RepoData<K> = of(key, null, null)
    }

    // Key of the "empty" RepoData returned by empty()
    class EmptyKey : RepoKey {
        override fun asStringKey(): String = "empty"
        override fun hasApiInterest() = false

        override fun toString() = "EmptyKey{}"
    }
}
