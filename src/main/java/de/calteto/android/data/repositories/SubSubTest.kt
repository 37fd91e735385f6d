/*
 * Declares an empty class that extends Test directly and adds no members.
 */
package de.calteto.android.data.repositories

class SubSubTest : Test()
