package de.calteto.android.domain.data.database.migrations

import B3.a_2

/**
 * Upgrade from 92 to 93 with no body here; all behaviour comes from a_2.
 */
class Migration_92_93 : a_2
