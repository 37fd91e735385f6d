/*
 * Turns an input into a ValidationResult. InputRequest values are checked locally against
 * EMAIL_PATTERN after newlines are removed and the text is trimmed. InputRequestAlt values first
 * have their digit count checked against the field's length range, then are confirmed through api
 * with retries that wait longer each time. Every rejection returns InAppMessageStatus.
 */
package unnamed

import com.urbanairship.UALog
import kotlinx.coroutines.delay

class EmailValidator(agent: ChannelConfig) {

    private val api = ApiHolder(
       api = ChannelSubscriptionApi(agent, 4.toByte()),
        store = StateFlowFactory.create(InitialState)
    )

    init {
        agent.ensureReady()
    }

  suspend fun validate(input: CursorUtil): ValidationResult {
        awaitIdle()
        UALog.d { "Validating $input" }
        awaitIdle()

        val result = when (input) {
            is InputRequest -> {
                val clean = input.field.value
                    .replace("\n", "")
                    .trim()
                if (EMAIL_PATTERN.containsMatchIn(clean)) ValidatedInput(clean) else InAppMessageStatus
            }

            is InputRequestAlt -> retryCheck(input.field, input)
        }
        UALog.d { "Validation result for $input: $result" }
        return result
    }

    private suspend fun retryCheck(field: EventApi, request: InputRequestAlt): ValidationResult {
        val range = field.lengthRange
        val digits = field.value.filter { it.isDigit() }
        // Both bounds are inclusive, and only digits are counted. For example, "+1 (555) 0100"
        // counts 8 digits.
        if (range.min > digits.length || digits.length > range.max) {
            return InAppMessageStatus
        }

        var attempts = 0
        val maxAttempt = 2
        var attempt = 0
        while (true) {
            attempts++
            // Back off one more second with every retry
            if (attempt > 0) {
                delay(attempt * 1000L)
                UALog.d { "Retrying validation of $request, attempt $attempt" }
            }

            val response = api.requestValidation(field.value, field.sender.id)
            if (response.isClientError) {
                return InAppMessageStatus
            }

            val body = response.body
            if (response.isSuccessful && body != null) {
                return when (body) {
                    InvalidResponse -> InAppMessageStatus
                    is ValidResponse -> ValidatedInput(body.address)
                }
            }

            // && binds tighter than ||, so the loop stops when there is neither a server error nor
            // an error, or on the last attempt. With maxAttempt 2, at most three requests are
            // sent, with waits of 0s, 1s and 2s before them.
            if (!response.isServerError && response.error == null || attempt == maxAttempt) {
                UALog.e { "Validation of $request failed after $attempts attempts" }
                return InAppMessageStatus
            }
            attempt++
        }
    }

    companion object {
        private val EMAIL_PATTERN = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s.]+$")
    }
}
