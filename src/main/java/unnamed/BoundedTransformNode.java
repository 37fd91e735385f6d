/*
 * Wraps a parent TransformNode, or NodeDefaults.ROOT when there is none, and adds its own start
 * bound and end observer chain. Reads such as cursor, layout, length, size and output go to that
 * parent. Requests for children and cursors fold this node's bounds in. The prefixed flag decides
 * whether a bound is passed down into the parent call or applied by a wrapper around the parent's
 * result. Several setters and the pending operations are not supported here and throw.
 */
package unnamed;

public final class BoundedTransformNode extends TransformNode {

	public final TransformNode parent;
	/**
	 * When true, bounds are handed straight to the parent; when false, this layer wraps the
	 * parent's results instead.
	 */
	public final boolean prefixed;
	/**
	 * If true, cancel also cancels the parent.
	 */
	public final boolean propagateCancel;
	public ObserverFn startBound;
	public ObserverFn endBound;
	public final long createdAt;

	public BoundedTransformNode(TransformNode parent, ObserverFn boundCap, ObserverFn boundEnd, boolean prefixed, boolean propagateCancel) {
		// The start comes from the parent's origin start and the end from the parent's end point,
		// each falling back to ROOT's value when the parent or its value is null.
		super(0L, NodeCursor.EMPTY, startOf(parent, boundCap, prefixed), endOf(parent, boundEnd));
		this.parent = parent;
		this.prefixed = prefixed;
		this.propagateCancel = propagateCancel;
		// Taken from the inherited baseStart and baseEnd fields once the super constructor has
		// run.
		this.startBound = baseStart;
		this.endBound = baseEnd;
		this.createdAt = MediaUtils.getCurrentThreadId();
	}

	private static ObserverFn startOf(TransformNode parent, ObserverFn boundCap, boolean prefixed) {
		DefaultsEntry entry = NodeDefaults.ENTRY;
		ObserverFn start;
		if (parent == null || (start = parent.getOriginStart()) == null) {
			start = NodeDefaults.ROOT.baseStart;
		}
		return NodeDefaults.bound(boundCap, start, prefixed);
	}

	private static ObserverFn endOf(TransformNode parent, ObserverFn boundEnd) {
		ObserverFn end;
		if (parent == null || (end = parent.getEndPoint()) == null) {
			end = NodeDefaults.ROOT.baseEnd;
		}
		return NodeDefaults.combine(boundEnd, end);
	}

	@Override
	public final void bindCallback(NodeLayout callback) {
		ContinuationUtils.unsupported();
		throw null;
	}

	@Override
	public final void cancel() {
		this.cancelled = true;
		if (this.propagateCancel) {
			TransformNode p = this.parent;
			if (p != null) {
				p.cancel();
			}
		}
	}

	@Override
	public final TransformNode createChild(ObserverFn start, ObserverFn end) {
		ObserverFn boundedStart = NodeDefaults.bound(start, this.startBound, true);
		ObserverFn combinedEnd = NodeDefaults.combine(end, this.endBound);
		if (!this.prefixed) {
			// The parent's child gets only the end chain. The new wrapper applies the start bound,
			// and because propagateCancel is true, cancelling the wrapper cancels that child too.
			TransformNode parent = parentOrEmpty().createChild(null, combinedEnd);
			return new BoundedTransformNode(parent, boundedStart, combinedEnd, false, true);
		} else {
			return parentOrEmpty().createChild(boundedStart, combinedEnd);
		}
	}

	public final TransformNode parentOrEmpty() {
		TransformNode p = this.parent;
		return p == null ? NodeDefaults.ROOT : p;
	}

	@Override
	public final void finishPending() {
		ContinuationUtils.unsupported();
		throw null;
	}

	@Override
	public final void flushPending() {
		ContinuationUtils.unsupported();
		throw null;
	}

	@Override
	public final NodeCursor getCursor() {
		return parentOrEmpty().getCursor();
	}

	@Override
	public final ObserverFn getEndPoint() {
		return this.endBound;
	}

	@Override
	public final NodeLayout getLayout() {
		return parentOrEmpty().getLayout();
	}

	@Override
	public final ObserverFn getOriginStart() {
		return this.startBound;
	}

	@Override
	public final ObserverFn getStartPoint() {
		return this.startBound;
	}

	@Override
	public final long getLength() {
		return parentOrEmpty().getLength();
	}

	@Override
	public final Serializer2 getOutput() {
		return parentOrEmpty().getOutput();
	}

	@Override
	public final int getSize() {
		return parentOrEmpty().getSize();
	}

	@Override
	public final boolean isEmpty() {
		return parentOrEmpty().isEmpty();
	}

	@Override
	public final SnapshotHandle openCursor(ObserverFn startBound) {
		ObserverFn boundedStart = NodeDefaults.bound(startBound, this.startBound, true);
		// Same split as createChild: the parent's cursor is opened without a bound and then
		// wrapped with it.
		if (!this.prefixed) {
			return NodeDefaults.wrap(parentOrEmpty().openCursor(null), boundedStart, true);
		}
		return parentOrEmpty().openCursor(boundedStart);
	}

	@Override
	public final void reset() {
		parentOrEmpty().reset();
	}

	@Override
	public final void setDuration(long time) {
		ContinuationUtils.unsupported();
		throw null;
	}

	@Override
	public final void setFlags(int flags) {
		parentOrEmpty().setFlags(flags);
	}

	@Override
	public final void setLayout(NodeCursor cursor) {
		ContinuationUtils.unsupported();
		throw null;
	}

	@Override
	public final void setListener(StateRecordHolder callback) {
		parentOrEmpty().setListener(callback);
	}
}
