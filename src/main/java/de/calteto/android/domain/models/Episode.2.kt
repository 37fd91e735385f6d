/*
 * Declares two shared top-level integer constants, 16,000 and 32,000.
 */
package de.calteto.android.domain.models

const val MAX_LENGTH_TITLE = 16_000
const val MAX_LENGTH_DESCRIPTION = 32_000
