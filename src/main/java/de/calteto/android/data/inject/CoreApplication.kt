/*
 * Declares a single string constant, private to this file, in this package.
 */
package de.calteto.android.data.inject

private const val TAG = "CoreApplication"
