/*
 * Checks a KeyInfo in two ways and logs a numeric code for each failure through the LogSink.
 * validate rejects a null key, the default instance, or a key whose packed header bytes differ
 * from MediaUtils.createHeaderBytes(). isStale applies the same two checks and then compares the
 * time left before the key's expiry with maxAgeMillis.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public final class ExpiryValidator implements KeyValidator {
    public final LogSink logger;
    /**
     * Minimum time that must remain before the key expires for isStale to return false.
     */
    public final long maxAgeMillis;

    public ExpiryValidator(LogSink logger, long maxAgeMillis) {
        this.logger = logger;
        this.maxAgeMillis = maxAgeMillis;
    }

    /**
     * The header version is cast to short before packing, so only its low 16 bits take part in the
     * comparison.
     */
    public static boolean isExpectedKey(KeyInfo key) {
        int headerVer = key.getPayload().getHeader().getVersion();
        int headerId = key.getPayload().getHeader().getId();

        byte[] expectedBytes = MediaUtils.createHeaderBytes();
        // 2-byte version followed by 4-byte id, little-endian
        byte[] actualBytes =
                ByteBuffer.allocate(6)
                        .order(ByteOrder.LITTLE_ENDIAN)
                        .putShort((short) headerVer)
                        .putInt(headerId)
                        .array();
        return Arrays.equals(actualBytes, expectedBytes);
    }

    @Override
    public boolean validate(KeyInfo key) {
        // validate and isStale reject the same cases but log different codes, so the log shows
        // which check failed and in which method.
        if (key == null || key.equals(KeyInfo.getDefaultInstance())) {
            logger.log(20_204);
            return false;
        }
        if (!isExpectedKey(key)) {
            logger.log(20_206);
            return false;
        }
        return true;
    }

    @Override
    public boolean isStale(KeyInfo key) {
        if (key == null || key.equals(KeyInfo.getDefaultInstance())) {
            logger.log(20_202);
            return true;
        }
        if (!isExpectedKey(key)) {
            logger.log(20_205);
            return true;
        }
        // Worked example: with maxAgeMillis of 60000, a key expiring in 90000 ms is fresh, while
        // one expiring in 30000 ms, or already expired (a negative difference), is stale and logs
        // 20_203.
        long timeDiff = key.getPayload().getExpiresAtMillis() - System.currentTimeMillis();
        // The comparison is strict, so a key with exactly maxAgeMillis left is stale.
        if (timeDiff > maxAgeMillis) {
            return false;
        } else {
            logger.log(20_203);
            return true;
        }
    }
}
