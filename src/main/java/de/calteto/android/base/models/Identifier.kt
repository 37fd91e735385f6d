package de.calteto.android.base.models

/**
 * Something that can be identified by SLUG
 */
interface Identifier {
    /**
     * The slug is the identifying value for implementers.
     */
    val slug: String
}
