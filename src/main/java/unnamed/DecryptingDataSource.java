/*
 * Wraps another InputStreamSource and decrypts what it delivers with AES in CBC mode, using the
 * key and IV given at construction. open builds and initialises the cipher, wraps the upstream in
 * a SourceInputStream and then a CipherInputStream, and opens it. read pulls decrypted bytes from
 * that cipher stream, so it works only after open has set the field. The URI, response headers and
 * transfer listeners pass straight through to the upstream.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.cache.CacheDataSink;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DecryptingDataSource implements InputStreamSource {
    public CipherInputStream cipherStream;
    public final InputStreamSource upstream;
    public final byte[] key;
    public final byte[] iv;

    public DecryptingDataSource(InputStreamSource upstream, byte[] key, byte[] iv) {
        this.upstream = upstream;
        this.key = key;
        this.iv = iv;
    }

    @Override
    public final long open(MediaDataSpec dataSpec) throws ParserException, DataSourceException,
            CacheDataSink.CacheDataSinkException, UnsupportedEncodingException {
        Cipher cipher;
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            // If the transformation is not available, the error goes to ErrorReporter and open
            // returns 0 without setting cipherStream.
            ErrorReporter.report(e);
            return 0L;
        }
        SecretKeySpec keySpec = new SecretKeySpec(this.key, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(this.iv);
        try {
            // Mode 2 is Cipher.DECRYPT_MODE; a key or IV the cipher rejects is reported in the
            // same way as a failed lookup.
            cipher.init(2, keySpec, ivSpec);
        } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
            ErrorReporter.report(e);
            return 0L;
        }
        SourceInputStream inputStream = new SourceInputStream(this.upstream, dataSpec);
        this.cipherStream = new CipherInputStream(inputStream, cipher);
        inputStream.open();
        // The plaintext length is not worked out in advance, so -1 is returned in place of a
        // length.
        return -1L;
    }

    @Override
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public final void addTransferListener(TransferObserver transferListener) {
        transferListener.getClass();
        this.upstream.addTransferListener(transferListener);
    }

    @Override
    public final void close() {
        // The upstream is closed only if open got as far as creating the cipher stream, and
        // clearing the field first makes a second close do nothing.
        if (this.cipherStream != null) {
            this.cipherStream = null;
            this.upstream.close();
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) {
        try {
            CipherInputStream cipherStream = this.cipherStream;
            // Throws NullPointerException if open has not set the cipher stream.
            cipherStream.getClass();
            int count = cipherStream.read(buffer, offset, readLength);
            if (count < 0) {
                return -1;
            }
            return count;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception from the cipher stream without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
