/*
 * Holds a value animated toward a target, backed by a SlideCallback whose vector the Presenter
 * converts with its toVector and fromVector functions. The constructor picks lower and upper bound
 * vectors matching the vector's dimension, and coerceToBounds clamps a value component by
 * component against them. animateTo and stopAnimation each wrap their work in a LockedBlock on the
 * shared MutationLock and run it through CoroutineUtils.runScoped with the caller's continuation.
 * getValue reads the SlideCallback's currentState rather than valueState.
 */
package unnamed;

public final class AnimatedValueHolder {

    public final SlideCallback animatable;
    public final ValueVector lowerBound;
    public final ValueVector lowerBoundRef;

    public final MutationLock mutatorMutex;

    public final MutableValue runningState;

    public final Presenter stateSpec;
    public final Object target;
    public final ValueVector upperBound;
    public final ValueVector upperBoundRef;

    public final MutableValue valueState;

    public AnimatedValueHolder(Object initialValue, Presenter stateSpec, Object target) {
        this.stateSpec = stateSpec;
        this.target = target;
        this.animatable = new SlideCallback(stateSpec, initialValue, null, 60);
        Boolean bool = Boolean.FALSE;
        // runningState starts as false and valueState as the initial value; both are compose
        // runtime state holders.
        this.runningState = androidx.compose.runtime.e.e(bool);
        this.valueState = androidx.compose.runtime.e.e(initialValue);
        this.mutatorMutex = new MutationLock();
        new SpringConfig(1.0f, 1500.0f, target);
        ValueVector animationSpec = this.animatable.vector;
        boolean oneDimensional = animationSpec instanceof SingleValueVector;
        // The vector's class picks the dimension: SingleValueVector gives the 1D bounds,
        // PairValueVector 2D, TripleValueVector 3D, and any other class falls to 4D.
        this.lowerBound = oneDimensional ? VectorBounds.lower1D : animationSpec instanceof PairValueVector ? VectorBounds.lower2D : animationSpec instanceof TripleValueVector ? VectorBounds.lower3D : VectorBounds.lower4D;
        this.upperBound = oneDimensional ? VectorBounds.upper1D : animationSpec instanceof PairValueVector ? VectorBounds.upper2D : animationSpec instanceof TripleValueVector ? VectorBounds.upper3D : VectorBounds.upper4D;
        // The ref fields are assigned the same objects as the bounds they mirror.
        this.lowerBoundRef = this.lowerBound;
        this.upperBoundRef = this.upperBound;
    }

    public static Object animateTo(AnimatedValueHolder holder, Object targetValue, MotionSpec spec, ResumeHandle continuation) {
        // The raw vector is turned back into a value, and that value is later converted with
        // toVector again to seed FloatResourceConstant.
        Object vectorAsValue = ((Action) holder.stateSpec.fromVector).invoke(holder.animatable.vector);
        Object currentValue = holder.getValue();
        Presenter stateSpec = holder.stateSpec;
        FloatResourceConstant floatResourceConstant = new FloatResourceConstant(spec, stateSpec, currentValue, targetValue, (ValueVector) ((Action) stateSpec.toVector).invoke(vectorAsValue));
        long startTime = holder.animatable.startTime;
        MutationLock lock = holder.mutatorMutex;
        AnimateToBlock block = new AnimateToBlock(holder, vectorAsValue, floatResourceConstant, startTime, null);
        lock.getClass();
        // The continuation is passed through, so the result may be the suspension marker rather
        // than a finished value.
        return CoroutineUtils.runScoped(new LockedBlock(lock, block, null, (byte) 2), continuation);
    }

    public final Object coerceToBounds(Object value) {
        ValueVector lowerBound = this.lowerBound;
        ValueVector lowerBoundRef = this.lowerBoundRef;
        boolean sameLower = ObjectsUtil.areEqual(lowerBoundRef, lowerBound);
        ValueVector upperBoundRef = this.upperBoundRef;
        boolean clamped = false;
        // Clamping runs only when a ref differs from its bound by ObjectsUtil.areEqual; otherwise
        // value is returned untouched.
        if (!sameLower || !ObjectsUtil.areEqual(upperBoundRef, this.upperBound)) {
            Presenter presenter = this.stateSpec;
            ValueVector vector = (ValueVector) ((Action) presenter.toVector).invoke(value);
            int size = vector.size();
            for (int index = 0; index < size; index++) {
                // Example: a component of 5.0 with bounds 0.0 and 1.0 fails the upper check, and
                // set stores 1.0 in its place.
                if (vector.get(index) < lowerBoundRef.get(index) || vector.get(index) > upperBoundRef.get(index)) {
                    vector.set(index, RangeUtils.clamp(vector.get(index), lowerBoundRef.get(index), upperBoundRef.get(index)));
                    clamped = true;
                }
            }
            // Only a vector that had a component clamped is converted back; an in-range value
            // comes back as the same object.
            if (clamped) {
                return ((Action) presenter.fromVector).invoke(vector);
            }
        }
        return value;
    }

    public final Object getValue() {
        return this.animatable.currentState.getValue();
    }

    public final Object stopAnimation(StopRequest request, ResumeHandle continuation) {
        ScopedTask task = new ScopedTask(this, request, null, (byte) 3);
        MutationLock lock = this.mutatorMutex;
        lock.getClass();
        Object result = CoroutineUtils.runScoped(new LockedBlock(lock, task, null, (byte) 2), continuation);
        // Any result other than the suspension marker becomes UnitResult.INSTANCE, so callers see
        // only those two outcomes.
        return result == SuspendMarker.COROUTINE_SUSPENDED ? result : UnitResult.INSTANCE;
    }

    public AnimatedValueHolder(Object initialValue, Presenter stateSpec, Object target, int defaults) {
        // Bit 4 of defaults replaces target with null: defaults 4 gives a null target, while
        // defaults 3 keeps it.
        this(initialValue, stateSpec, (defaults & 4) != 0 ? null : target);
    }
}
