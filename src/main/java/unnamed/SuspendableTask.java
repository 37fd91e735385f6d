/*
 * A closeable task contract whose execute runs a two-argument block under a continuation, with a
 * flag that asks for a restart.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public interface SuspendableTask extends AutoCloseable {
	Object execute(boolean restart, Function2 block, ContinuationImpl continuation);
}
