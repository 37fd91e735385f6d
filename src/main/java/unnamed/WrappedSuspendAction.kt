/*
 * Runs a suspend action and returns its result. In mode 0, the action runs through useConnection
 * with a wrapped block. Any other mode runs it inside a transaction that this class begins and
 * ends by hand.
 */
package unnamed

class WrappedSuspendAction(private val mode: Byte, private val action: suspend () -> Any?, private val transaction: AppDatabase3) {
        suspend operator fun invoke(): Any? {
            return when (mode) {
                0.toByte() -> transaction.useConnection(false, WrappedSuspendBlock(0, null, action, transaction))
                else -> {
                    // Runs the action inside a transaction that is only marked successful when the action completes.
                    transaction.beginTransaction()

                    val result = try {
                        action.invoke()
                    } catch (e: Throwable) {
                        // The transaction is ended before the error is rethrown, so it is never
                        // left open and was never marked successful.
                        transaction.endTransaction()
                        throw e
                    }

                    try {
                        transaction.setTransactionSuccessful()
                    } catch (e: Throwable) {
                        transaction.endTransaction()
                        throw e
                    }

                    // This is reached only after the action and setTransactionSuccessful have both
                    // succeeded.
                    transaction.endTransaction()
                    result
                }
            }
        }
    }
