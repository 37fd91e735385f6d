/*
 * Key with no fields: every instance equals every other FloatConstantKey, and all instances share
 * one hash code.
 */
package unnamed;

public final class FloatConstantKey {

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }

        if(obj != null) {
            Class c = obj.getClass();
            if(FloatConstantKey.class == c) {
                FloatConstantKey floatConstantKey = (FloatConstantKey) obj;
                if(Float.compare(0.0F, 0.0F) == 0) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // floatToIntBits(0.0F) is 0, so every hash is 16337.
        return Float.floatToIntBits(0.0F) + 16337;
    }
}
