/*
 * Lists the three API modes; each id equals its constant's name.
 */
package de.calteto.android.base.consts.api

import de.calteto.android.base.models.Identifiable

/**
 * Available API modes
 */
enum class ApiMode(override val id: String) : Identifiable<String>
{
    TEST("TEST"), BETA("BETA"), PROD("PROD")
}
