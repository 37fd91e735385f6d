/*
 * Lets callers read enabled on a nullable config, treating a missing config as disabled.
 */
@file:JvmName("UtiqConfigKt")

package de.calteto.android.base.models.firebase

val UtiqConfig?.isEnabled
    inline get() = this?.enabled ?: false
