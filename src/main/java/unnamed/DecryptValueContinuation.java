/*
 * Suspension frame used by Id5Cache.decryptValue. When the frame is resumed, it stores the resumed
 * value and re-enters decryptValue with itself as the continuation, so that method can pick up
 * from the state held here.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class DecryptValueContinuation extends SuspendFrame {
    public final Id5Cache owner;
    public Object result;
    public int state;

    public DecryptValueContinuation(Id5Cache id5Cache, SuspendFrame continuationImpl) {
        super(continuationImpl);
        this.owner = id5Cache;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        this.result = obj;
        // Sets the top bit of state before re-entering, as suspend state machines do, so
        // decryptValue can tell this resumption apart; the null first argument leaves the work to
        // the saved state.
        this.state |= Integer.MIN_VALUE;
        return this.owner.decryptValue(null, this);
    }
}
