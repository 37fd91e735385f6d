/*
 * Names the Room database file and its current schema version.
 */
package de.calteto.android.domain.data.database

const val RADIONET_DB_NAME = "radionet-db"
const val RADIONET_DB_VERSION = 93
