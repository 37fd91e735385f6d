/*
 * Layout node that animates its reported size. A lookahead pass records the constraints and the
 * measured size as the target. A main pass measures with the stored lookahead constraints and
 * reports a size taken from an animation moving toward that target. The animation data lives in
 * valueState; clearValue drops it, and resetOffsets clears the target and the stored-constraint
 * flag.
 */
package unnamed;

public final class OffsetMeasureNode extends LayoutNodeBase {
	public NodeState state;
	public long anchorOffset;
	public boolean useStoredOffset;
	public long pendingOffset;
	public final MutableState valueState;

	public OffsetMeasureNode(NodeState nodeState) {
		this.state = nodeState;
		// This value marks the target as unset; measure and resetOffsets use the same value.
		this.anchorOffset = -9223372034707292160L;
		this.pendingOffset = ConstraintsHelper.make(0, 0, 15);
		this.valueState = androidx.compose.runtime.e.e(null);
	}

	@Override
	public final void clearValue() {
		this.valueState.setValue(null);
	}

	@Override
	public final MeasureResult measure(LayoutScope scope, MeasurableNode measurable, long constraints) {
		boolean lookingAhead = scope.isLookingAhead();
		Placeable place;
		if(lookingAhead) {
			this.pendingOffset = constraints;
			this.useStoredOffset = true;
			place = measurable.measure(constraints);
		}
		else {
			place = measurable.measure(this.useStoredOffset ? this.pendingOffset : constraints);
		}
		// Width in the high 32 bits, height in the low 32 bits.
		long size = ((long)place.height & 0xFFFFFFFFL) | ((long)place.width << 32);
		long measuredSize;
		if(scope.isLookingAhead()) {
			this.anchorOffset = size;
			measuredSize = size;
		}
		else {
			// With no recorded lookahead target, the size just measured becomes the target.
			long anchor = !SizeValue.areEqual(this.anchorOffset, -9223372034707292160L) ? this.anchorOffset : size;
			MutableState holder = this.valueState;
			AnimData animData = (AnimData)holder.getValue();
			if(animData != null) {
				AnimatedValueHolder animated = animData.anim;
				SizeValue current = (SizeValue)animated.getValue();
				measuredSize = size;
				// restart holds when the current animated value differs from the target and no
				// animation is running.
				boolean restart = !(SizeValue.areEqual(anchor, current.value) || ((Boolean)animated.runningState.getValue()).booleanValue());
				// A new animation toward the target is launched when the target differs from the
				// value in valueState or restart holds; startSize keeps the value it starts from.
				if(!SizeValue.areEqual(anchor, ((SizeValue)animated.valueState.getValue()).value) || restart) {
					animData.startSize = ((SizeValue)animated.getValue()).value;
					BuildersKt2.launch(this.getCoroutineScope(), null, null, new SlugLookupContinuation(animData, anchor, this, null), 3);
				}
			}
			else {
				// On the first main pass the animation starts at the target itself.
				measuredSize = size;
				SizeValue initial = new SizeValue(anchor);
				SizeValue threshold = new SizeValue(4294967297L);
				DefaultSaver converter = Savers.SIZE;
				AnimatedValueHolder animated = new AnimatedValueHolder(initial, converter, threshold, 8);
				animData = new AnimData(animated, anchor);
			}
			holder.setValue(animData);
			// Reports the animation's current value clamped to the incoming constraints, while
			// measuredSize keeps the child's real size for PlacementBlock.
			size = ConstraintsHelper.constrainSize(constraints, ((SizeValue)animData.anim.getValue()).value);
		}
		int width = (int)(size >> 32);
		int height = (int)(size & 0xFFFFFFFFL);
		PlacementBlock layout = new PlacementBlock(this, measuredSize, width, height, scope, place);
		return scope.layout(width, height, EmptyMap.INSTANCE, layout);
	}

	@Override
	public final void resetOffsets() {
		this.anchorOffset = -9223372034707292160L;
		this.useStoredOffset = false;
	}
}
