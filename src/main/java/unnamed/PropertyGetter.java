/*
 * Acts as the getter of a property descriptor. Its annotations, parameters, return type, equality
 * and hash all come from the wrapped property, and invoke returns property.get(). The Java method
 * reference comes from a lazy delegate created with each getter and fetched by getJavaMethod.
 */
package unnamed;

import java.util.List;

public final class PropertyGetter extends PropertyAccessorBase implements GetterFunction, ReflectiveAccessor {
    public final LazyValue lazyJavaMethod = JsonUtils.createDelegate(SourceType.PUBLICATION, new LazyInit((byte) 13, this));

    public final KPropertyDescriptor property;

    public PropertyGetter(KPropertyDescriptor property) {
        this.property = property;
    }

    @Override
    public final List getAnnotations() {
        return property.getAnnotations();
    }

    @Override
    public final boolean equals(Object o) {
        // Two getters are equal exactly when their properties are equal, which matches hashCode
        // using only the property's hash.
        return (o instanceof PropertyGetter) && ObjectsUtil.objectsEqual(property, ((PropertyGetter) o).property);
    }

    @Override
    public final KeyDescriptor getCallable() {
        return property;
    }

    @Override
    public final String getName() {
        // For a property named count, this returns <get-count>.
        return "<get-" + property.getName() + '>';
    }

    @Override
    public final List getParameters() {
        return property.getParameters();
    }

    @Override
    public final ItemHolder2 getReturnType() {
        return property.getReturnType();
    }

    @Override
    public final int hashCode() {
        return property.hashCode();
    }

    @Override
    public final Object invoke() {
        return property.get();
    }

    @Override
    public final JavaMethodRef getJavaMethod() {
        return (JavaMethodRef) lazyJavaMethod.getValue();
    }

    @Override
    public final KPropertyDescriptor getProperty() {
        return property;
    }

    @Override
    public final String toString() {
        return "getter of " + property;
    }
}
