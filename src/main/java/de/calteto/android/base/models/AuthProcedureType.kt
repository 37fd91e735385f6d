/*
 * Enum of procedure types keyed by string identifiers, which also serve as tracking names.
 */
package de.calteto.android.base.models

import unnamed.ScreenTrackable2

enum class AuthProcedureType(val identifier: String) : ScreenTrackable2 {
    PASSWORD("email"),
    GOOGLE("google"),
    APPLE("apple");

    override val trackingName = identifier

    companion object {
        /**
         * Exact, case-sensitive match; unknown identifiers yield null.
         */
        fun of(identifier: String): AuthProcedureType? {
            return AuthProcedureType.entries.find { it.identifier == identifier }
        }
    }
}
