/*
 * FieldAccessor that reads and writes boolean, float and double values at raw Unsafe offsets.
 * Floating-point values are stored through their int or long bit patterns, and booleans are
 * delegated to MemoryUtil. The constructor fixes the superclass byte argument at 6 and keeps its
 * own byte in mode.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends FieldAccessor {
    public final byte mode;

    public UnsafeMemoryAccessor(Unsafe unsafe, byte b) {
        super(unsafe, (byte) 6);
        this.mode = b;
    }

    @Override
    public final boolean getBoolean(Object obj, long j) {
        switch (this.mode) {
            case 0:
                // MemoryUtil.memoryEnabled is checked on every call, choosing between its direct
                // and packed boolean readers.
                return MemoryUtil.memoryEnabled ? MemoryUtil.getBooleanDirect(obj, j) : MemoryUtil.getBooleanPacked(obj, j);
            default:
                return MemoryUtil.memoryEnabled ? MemoryUtil.getBooleanDirect(obj, j) : MemoryUtil.getBooleanPacked(obj, j);
        }
    }

    @Override
    public final double getDouble(Object obj, long j) {
        byte b = this.mode;
        Unsafe unsafe = this.unsafe;
        switch (b) {
            case 0:
                // The eight bytes at the offset are read as a long and reinterpreted, so
                // 0x3FF0000000000000 reads back as 1.0.
                return Double.longBitsToDouble(unsafe.getLong(obj, j));
            default:
                return Double.longBitsToDouble(unsafe.getLong(obj, j));
        }
    }

    @Override
    public final float getFloat(Object obj, long j) {
        byte b = this.mode;
        Unsafe unsafe = this.unsafe;
        switch (b) {
            case 0:
                return Float.intBitsToFloat(unsafe.getInt(obj, j));
            default:
                return Float.intBitsToFloat(unsafe.getInt(obj, j));
        }
    }

    @Override
    public final void putBoolean(Object obj, long j, boolean z) {
        switch (this.mode) {
            case 0:
                // Writes follow the same memoryEnabled switch as getBoolean, so while the flag is
                // unchanged a value is read back through the matching path.
                if (MemoryUtil.memoryEnabled) {
                    MemoryUtil.putBooleanDirect(obj, j, z);
                } else {
                    MemoryUtil.putBooleanPacked(obj, j, z);
                }
                return;
            default:
                if (MemoryUtil.memoryEnabled) {
                    MemoryUtil.putBooleanDirect(obj, j, z);
                } else {
                    MemoryUtil.putBooleanPacked(obj, j, z);
                }
                return;
        }
    }

    @Override
    public final void putDouble(Object obj, long j, double d) {
        switch (this.mode) {
            case 0:
                // doubleToLongBits maps every NaN to one canonical pattern, so NaN payloads are
                // not kept, while other values round-trip exactly with getDouble.
                long doubleToLongBits = Double.doubleToLongBits(d);
                this.unsafe.putLong(obj, j, doubleToLongBits);
                return;
            default:
                long doubleToLongBits2 = Double.doubleToLongBits(d);
                this.unsafe.putLong(obj, j, doubleToLongBits2);
                return;
        }
    }

    @Override
    public final void putFloat(Object obj, long j, float f) {
        byte b = this.mode;
        Unsafe unsafe = this.unsafe;
        switch (b) {
            case 0:
                // Float bits go in as an int, so 1.0f is stored as 0x3F800000 and getFloat
                // reverses it.
                unsafe.putInt(obj, j, Float.floatToIntBits(f));
                return;
            default:
                unsafe.putInt(obj, j, Float.floatToIntBits(f));
                return;
        }
    }
}
