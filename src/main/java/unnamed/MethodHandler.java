/*
 * Wraps a reflected method on target that reads or writes one value type. resolveArguments fills
 * args with one entry per parameter from firstParamIndex on, and invokeTarget then calls the
 * method with a value from the caller first, followed by those entries. serialize and deserialize
 * throw AssertionError here, so they are meant to be reached only through subclass overrides.
 * resolveArguments must run before invokeTarget, or the copied slots are still null.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Set;

public abstract class MethodHandler {
    public final Set qualifiers;

    public final Method method;

    public final Object target;

    public final MethodArgument[] args;

    public final byte firstParamIndex;

    public final boolean allowNull;

    public final Type valueType;

    public MethodHandler(Type valueType, Set qualifiers, Object target, Method method, int parameterCount, int firstParamIndex, boolean allowNull) {
        this.valueType = TypeUtils.normalize(valueType);
        this.qualifiers = qualifiers;
        this.target = target;
        this.method = method;
        this.firstParamIndex = (byte) firstParamIndex;
        // One slot per parameter from firstParamIndex on: with 3 parameters and firstParamIndex 1
        // the array has 2 slots.
        this.args = new MethodArgument[parameterCount - firstParamIndex];
        this.allowNull = allowNull;
    }

    public void serialize(ResponseWriter obj, Object obj2) throws InvocationTargetException {
        throw new AssertionError();
    }

    public Object deserialize(ResponseReader obj) throws InvocationTargetException {
        throw new AssertionError();
    }

    public void resolveArguments(ParamResolver resolver, CompositeJsonAdapterFactory factory) {
        MethodArgument[] arguments = this.args;
        if (arguments.length > 0) {
            Method method = this.method;
            Type[] genericParameterTypes = method.getGenericParameterTypes();
            Annotation[][] parameterAnnotations = method.getParameterAnnotations();
            byte bit = this.firstParamIndex;
            int length = genericParameterTypes.length;
            for (int i = bit; i < length; i++) {
                // Each parameter from firstParamIndex on must be a parameterized type, or this
                // cast throws; only its first type argument is used.
                Type t = ((ParameterizedType) genericParameterTypes[i]).getActualTypeArguments()[0];

                Set qualifiers = TypeUtils.qualifiersOf(parameterAnnotations[i]);
                // When ComposeRunner.isAssignable(valueType, t) holds and the qualifiers equal the
                // handler's own, the argument comes from the factory; otherwise it comes from
                // resolve.
                arguments[i - bit] = (ComposeRunner.isAssignable(this.valueType, t) && this.qualifiers.equals(qualifiers)) ? resolver.resolveFromFactory(factory, t, qualifiers) : resolver.resolve(t, qualifiers, null);
            }
        }
    }

    public final Object invokeTarget(Object target) throws InvocationTargetException {
        // Slot 0 takes the caller's value and the rest take the resolved args, so 2 args give an
        // array of 3.
        Object[] objArr = new Object[this.args.length + 1];
        objArr[0] = target;
        MethodArgument[] arguments = this.args;
        System.arraycopy(arguments, 0, objArr, 1, arguments.length);
        try {
            return this.method.invoke(this.target, objArr);
        } catch (IllegalAccessException e) {
            UtiqConsentCallback.throwAssertionError();
            return null;
        }
    }
}
