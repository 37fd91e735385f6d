/*
 * Gives each thread its own initialised javax.crypto Mac, since a Mac object carries state between
 * update and doFinal calls. The kind byte decides where the algorithm name and key come from: 0
 * reads them from MacKeyParams, any other value from a TaskCompleter's options and result fields.
 */
package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class MacThreadLocal extends ThreadLocal {

    public final byte kind;
    public final Object args;

    public MacThreadLocal(byte kind, Object args) {
        super();
        this.kind = kind;
        this.args = args;
    }

    @Override
    public final Object initialValue() {
        Mac mac = null;
        switch (kind) {
            case 0:
                try {
                    MacEngineFactory factory = MacEngineFactory.INSTANCE;
                    MacKeyParams params = (MacKeyParams) this.args;
                    String algorithm = (String) params.algorithm;
                    Mac instance = (Mac) factory.engine.getInstance(algorithm);
                    // init runs before the Mac is handed out, so each thread's first get returns a
                    // keyed instance.
                    instance.init((SecretKeySpec) params.keySpec);
                    mac = instance;
                } catch (GeneralSecurityException e) {
                    // A failure to find the algorithm or accept the key goes to
                    // ResponseParser.throwIllegalStateWithCause.
                    ResponseParser.throwIllegalStateWithCause(e);
                }
                return mac;
            default:
                TaskCompleter taskCompleter = (TaskCompleter) this.args;
                try {
                    Mac instance = (Mac) MacEngineProvider.MAC.getInstance((String) taskCompleter.options);
                    instance.init((SecretKeySpec) taskCompleter.result);
                    mac = instance;
                } catch (GeneralSecurityException e) {
                    ResponseParser.throwIllegalStateWithCause(e);
                }
                return mac;
        }
    }
}
