/*
 * Runs an image request as a coroutine and draws whatever painter the latest request state
 * carries. The request is launched from onRemembered, or from setRequest while remembered, and
 * scope must be assigned before the first launch. Each new state goes through updateState: it is
 * transformed, stored in stateHolder, and its painter is published to painterState, which onDraw
 * and getIntrinsicSize read. Remember, forget and abandon events are forwarded to the inner
 * painter when it implements RememberListener, and the running job is cancelled when the painter
 * is forgotten or abandoned.
 */
package unnamed;

import android.os.Trace;

/**
 * Painter that runs an image request asynchronously and renders the resulting painter.
 */
public final class AsyncPainter extends ErrorSource implements RememberListener {

  /**
   * Holds the latest transformed state, starting at EmptyState; updateState reads the old value
   * here before it writes the new one, and derivedState is a read-only view of it.
   */
  public final ValueFlow stateHolder;
  public final ReadOnlyFlow derivedState;
  /**
   * Starts as null, so until a state arrives onDraw draws nothing and getIntrinsicSize falls back
   * to its constant.
   */
  public final SnapshotValue painterState = androidx.compose.runtime.e.e(null);

  // Managed state.
  public CoroutineScope4 scope;
  public float alpha = 1.0f;
  /**
   * Holds the value given to applyColorFilter; onDraw passes it as the last argument of the inner
   * painter's draw.
   */
  public ColorFilterSpec alignment;
  /**
   * Read by buildRequest to choose between FitMode.FILL and FitMode.FIT when the request defines
   * no scale.
   */
  public ScaleMode contentScale = ScaleModes.FIT;
  /**
   * onDraw overwrites this with the draw scope's size; getIntrinsicSize reports the inner
   * painter's size instead.
   */
  public long intrinsicSize = 9205357640488583168L;


  /**
   * Set from the constructor's request; setRequest changes it only while its value is null.
   */
  public final ValueFlow requestState;
  public RequestInput request;
  /**
   * The running request job; launchRequest replaces it, and it is cancelled and cleared on forget,
   * on abandon and when the request is set to null.
   */
  public Job2 job;


  /**
   * Lets setRequest relaunch at once; while it is false, a new request waits for onRemembered.
   */
  public boolean isRemembered;
  public UnaryFunction onState;
  public AbstractRequestListener requestListener;
  /**
   * Applied to every state in updateState before the state is stored or passed to onState.
   */
  public UnaryFunction transform = AsyncPainter.DEFAULT_TRANSFORM;

  public AsyncPainter(RequestInput request) {
    this.request = request;
    this.requestState = StateFlowFactory.create(request);
    this.stateHolder = StateFlowFactory.create(EmptyState.INSTANCE);
    this.derivedState = AbstractResult.readOnly(this.stateHolder);
  }

  @Override
  public final void onRemembered() {
    // The finally block closes the trace section even if launchRequest throws because scope is
    // unset.
    Trace.beginSection("AsyncImagePainter.onRemembered");
    try {
      ErrorSource painter = getPainter();
      RememberListener rememberable =
          painter instanceof RememberListener ? (RememberListener) painter : null;
      if (rememberable != null) rememberable.onRemembered();

      // Launch the image request.
      launchRequest();
      // Set only after launchRequest returns, so a failed launch leaves the painter marked as not
      // remembered.
      isRemembered = true;
    } finally {
      Trace.endSection();
    }
  }

  @Override
  public final void onForgotten() {
    // Cancelling and clearing the job lets a later launchRequest start without a stale reference.
    Job2 job = this.job;
    if (job != null) job.cancel(null);
    this.job = null;

    ErrorSource painter = getPainter();
    RememberListener rememberable =
        painter instanceof RememberListener ? (RememberListener) painter : null;
    if (rememberable != null) rememberable.onForgotten();

    isRemembered = false;
  }

  @Override
  public final void onAbandoned() {
    Job2 job = this.job;
    if (job != null) job.cancel(null);
    this.job = null;

    ErrorSource painter = getPainter();
    RememberListener rememberable =
        painter instanceof RememberListener ? (RememberListener) painter : null;
    if (rememberable != null) rememberable.onAbandoned();

    isRemembered = false;
  }

  @Override
  public final boolean applyAlpha(float alpha) {
    this.alpha = alpha;
    return true;
  }

  @Override
  public final boolean applyColorFilter(ColorFilterSpec colorFilter) {
    this.alignment = colorFilter;
    return true;
  }

  @Override
  public final long getIntrinsicSize() {
    ErrorSource painter = getPainter();
    // Uses the same constant that initialises intrinsicSize when no painter has arrived yet.
    return painter != null ? painter.getIntrinsicSize() : 9205357640488583168L;
  }

  @Override
  public final void onDraw(ComposeScope drawScope) {
    // Update the draw scope's current size.
    long size = drawScope.getSize();
    if (!SizeUtils.sameSize(this.intrinsicSize, size)) {
      this.intrinsicSize = size;
    }

    // Draw the current image.
    ErrorSource painter = getPainter();
    if (painter != null) {
      painter.draw(drawScope, drawScope.getSize(), this.alpha, this.alignment);
    }
  }

  public final ErrorSource getPainter() {
    return (ErrorSource) this.painterState.getValue();
  }

