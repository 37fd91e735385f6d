/*
 * Exposes Android's MeasurementManager through suspend-style methods that take a g12 continuation.
 * Each instance method forwards to a static *Impl method that receives the client explicitly. The
 * working Impl methods build a v41 from the intercepted continuation and call r() on it. They then
 * call the platform method, passing a SdkFlags object and a ResultCallback4 that holds the v41,
 * and read the outcome from p(). The runTransaction path instead hands a DispatchingSuspendLambda
 * to StringResolver.runInScope.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.view.InputEvent;

public abstract class MeasurementClient extends MeasurementApi {
    public final MeasurementManager measurementManager;

    public MeasurementClient(MeasurementManager measurementManager) {
        this.measurementManager = measurementManager;
    }

    public static Object deleteRegistrationsImpl(MeasurementClient measurementClient, kq2 deletionRequest, g12<? super agb> continuation) {
        new v41(1, CoroutineUtils.intercepted(continuation)).r();
        MeasurementManager measurementManager = measurementClient.measurementManager;
        throw null;
    }

    /**
     * Returns p() unchanged, so the caller receives either the suspension marker or the status
     * value. The other register methods map a finished result to agb.a instead.
     */
    public static Object getMeasurementStatusImpl(MeasurementClient measurementClient, g12<? super Integer> continuation) {
        v41 cancellableContinuationImpl = new v41(1, CoroutineUtils.intercepted(continuation));
        cancellableContinuationImpl.r();
        // The platform call takes an executor and then a result receiver. SdkFlags fills the
        // executor slot, and ResultCallback4 receives the v41 built above.
        measurementClient.measurementManager.getMeasurementApiStatus(new SdkFlags((byte) 3), new ResultCallback4(cancellableContinuationImpl));
        return cancellableContinuationImpl.p();
    }

    public static Object runTransactionImpl(MeasurementClient measurementClient, TransactionBlock aliasedTransactionBlock, g12<? super agb> continuation) {
        // Runs a DispatchingSuspendLambda bound to this client with mode 23. If the scope
        // suspends, the marker is passed back so the caller suspends too; otherwise the method
        // completes with agb.a.
        Object result = StringResolver.runInScope(new DispatchingSuspendLambda(measurementClient, null, (byte) 23), continuation);
        if (result == l32.COROUTINE_SUSPENDED) {
            return result;
        }
        return agb.a;
    }

    public static Object registerSourceImpl(MeasurementClient measurementClient, Uri uri, InputEvent inputEvent, g12<? super agb> continuation) {
        v41 cancellableContinuationImpl = new v41(1, CoroutineUtils.intercepted(continuation));
        cancellableContinuationImpl.r();
        // The platform accepts a null inputEvent, which is passed on unchanged, along with the
        // same SdkFlags and callback pair used for the status query.
        measurementClient.measurementManager.registerSource(uri, inputEvent, new SdkFlags((byte) 3), new ResultCallback4(cancellableContinuationImpl));
        Object result = cancellableContinuationImpl.p();
        // Comparing by identity with l32.COROUTINE_SUSPENDED tells a suspended call apart from one
        // that has already finished.
        if (result == l32.COROUTINE_SUSPENDED) {
            return result;
        }
        return agb.a;
    }

    public static Object registerTriggerImpl(MeasurementClient measurementClient, Uri uri, g12<? super agb> continuation) {
        v41 cancellableContinuationImpl = new v41(1, CoroutineUtils.intercepted(continuation));
        cancellableContinuationImpl.r();
        measurementClient.measurementManager.registerTrigger(uri, new SdkFlags((byte) 3), new ResultCallback4(cancellableContinuationImpl));
        Object result = cancellableContinuationImpl.p();
        if (result == l32.COROUTINE_SUSPENDED) {
            return result;
        }
        return agb.a;
    }

    public static Object registerWebSourceImpl(MeasurementClient measurementClient, syb webSourceRequest, g12<? super agb> continuation) {
        new v41(1, CoroutineUtils.intercepted(continuation)).r();
        MeasurementManager measurementManager = measurementClient.measurementManager;
        throw null;
    }

    public static Object registerWebTriggerImpl(MeasurementClient measurementClient, tyb webTriggerRequest, g12<? super agb> continuation) {
        new v41(1, CoroutineUtils.intercepted(continuation)).r();
        MeasurementManager measurementManager = measurementClient.measurementManager;
        throw null;
    }

    public Object deleteRegistrations(kq2 deletionRequest, g12<? super agb> continuation) {
        return deleteRegistrationsImpl(this, deletionRequest, continuation);
    }

    public Object runTransaction(TransactionBlock aliasedTransactionBlock, g12<? super agb> continuation) {
        return runTransactionImpl(this, aliasedTransactionBlock, continuation);
    }

    public Object registerWebSource(syb webSourceRequest, g12<? super agb> continuation) {
        return registerWebSourceImpl(this, webSourceRequest, continuation);
    }

    public Object registerWebTrigger(tyb webTriggerRequest, g12<? super agb> continuation) {
        return registerWebTriggerImpl(this, webTriggerRequest, continuation);
    }

    /**
     * The MeasurementApi overrides forward to their Impl methods in the same way as the plain
     * methods above.
     */
    @Override
    public Object getMeasurementStatus(g12<? super Integer> continuation) {
        return getMeasurementStatusImpl(this, continuation);
    }

    @Override
    public Object registerSource(Uri uri, InputEvent inputEvent, g12<? super agb> continuation) {
        return registerSourceImpl(this, uri, inputEvent, continuation);
    }

    @Override
    public Object registerTrigger(Uri uri, g12<? super agb> continuation) {
        return registerTriggerImpl(this, uri, continuation);
    }
}
