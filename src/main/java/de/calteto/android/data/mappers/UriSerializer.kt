/*
 * Declares only an empty class that holds no state or logic.
 */
package de.calteto.android.data.mappers

class UriSerializer
