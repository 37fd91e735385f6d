/*
 * Combines several callback roles in one class, with the kind byte choosing the behaviour of
 * createExtractors. It also holds static helpers that build a message and throw. Apart from
 * consumedInsets, those helpers never return normally. throwGeneralSecurity and throwIOException
 * route their checked exceptions through sneakyThrow. resolveRedirect and onError behave the same
 * for every kind.
 */
package unnamed;

import android.view.WindowInsets;

import com.google.ads.interactivemedia.v3.internal.zzado;
import com.google.ads.interactivemedia.v3.internal.zzvw;
import com.urbanairship.actions.WalletLoadingActivity;
import com.syneno.core.error.UtiqError;
import com.syneno.utiqTech.main.Utiq;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.LinkedHashMap;
import java.util.NoSuchElementException;

import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

public final class UtiqConsentCallback implements ExtractorSource, RedirectResolver, UtiqCallback, UtiqInitCallback, UtiqFailureCallback {
    public final byte kind;

    public UtiqConsentCallback(byte b) {
        this.kind = b;
    }

    /**
     * Returns the platform's shared CONSUMED instance, whose insets are all marked as consumed.
     */
    public static WindowInsets consumedInsets() {
        return WindowInsets.CONSUMED;
    }

    public static void throwAssertion() {
        throw new AssertionError();
    }

    /**
     * The int is cast to char so the message shows the character: 65 at index 3 reads "Failed
     * writing A at index 3".
     */
    public static void failWriting(int character, int index) {
        throw new ArrayIndexOutOfBoundsException("Failed writing " + (char) character + " at index " + index);
    }

    /**
     * capacity only sizes the builder's first buffer. The message is prefix, number, middle,
     * suffix in that order, e.g. number 4 with "Size ", " of ", "x" gives "Size 4 of x".
     */
    public static void throwFormattedError(int capacity, int number, Object prefix, Object middle, Object suffix) {
        String message = new StringBuilder(capacity).append(prefix).append(number).append(middle).append(suffix).toString();
        throw new zzvw(message);
    }

    /**
     * Same message as the int overload, for indices held as long.
     */
    public static void failWriting(int character, long index) {
        throw new ArrayIndexOutOfBoundsException("Failed writing " + (char) character + " at index " + index);
    }

    public static void throwUtf8LengthTooLarge(long length) {
        String message = "UTF-8 length does not fit in int: " + length;
        throw new IllegalArgumentException(message);
    }

    public static void throwUnsupportedUnit(Object unit) {
        throw new UnsupportedTemporalTypeException("Unsupported unit: " + unit);
    }

    /**
     * The prefix comes first even though it is the last parameter: ("a", "b", "x=") gives "x=ab".
     */
    public static void throwIllegalArgumentWithTwo(Object first, Object second, String prefix) {
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwUnsupportedOperation(Object value, String prefix) {
        throw new UnsupportedOperationException(new StringBuilder(prefix).append(value).toString());
    }

    /**
     * GeneralSecurityException is checked. Throwing it inside the try lets the catch pass it to
     * sneakyThrow, so callers get that exact exception although the method declares none.
     */
    public static void throwGeneralSecurity(String message) {
        try {
            throw new GeneralSecurityException(message);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static void throwIllegalArgumentWithThree(String prefix, Object first, Object second, Object third) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }

    public static void throwIllegalArgumentWithFour(String prefix, Object first, Object second, Object third, Object fourth) {
        String message = new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString();
        throw new IllegalArgumentException(message);
    }

    /**
     * If the format is malformed or lacks arguments, String.format throws an
     * IllegalFormatException before the index exception is built.
     */
    public static void throwIndexOutOfBounds(String format, Object[] args) {
        String message = String.format(format, args);
        throw new ArrayIndexOutOfBoundsException(message);
    }

    /**
     * Appends to the caller's builder, so that builder is left holding the full message.
     */
    public static void throwIllegalArgumentFromBuilder(StringBuilder builder, Object first, Object second) {
        builder.append(first);
        builder.append(second);
        String message = builder.toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void failWritingAt(int character, int index) {
        String message = "Failed writing " + (char) character + " at index " + index;
        throw new ArrayIndexOutOfBoundsException(message);
    }

    /**
     * Same pattern as throwGeneralSecurity: the checked IOException, with the prefix followed by
     * the value, escapes undeclared.
     */
    public static void throwIOException(Object value, String prefix) {
        try {
            throw new IOException(new StringBuilder(prefix).append(value).toString());
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static void throwInternalException(String message) throws zzado {
        throw new zzado(message);
    }

    @Override
    public void onSuccess() {
        try {
            // Kind 14 records acceptance after initialization; every other kind is treated as a
            // completed rejection and wipes the SDK data.
            // Kind 14 (the SDK's initialization success) moved to UtiqInitListener.onSuccess, the
            // consent rejection's success (kind 18) to UtiqRejectListener.onSuccess.
            switch (this.kind) {
                default:
                    return;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public Object resolveRedirect(int i, LinkedHashMap linkedHashMap, String str) {
        int walletFlag = WalletLoadingActivity.e;
        // Integer division maps every 3xx status to 3, e.g. 301, 302 and 307. The header is
        // fetched by the exact key "Location", so a differently cased key yields null, as does
        // every non-3xx code.
        if (i / 100 == 3) {
            return (String) linkedHashMap.get("Location");
        }
        return null;
    }

    @Override
    public ContainerExtractor[] createExtractors() {
        switch (this.kind) {
            // Kind 0 yields one configured extractor with a zero time offset and an empty media
            // list; each call builds a new array.
            case 0:
                TimeAdjuster timeAdjuster = new TimeAdjuster(0L);
                JsonFormat jsonFormat = ItemList.DEFAULT_JSON;
                MediaItemList mediaItemList = MediaItemList.EMPTY;
                ReaderFactory readerFactory = new ReaderFactory(0, mediaItemList);
                ParserFactory parserFactory = ParserFactories.DEFAULT;
                return new ContainerExtractor[]{new ConfiguredExtractor(1, 1, parserFactory, timeAdjuster, readerFactory)};
            default:
                // Every other kind gets a single default extractor.
                return new ContainerExtractor[]{new DefaultContainerExtractor()};
        }
    }

    @Override
    public void onError(UtiqError utiqError) {
        switch (this.kind) {
            // Kind 15 (the SDK's initialization failure) moved to UtiqInitListener.onError.
            // Kind 17 (the ids fetch's failure) moved to UtiqIdsListener.onError, the consent
            // rejection's failure (kind 19) to UtiqRejectListener.onError.
            default:
                // The error goes to AdsConfig.handleError unchanged; nothing is rethrown here.
                AdsConfig adsConfig3 = AdsConfig.INSTANCE;
                AdsConfig.handleError(utiqError);
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
