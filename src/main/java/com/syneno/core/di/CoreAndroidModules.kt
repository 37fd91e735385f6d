/*
 * Joins the common module with an environment module built from the given variables and logging
 * flag.
 */
package com.syneno.core.di

import com.syneno.core.data.models.EnvironmentVariables

fun coreModules(
    enableLogging: Boolean,
    environmentVariables: EnvironmentVariables,
) = coreCommonModule + environmentModule(environmentVariables, enableLogging)
