/*
 * Wraps a drawable as a cache resource that can report its byte size, prepare itself for drawing,
 * hand out copies and release its memory. Mode 0 treats the drawable as a GIF wrapper: it measures
 * the decoder's buffers and, on recycle, stops the animation, untracks frame targets and returns
 * bitmaps and arrays to their pools. Other modes treat it as a plain drawable: the size is
 * estimated from its intrinsic dimensions, and recycle does nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableResourceWrapper implements SizedResource, Preparable {
    public final byte mode;
    public final Drawable drawable;

    public DrawableResourceWrapper(Drawable drawable, byte mode) {
        this.mode = mode;
        // Rejects null before the field is set, so every method can use drawable without checking
        // it.
        Checks.requireNonNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    @Override
    public final int getSize() {
        byte mode = this.mode;
        Drawable drawable = this.drawable;
        switch (mode) {
            case 0: {
                GifDrawableWrapper wrapper = (GifDrawableWrapper) drawable;
                GifFrameState frameState = (GifFrameState) wrapper.state.frameState;
                GifDecoderState decoder = frameState.decoder;
                // The decoder's buffer limit, byte array length, int array length times 4 bytes,
                // and frame state size are added together. For example, 1000 + 500 + 256*4 + 2000
                // gives 4524.
                int bufferSize = decoder.buffer.limit();
                int byteData = decoder.byteData.length;
                int intData = decoder.intData.length * 4;
                int framesLimit = frameState.size;
                return byteData + bufferSize + intData + framesLimit;
            }
            default: {
                // Four bytes per pixel, never less than one
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                int size = 4;
                // For example, 10 by 20 gives 800. When a drawable has no intrinsic size its width
                // is -1, so a height of 20 gives -80, which is raised to 1.
                int product = width * height * size;
                int max = Math.max(1, product);
                return max;
            }
        }
    }

    @Override
    public void prepareForDraw() {
        byte mode = this.mode;
        Drawable drawable = this.drawable;
        switch (mode) {
            case 0: {
                GifDrawableWrapper wrapper = (GifDrawableWrapper) drawable;
                GifFrameState frameState = (GifFrameState) wrapper.state.frameState;
                Bitmap firstFrame = frameState.firstFrame;
                // Mode 0 always casts to the GIF wrapper and prepares its first frame.
                firstFrame.prepareToDraw();
                return;
            }
            default: {
                // Other modes prepare a bitmap drawable's bitmap or a GIF's first frame; any other
                // drawable type is left untouched.
                boolean isBitmapDrawable = drawable instanceof BitmapDrawable;
                if (isBitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    bitmap.prepareToDraw();
                    return;
                }
                boolean isGif = drawable instanceof GifDrawableWrapper;
                if (isGif) {
                    GifDrawableWrapper wrapper = (GifDrawableWrapper) drawable;
                    GifFrameState frameState = (GifFrameState) wrapper.state.frameState;
                    Bitmap firstFrame = frameState.firstFrame;
                    firstFrame.prepareToDraw();
                }
                return;
            }
        }
    }

    @Override
    public final Class getResourceClass() {
        byte mode = this.mode;
        switch (mode) {
            case 0:
                // Mode 0 reports the GIF wrapper class itself; other modes report the drawable's
                // runtime class.
                return GifDrawableWrapper.class;
            default:
                Drawable drawable = this.drawable;
                Class cls = drawable.getClass();
                return cls;
        }
    }

    @Override
    public final Object get() {
        Drawable drawable = this.drawable;
        // Hands out a new drawable built from the constant state, so callers do not share one
        // instance's mutable state. A drawable without constant state is returned as it is. This
        // runs the same way in every mode.
        Drawable.ConstantState state = drawable.getConstantState();
        if (state == null) {
            return drawable;
        }
        Drawable result = state.newDrawable();
        return result;
    }

    @Override
    public final void recycle() {
        byte mode = this.mode;
        Drawable drawable = this.drawable;
        switch (mode) {
            case 0: {
                GifDrawableWrapper wrapper = (GifDrawableWrapper) drawable;
                // The animation is stopped and marked recycled before its frame state is released.
                wrapper.stop();
                wrapper.recycled = true;
                GifFrameState frameState = (GifFrameState) wrapper.state.frameState;
                RequestManager requestManager = frameState.requestManager;
                frameState.targets.clear();
                Bitmap firstFrame = frameState.firstFrame;
                // The first frame goes back to the bitmap pool and the field is cleared, so a
                // later pass cannot put it again.
                if (firstFrame != null) {
                    frameState.bitmapPool.put(firstFrame);
                    frameState.firstFrame = null;
                }
                frameState.isReady = false;
                Target firstTarget = frameState.firstTarget;
                // Each of the three frame targets is untracked from the request manager and
                // cleared in the same way.
                if (firstTarget != null) {
                    requestManager.untrack(firstTarget);
                    frameState.firstTarget = null;
                }
                Target secondTarget = frameState.secondTarget;
                if (secondTarget != null) {
                    requestManager.untrack(secondTarget);
                    frameState.secondTarget = null;
                }
                Target thirdTarget = frameState.thirdTarget;
                if (thirdTarget != null) {
                    requestManager.untrack(thirdTarget);
                    frameState.thirdTarget = null;
                }
                // Return the decoder's buffers to their pools
                GifDecoderState decoder = frameState.decoder;
                MultiRoleHolder holder = decoder.pool;
                decoder.pendingFrame = null;
                byte[] byteData = decoder.byteData;
                if (byteData != null) {
                    // Byte and int arrays go to the ArrayPool in the holder's secondary slot, and
                    // are skipped when that slot is null.
                    Object secondary = holder.secondary;
                    ArrayPool pool = (ArrayPool) secondary;
                    if (pool != null) {
                        pool.put(byteData);
                    }
                }
                int[] intData = decoder.intData;
                if (intData != null) {
                    Object secondary = holder.secondary;
                    ArrayPool pool = (ArrayPool) secondary;
                    if (pool != null) {
                        pool.put(intData);
                    }
                }
                Bitmap bitmap = decoder.bitmap;
                if (bitmap != null) {
                    // The decoder bitmap goes to the BitmapPool in the primary slot, which is not
                    // null-checked.
                    Object primary = holder.primary;
                    BitmapPool pool = (BitmapPool) primary;
                    pool.put(bitmap);
                }
                decoder.bitmap = null;
                decoder.buffer = null;
                decoder.workBuffer = null;
                byte[] lzwBuffer = decoder.lzwBuffer;
                if (lzwBuffer != null) {
                    Object secondary = holder.secondary;
                    ArrayPool pool = (ArrayPool) secondary;
                    if (pool != null) {
                        pool.put(lzwBuffer);
                    }
                }
                // Set last, after every pool return and untrack above has finished.
                frameState.recycled = true;
                return;
            }
            default:
                return;
        }
    }
}
