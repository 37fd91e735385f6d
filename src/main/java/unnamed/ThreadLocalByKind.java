/*
 * Gives each thread its own lazily created object, chosen by a byte kind: AES ciphers, random
 * generators, formatters, small buffers and counters, a per-thread state record, or a frame clock
 * helper. ThreadLocal calls initialValue on a thread's first get, so no value is shared between
 * threads; only the registry written by kind 17 is shared. Cipher kinds pass any
 * GeneralSecurityException to ResponseParser.throwIllegalStateWithCause. Kinds without a case,
 * negatives included, get a plain Random.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;
import java.util.WeakHashMap;

import javax.crypto.Cipher;

public final class ThreadLocalByKind extends ThreadLocal {
    /**
     * Fixed per instance, so one ThreadLocalByKind yields the same type of value on every thread;
     * kinds 0 to 21 have their own cases.
     */
    public final byte kind;

    public ThreadLocalByKind(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        byte mode = this.kind;
        switch (mode) {
            case 21: {
                Random secure = new SecureRandom();
                // Draws and discards one value so the generator seeds itself here, at creation,
                // rather than on its first real use.
                secure.nextLong();
                return secure;
            }
            case 20:
                try {
                    return (Cipher) CipherFactory.CIPHER.getCipher("AES/CTR/NOPADDING");
                } catch (GeneralSecurityException ex) {
                    // null is returned only if the helper comes back without throwing.
                    ResponseParser.throwIllegalStateWithCause(ex);
                    return null;
                }
            case 19:
                try {
                    return (Cipher) CipherFactory.CIPHER.getCipher("AES/ECB/NOPADDING");
                } catch (GeneralSecurityException ex) {
                    ResponseParser.throwIllegalStateWithCause(ex);
                    return null;
                }
            case 18:
                try {
                    // Same transformation as kind 20 apart from letter case, fetched through the
                    // same factory.
                    return (Cipher) CipherFactory.CIPHER.getCipher("AES/CTR/NoPadding");
                } catch (GeneralSecurityException ex) {
                    ResponseParser.throwIllegalStateWithCause(ex);
                    return null;
                }
            case 17: {
                ChunkedQueryHelper.requireThread(Thread.currentThread());
                ThreadState state = new ThreadState();
                state.initialized = false;
                state.owner = null;
                // The registry is a WeakHashMap shared by all threads, so the put is synchronized
                // on it; weak keys let a finished thread's entry go once its Thread is collected.
                WeakHashMap registry = ThreadStates.registry;
                Thread thread = Thread.currentThread();
                synchronized (registry) {
                    registry.put(thread, state);
                }
                return state;
            }
            case 16:
                try {
                    return (Cipher) CipherFactory.CIPHER.getCipher("AES/GCM-SIV/NoPadding");
                } catch (GeneralSecurityException ex) {
                    ResponseParser.throwIllegalStateWithCause(ex);
                    return null;
                }
            case 15:
                try {
                    return (Cipher) CipherFactory.CIPHER.getCipher("AES/GCM/NoPadding");
                } catch (GeneralSecurityException ex) {
                    ResponseParser.throwIllegalStateWithCause(ex);
                    return null;
                }
            case 14:
                try {
                    // Kinds 9, 10 and 12 to 14 fetch from CipherRegistry.CIPHER.engine, while
                    // kinds 15, 16 and 18 to 20 use CipherFactory.CIPHER.
                    return (Cipher) CipherRegistry.CIPHER.engine.getCipher("AES/CTR/NOPADDING");
                } catch (GeneralSecurityException ex) {
                    ResponseParser.throwIllegalStateWithCause(ex);
                    return null;
                }
            case 13:
                try {
                    return (Cipher) CipherRegistry.CIPHER.engine.getCipher("AES/CTR/NoPadding");
                } catch (GeneralSecurityException ex) {
                    ResponseParser.throwIllegalStateWithCause(ex);
                    return null;
                }
            case 12:
                try {
                    return (Cipher) CipherRegistry.CIPHER.engine.getCipher("AES/ECB/NoPadding");
                } catch (GeneralSecurityException ex) {
                    ResponseParser.throwIllegalStateWithCause(ex);
                    return null;
                }
            case 11:
                // preferred provider first, then Conscrypt, then the platform default
                Provider provider = CollectionAccess.findProvider();
                // Whichever source yields a generator first wins; a failed getInstance leaves
                // random null so the next source is tried.
                Random random = null;
                if (provider != null) {
                    try {
                        random = SecureRandom.getInstance("SHA1PRNG", provider);
                    } catch (GeneralSecurityException ignored) {
                    }
                }
                if (random == null) {
                    try {
                        Class cls = Class.forName("org.conscrypt.Conscrypt");
                        // Reflection keeps this provider optional: if its class or newProvider is
                        // absent, or the call throws, provider becomes null.
                        provider = (Provider) cls.getMethod("newProvider", null).invoke(null, null);
                    } catch (Throwable ignored) {
                        provider = null;
                    }
                    if (provider != null) {
                        try {
                            random = SecureRandom.getInstance("SHA1PRNG", provider);
                        } catch (GeneralSecurityException ignored) {
                        }
                    }
                    if (random == null) {
                        random = new SecureRandom();
                    }
                }
                random.nextLong();
                return random;
            case 10: {
                try {
                    Cipher cipher = (Cipher) CipherRegistry.CIPHER.engine.getCipher("AES/GCM-SIV/NoPadding");
                    // Unlike the other cipher kinds this one can yield null, when
                    // CipherChecks.isValid rejects the cipher, so callers must handle a missing
                    // cipher.
                    return CipherChecks.isValid(cipher) ? cipher : null;
                } catch (GeneralSecurityException ex) {
                    ResponseParser.throwIllegalStateWithCause(ex);
                    return null;
                }
            }
            case 9:
                try {
                    return (Cipher) CipherRegistry.CIPHER.engine.getCipher("AES/GCM/NoPadding");
                } catch (GeneralSecurityException ex) {
                    ResponseParser.throwIllegalStateWithCause(ex);
                    return null;
                }
            // Kinds 4 to 8 return fresh per-thread starting values: a scratch buffer, 0L, a
            // 32-byte heap buffer, a zero counter and Boolean.FALSE.
            case 8:
                return new ScratchBuffer();
            case 7:
                return 0L;
            case 6:
                return ByteBuffer.allocate(32);
            case 5:
                Counter counter = new Counter();
                counter.value = 0;
                return counter;
            case 4:
                return Boolean.FALSE;
            case 3:
                // ROOT symbols keep the decimal point as '.' in any default locale, so 1.5 formats
                // as 1.50 and 0.125 as 0.12 under DecimalFormat's default half-even rounding.
                DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.ROOT);
                return new DecimalFormat("0.00", symbols);
            case 2:
                return new Random();
            case 1:
                // Locale.US keeps English day and month names, the GMT zone matches the literal
                // suffix, and strict parsing rejects out-of-range fields instead of rolling them
                // over.
                DateFormat fmt = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                fmt.setLenient(false);
                fmt.setTimeZone(Timeouts.TIME_ZONE_GMT);
                return fmt;
            case 0:
                // reads the shared instance so it is set up first
                Object callbacks = FrameCallbacks.main;
                Choreographer choreographer = Choreographer.getInstance();
                // Only a thread with a Looper gets a helper; otherwise null is returned and,
                // because ThreadLocal stores that result, later get calls on the same thread
                // return null without retrying.
                Looper looper = Looper.myLooper();
                Object result = null;
                if (looper != null) {
                    Handler handler = CategoryFormatter.createHandler(looper);
                    FrameCallbacks frameCallbacks = new FrameCallbacks(choreographer, handler);
                    result = FrameHelper.create(frameCallbacks, frameCallbacks.frameClock);
                } else {
                    AirshipLogger.log("no Looper on this thread");
                }
                return result;
            default:
                return new Random();
        }
    }
}
