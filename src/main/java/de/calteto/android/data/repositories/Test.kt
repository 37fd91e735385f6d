/*
 * Declares an empty open base class, so that SubTest and SubSubTest can extend it.
 */
package de.calteto.android.data.repositories

open class Test
