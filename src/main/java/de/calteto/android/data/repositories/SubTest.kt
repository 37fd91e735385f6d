/*
 * Declares an empty subclass of Test with no members of its own.
 */
package de.calteto.android.data.repositories

class SubTest : Test()
