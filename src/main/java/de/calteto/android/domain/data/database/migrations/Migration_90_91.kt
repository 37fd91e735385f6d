package de.calteto.android.domain.data.database.migrations

import B3.a_2

/**
 * Upgrade from 90 to 91 with no body here; all behaviour comes from a_2.
 */
class Migration_90_91 : a_2
