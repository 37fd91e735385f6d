package unnamed

import com.syneno.core.error.UtiqError

/** The Utiq SDK's error for a user who opted out of Utiq (at the consent hub). */
class UtiqOptOutError(message: String, code: Long) : UtiqError(message, code)
