/*
 * Picks one ReflectionFactory2 when the class loads and routes every lookup through it. The static
 * helpers resolve a Class with classFor, then build a type from it with no, one or several type
 * arguments, always passing false.
 */
package unnamed;

import java.util.Collections;

public abstract class TypeFactoryHolder {
    public static final ReflectionFactory2 factory;

    static {
        ReflectionFactory2 created = null;
        try {
            // Any listed failure, including FullReflectionFactory not being a ReflectionFactory2,
            // leaves created null and selects a plain ReflectionFactory2 instead.
            created = (ReflectionFactory2) FullReflectionFactory.class.newInstance();
        } catch (ClassCastException | InstantiationException | IllegalAccessException unused) {
        }
        factory = created == null ? new ReflectionFactory2() : created;
    }

    public static ReflectedClass lookupConverter(Class<?> cls) {
        return factory.classFor(cls);
    }

    public static ReflectedType getSerializer(Class<?> cls) {
        ReflectionFactory2 reflectionFactory2 = factory;
        return reflectionFactory2.typeOf(reflectionFactory2.classFor(cls), Collections.EMPTY_LIST, false);
    }

    public static ReflectedType getSerializerWithArg(Class<?> cls, TypeArgument argument) {
        ReflectionFactory2 reflectionFactory2 = factory;
        return reflectionFactory2.typeOf(reflectionFactory2.classFor(cls), Collections.singletonList(argument), false);
    }

    public static ReflectedType getSerializerWithArgs(Class<?> cls, TypeArgument... arguments) {
        ReflectionFactory2 reflectionFactory2 = factory;
        return reflectionFactory2.typeOf(reflectionFactory2.classFor(cls), ArrayUtils.asList(arguments), false);
    }
}
