/*
 * Reflective caller for a constructor: it records the declaring class and parameter types, and
 * call checks the argument count and then creates a new instance from a copy of the arguments.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public final class ReflectConstructorCaller extends ReflectiveCaller {
    public ReflectConstructorCaller(Constructor<?> constructor) {
        Class<?> declaringClass = constructor.getDeclaringClass();
        declaringClass.getClass();
        super(constructor, declaringClass, ReflectionHelper.parameterTypesOf(constructor));
    }

    @Override
    public final Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException {
        // Null args throws NullPointerException before the count check.
        args.getClass();
        checkArgumentCount(args.length);
        // Exceptions thrown by the constructor itself arrive wrapped in InvocationTargetException.
        return ((Constructor) this.member).newInstance(Arrays.copyOf(args, args.length));
    }
}
