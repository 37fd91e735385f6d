package de.calteto.android.domain.data.database.migrations

import androidx.room.migration.AutoMigrationSpec

/**
 * Upgrade from 90 to 91 with no body here; all behaviour comes from AutoMigrationSpec.
 */
class Migration_90_91 : AutoMigrationSpec
