/*
 * Hands a value to a callback in one of two modes chosen by kind. Kind 0 treats data as a File and
 * turns it into a ByteBuffer through vx0.a; any other kind passes data to the callback unchanged.
 * Results go to the callback's i method, and an IOException from reading goes to its d method. a()
 * reports ByteBuffer for kind 0 and the runtime class of data otherwise.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferFetcher implements la2 {
    public final byte kind;
    public final Object data;

    public ByteBufferFetcher(byte kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public void b() {
        switch (kind) {
            case 0 -> {
                // no-op
            }
            default -> {}
        }
    }

    @Override
    public void c(jf8 priority, ka2 callback) {
        switch (kind) {
            case 0 -> {
                try {
                    callback.i(vx0.a((File) data));
                } catch (IOException e) {
                    // The debug log is written only when this tag is loggable at DEBUG, but the
                    // callback hears of the failure either way.
                    if (Log.isLoggable("ByteBufferFileLoader", Log.DEBUG)) {
                        Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                    }
                    callback.d(e);
                }
            }
            default -> callback.i(data);
        }
    }

    @Override
    public void cancel() {
        switch (kind) {
            case 0 -> {
                // no-op
            }
            default -> {}
        }
    }

    @Override
    public Class a() {
        switch (kind) {
            case 0 -> { return ByteBuffer.class; }
            default -> { return data.getClass(); }
        }
    }

    @Override
    public int e() {
        switch (kind) {
            case 0 -> { return 1; }
            default -> { return 1; }
        }
    }

}
