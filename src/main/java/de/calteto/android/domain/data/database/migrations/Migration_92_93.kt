package de.calteto.android.domain.data.database.migrations

import androidx.room.migration.AutoMigrationSpec

/**
 * Upgrade from 92 to 93 with no body here; all behaviour comes from AutoMigrationSpec.
 */
class Migration_92_93 : AutoMigrationSpec
