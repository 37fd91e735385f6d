/*
 * A client-side binder proxy that asks a remote service for a signal generator. It writes the
 * context wrapper, the params and a fixed int into a request parcel, sends transaction code 2 and
 * reads back a binder. That binder is then turned into a SignalGenerator.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class SignalGeneratorProxy extends BinderProxyBase implements SignalGeneratorInterface {
    public SignalGeneratorProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }

    public final SignalGenerator getSignalGenerator(ObjectWrapperUtils context, SignalsParams signalsParams) {
        SignalGenerator signalGenerator;
        Parcel createParcel = createParcel();
        ParcelUtil.write(createParcel, context);
        ParcelUtil.write(createParcel, signalsParams);
        createParcel.writeInt(262180000);
        Parcel transactAndRead = transactAndRead(2, createParcel);
        IBinder readStrongBinder = transactAndRead.readStrongBinder();
        // A null binder in the reply yields a null generator.
        if (readStrongBinder == null) {
            signalGenerator = null;
        } else {
            // When the binder lives in this process, queryLocalInterface returns the object itself
            // and it is used directly; otherwise calls go through a new
            // SignalGeneratorBinderProxy.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalGenerator");
            signalGenerator = queryLocalInterface instanceof SignalGenerator ? (SignalGenerator) queryLocalInterface : new SignalGeneratorBinderProxy(readStrongBinder);
        }
        // The reply parcel is recycled only after the binder has been read from it.
        transactAndRead.recycle();
        return signalGenerator;
    }
}
