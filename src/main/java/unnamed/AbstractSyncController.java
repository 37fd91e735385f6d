/*
 * An abstract view-tree node that ties an optional sync target and a delegate source to a view,
 * and runs item syncs through coroutine steps. attachView launches up to two coroutines on the
 * node's scope. syncItems resets the delegate, drops excluded inputs and awaits a state-bound
 * collector keyed by the model's identifier. resolveName falls back to that same identifier when
 * no label is found. Both places cast the model to IdentifiedNode, so the model must implement
 * that type.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public abstract class AbstractSyncController extends ViewNodeParent {
    public static final int NONE = 0;
    /**
     * Returned as the view source by getSource; it may be null, and then syncItems skips the
     * reset.
     */
    public SyncSource delegate;
    public final SyncTarget target;

    public AbstractSyncController(NodeInfo prevController, SyncTarget target, NodeContext context, ErrorListener errorListener) {
        super(prevController, context, errorListener);
        this.target = target;
    }

    @Override
    public final ViewSource getSource() {
        return this.delegate;
    }

    @Override
    public final void attachView(View view) {
        // getClass() throws a NullPointerException on a null view before any coroutine is
        // launched.
        view.getClass();
        CoroutineScope scope = this.scope;
        SyncTarget target = this.target;
        // The target step is launched only when a target was given, and it is launched before the
        // view step, which is always launched.
        if (target != null) {
            CoroutineLauncher.launch(scope, null, null, new SuspendStep(target, this, null, (byte) 18), 3);
        }
        CoroutineLauncher.launch(scope, null, null, new SuspendStep(view, this, null, (byte) 19), 3);
    }

    /**
     * Returns COROUTINE_SUSPENDED when the awaited step suspends, otherwise Unit; gestureId is the
     * continuation that receives the result.
     */
    public final Object syncItems(Context state, ArrayList items, ContinuationImpl gestureId) {
        SyncSource delegate = this.delegate;
        if (delegate != null) {
            delegate.reset();
        }
        // Excluded inputs are left out of the sync
        ArrayList arrayList = new ArrayList();
        for (Object obj : items) {
            // Each item is cast to FormInput, so an element of any other type throws
            // ClassCastException; for example, items [a, excludedB, c] leave [a, c].
            if (!((FormInput) obj instanceof ExcludedInput)) {
                arrayList.add(obj);
            }
        }
        StateContinuation stateContinuation = new StateContinuation(this, state, null, (byte) 4);
        Object o = withState(new CollectorValue(((IdentifiedNode) this.model).getIdentifier(), new DispatchingSuspendContinuation(this, arrayList, stateContinuation, null, (byte) 3))).await(gestureId);
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The suspension marker must be passed back up unchanged so the coroutine machinery can
        // resume later; returning Unit here would end the call early.
        if (o == coroutineSingletons) {
            return o;
        }
        return Unit.INSTANCE;
    }

    public String resolveName(Context context) {
        context.getClass();
        // A null label falls back to the model's identifier.
        String b = findLabel(context);
        if (b == null) {
            return ((IdentifiedNode) this.model).getIdentifier();
        }
        return b;
    }
}
