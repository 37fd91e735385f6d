/*
 * Describes a reflected callable: its name, parameters, return and type parameters, visibility and
 * modifiers. It can be invoked with positional arguments through call, or with a map of arguments
 * through callBy, which declares reflection-related checked exceptions.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

import kotlin.reflect.full.IllegalCallableAccessException;

public interface FunctionReflection extends ReflectedElement {
    Object call(Object... args);

    Object callBy(Map args) throws CloneNotSupportedException, InstantiationException, InvocationTargetException, IllegalCallableAccessException;

    String getName();

    List getParameters();

    ItemHolder2 getReturnType();

    List getTypeParameters();

    MemberVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
