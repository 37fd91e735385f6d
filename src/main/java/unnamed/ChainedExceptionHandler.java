/*
 * Coroutine exception handler that first reports the exception through TypeUtil.report, passing a
 * tagged function over its scope and holder. It then forwards the exception to the handler stored
 * under SerializerDescriptor.KEY in the holder's context.
 */
package unnamed;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ChainedExceptionHandler extends ContextElementBase implements CoroutineExceptionHandler {
	public final ScopeHandle scope;
	public final HandlerHolder holder;

	public ChainedExceptionHandler(ScopeHandle scope, HandlerHolder ref) {
		super(SerializerDescriptor.KEY);
		this.scope = scope;
		this.holder = ref;
	}

	@Override
	public final void handleException(ExecutionContext coroutineContext, Throwable exception) {
		TypeUtil.report(exception, new TaggedFunction(this.scope, this.holder, (byte)21));
		CoroutineExceptionHandler exceptionhandler = (CoroutineExceptionHandler)this.holder.context.get(SerializerDescriptor.KEY);
		// With no handler in the holder's context, the exception is rethrown unchecked rather than
		// dropped.
		if (exceptionhandler == null) {
			throw sneakyThrow(exception);
		}
		exceptionhandler.handleException(coroutineContext, exception);
	}

	// Rethrows any throwable without having to declare it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
