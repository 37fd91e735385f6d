/*
 * Binder stub that, for transaction code 1, reports a FlagsException through the shared exception
 * reporter and replies with no exception; any other code returns false and is left unhandled.
 */
package unnamed;

import android.os.Parcel;

public final class FlagsServiceStub extends BinderStub {
    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel reply) {
        if (i == 1) {
            ServiceLocator.instance.exceptionReporter.report("FlagsAccessedBeforeInitialized", new FlagsException("Flags were accessed before initialized."));
            reply.writeNoException();
            return true;
        }
        return false;
    }

    public FlagsServiceStub(String descriptor) {
        super(descriptor);
    }
}
