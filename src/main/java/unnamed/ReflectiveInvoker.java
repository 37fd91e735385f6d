/*
 * Creates objects by reflection. A constructor-backed instance calls its no-argument constructor,
 * and a method-backed instance calls a static method with the target class and Object.class as
 * arguments. Any failure is rethrown unchanged, without wrapping.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class ReflectiveInvoker extends ObjectFactory
{
    public final Class targetClass;
    public final AccessibleObject member;
    /**
     * 0 marks a constructor and 1 marks a method. Each value is set only by its matching
     * constructor.
     */
    public final byte kind;
    
    public ReflectiveInvoker(final Constructor member, final Class targetClass) {
        super((byte)7);
        this.kind = 0;
        this.member = member;
        this.targetClass = targetClass;
    }
    
    public ReflectiveInvoker(final Method member, final Class targetClass) {
        super((byte)7);
        this.kind = 1;
        this.member = member;
        this.targetClass = targetClass;
    }
    
    @Override
    public final String toString() {
        final byte kind;
        kind = this.kind;
        final Class targetClass = this.targetClass;
        switch (kind) {
            default: {
                return targetClass.getName();
            }
            case 0: {
                return targetClass.getName();
            }
        }
    }
    
    @Override
    public final Object create() {
        try {
            final byte kind;
            kind = this.kind;
            final AccessibleObject member = this.member;
            switch (kind) {
                default: {
                    // The null receiver means the method must be static; Method.invoke throws
                    // NullPointerException for an instance method.
                    return ((Method) member).invoke(null, new Object[] { this.targetClass, Object.class });
                }
                case 0: {
                    return ((Constructor) member).newInstance(new Object[0]);
                }
            }
        }
        catch (final Throwable thrown) {
            // An exception thrown inside the target arrives as InvocationTargetException and is
            // rethrown as it is, without unwrapping.
            throw sneakyThrow(thrown);
        }
    }
    
    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // T is erased, so this cast never fails, and the declared RuntimeException return lets
        // callers write throw.
        throw (T) thrown;
    }
}
