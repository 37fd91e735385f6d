/*
 * Builds at class load a pair of unmodifiable lookup maps between DigestAlgorithm and
 * DigestFunction constants for SHA-256, SHA-384 and SHA-512, one map per direction. It also
 * exposes an empty and a single-zero byte array.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;

public abstract class DigestAlgorithms implements DigestProvider {
    public static final AlgorithmMaps ALGORITHM_MAPS;
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final byte[] SINGLE_ZERO_BYTE = {0};

    static {
        // The two maps are filled in step so each forward entry has its reverse; adding an
        // algorithm needs both puts.
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        hashMap.put(DigestAlgorithm.SHA256, DigestFunction.SHA256);
        hashMap2.put(DigestFunction.SHA256, DigestAlgorithm.SHA256);
        hashMap.put(DigestAlgorithm.SHA384, DigestFunction.SHA384);
        hashMap2.put(DigestFunction.SHA384, DigestAlgorithm.SHA384);
        hashMap.put(DigestAlgorithm.SHA512, DigestFunction.SHA512);
        hashMap2.put(DigestFunction.SHA512, DigestAlgorithm.SHA512);
        ALGORITHM_MAPS = new AlgorithmMaps(Collections.unmodifiableMap(hashMap), Collections.unmodifiableMap(hashMap2));
    }
}
