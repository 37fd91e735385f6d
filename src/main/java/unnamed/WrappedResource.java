/*
 * Wraps one of three payloads, a byte array (kind 0), any non-null object (kind 1) or a Bitmap
 * (kind 2), and branches on kind to report size, class and the stored value.
 */
package unnamed;

import android.graphics.Bitmap;

public final class WrappedResource implements ResourceSource {

    public final byte kind;
    public final Object data;

    private void reset() {
    }

    private void clearState() {
    }

    private void cleanup() {
    }

    /**
     * Java picks this constructor for a Bitmap-typed argument and the byte[] one for arrays, so
     * the Object one only gets arguments of other static types; unlike the other two, this one
     * does no null check.
     */
    public WrappedResource(Bitmap bitmap) {
        kind = 2;
        data = bitmap;
    }

    public WrappedResource(Object data) {
        kind = 1;
        Checks.checkNotNull(data, "Argument must not be null");
        this.data = data;
    }

    public WrappedResource(byte[] bArr) {
        kind = 0;
        Checks.checkNotNull(bArr, "Argument must not be null");
        this.data = bArr;
    }

    @Override // ResourceSource
    public final int getSize() {
        switch (kind) {
            case 0:
                return ((byte[]) data).length;
            case 1:
                // A generic object counts as size 1 whatever it holds, while byte arrays count
                // their length and bitmaps their byte count.
                return 1;
            default:
                return BitmapUtils.getByteCount((Bitmap) data);
        }
    }

    @Override // ResourceSource
    public final void recycle() {
        switch (kind) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
    }

    @Override // ResourceSource
    public final Class getResourceClass() {
        switch (kind) {
            case 0:
                return byte[].class;
            case 1:
                return data.getClass();
            default:
                return Bitmap.class;
        }
    }

    @Override // ResourceSource
    public final Object get() {
        switch (kind) {
            case 0:
                return (byte[]) data;
            case 1:
                return data;
            default:
                return (Bitmap) data;
        }
    }
}