  /* Launch a new image request with the current scope. */
  public final void launchRequest() {
    RequestInput request = this.request;
    // A null request launches nothing and leaves any current job as it is.
    if (request == null) return;
    CoroutineScope4 scope = this.scope;
    if (scope == null) {
      // Scope must be set before the first launch; the helper reports the uninitialized property.
      PayloadUtils.throwUninitialized("scope");
      throw null;
    }

    CoroutineStateMachine block =
        new CoroutineStateMachine(this, request, null, (byte) 0);
    TaskContext coroutineContext = scope.getCoroutineContext();
    int i = PackedValueUtils.zeroInt;
    KeyedItem element = coroutineContext.getElement(EqualityPolicies.policyFive);
    TaskDispatcher dispatcher =
        element instanceof TaskDispatcher ? (TaskDispatcher) element : null;
    // With no dispatcher in the scope's context, or the primary one, the job starts directly in
    // scope on the primary dispatcher; otherwise it starts in a new scope built from the same
    // context with that dispatcher added. Both start undispatched.
    LaunchedJob newJob =
        (dispatcher == null || dispatcher.equals(DispatcherSet.primary))
            ? CoroutineLauncher.launch(
                scope, DispatcherSet.primary, StartMode.UNDISPATCHED, block)
            : CoroutineLauncher.launch(
                StringResolver.scopeOf(new ContextHolder(scope.getCoroutineContext())),
                new DispatcherElement(dispatcher),
                StartMode.UNDISPATCHED,
                block);

    // Cancel any ongoing work.
    Job2 job = this.job;
    // The old job is cancelled only after the new one has been launched, and the field then points
    // at the new job.
    if (job != null) job.cancel(null);

    this.job = newJob;
  }

  public final void setRequest(RequestInput request) {
    // An equal request is a no-op, so repeated calls with the same request do not restart loading.
    if (PayloadUtils.objectsEqual(this.request, request)) {
      return;
    }
    this.request = request;
    if (request == null) {
      Job2 job = this.job;
      if (job != null) job.cancel(null);
      this.job = null;
    } else if (isRemembered) {
      launchRequest();
    }

    if (request != null) {
      this.requestState.compareAndSet(null, request);
    }
  }

  public final ImageRequestModel buildRequest(
      ImageRequestModel imageRequest, boolean disableContexts) {
    RequestBuilder builder = ImageRequestModel.newBuilder(imageRequest);
    // The target ties the request's results back to this painter.
    builder.target = new MultiTypeHolder3(imageRequest, this);

    // Update the request's size resolver.
    DefinedOptions defined = imageRequest.defined;
    // Each default below is filled only when the request left that option undefined.
    if (defined.sizeResolver == null) builder.sizeResolver = SizeResolvers.DEFAULT;

    // Update the request's scale.
    if (defined.scale == null) {
      ScaleMode scale = this.contentScale;
      int i = PackedValueUtils.zeroInt;
      // Example: contentScale FIT or INSIDE gives FitMode.FIT; any other scale gives FitMode.FILL.
      boolean fill =
          !PayloadUtils.objectsEqual(scale, ScaleModes.FIT)
              && !PayloadUtils.objectsEqual(scale, ScaleModes.INSIDE);
      builder.scale = fill ? FitMode.FILL : FitMode.FIT;
    }

    // Update the request's size match condition.
    if (defined.precision == null) builder.precision = MatchMode.INEXACT;

    // Use the same empty context for all three builder contexts.
    if (disableContexts) {
      EmptyContext emptyContext = EmptyContext.INSTANCE;
      builder.primaryContext = emptyContext;
      builder.secondaryContext = emptyContext;
      builder.tertiaryContext = emptyContext;
    }
    return builder.build();
  }

  public final void updateState(ResponseResult now) {
    ValueFlow stateholder = this.stateHolder;
    ResponseResult before = (ResponseResult) stateholder.getValue();
    ResponseResult after = (ResponseResult) this.transform.invoke(now);
    stateholder.update(after);
    RawResult requestresult;
    if (after instanceof SuccessWrapper) {
      requestresult = ((SuccessWrapper) after).result;
      ((ExtraValue) CategoryFormatter.getScopedValue(requestresult.getRequest(), ExtraKeys.DEFAULT)).getClass();
    } else if (after instanceof FailureResult) {
      requestresult = ((FailureResult) after).result;
      ((ExtraValue) CategoryFormatter.getScopedValue(requestresult.getRequest(), ExtraKeys.DEFAULT)).getClass();
    }
    ErrorSource painter = after.getPainter();
    this.painterState.setValue(painter);

    // When the painter changes, the old one is abandoned and the new one remembered; when it stays
    // the same, neither is notified.
    if (before.getPainter() != after.getPainter()) {
      ErrorSource beforecopy = before.getPainter();
      RememberListener maybeCancel =
          beforecopy instanceof RememberListener ? (RememberListener) beforecopy : null;
      if (maybeCancel != null) maybeCancel.onAbandoned();
      ErrorSource nowcopy = after.getPainter();
      RememberListener maybeRemember =
          nowcopy instanceof RememberListener ? (RememberListener) nowcopy : null;
      if (maybeRemember != null) maybeRemember.onRemembered();
    }
    UnaryFunction callback = this.onState;
    // The callback receives the transformed state, after painterState is already updated.
    if (callback != null) callback.invoke(after);
  }

  public static final ByteSwitchFunction DEFAULT_TRANSFORM = new ByteSwitchFunction((byte) 19);
}
