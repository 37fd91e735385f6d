/*
 * Lazily computes one of three reflection results for a TypeInfo, chosen by kind: the combined
 * type variables of the owner and the raw class, a type resolved by TypeResolver, or a constructor
 * caller for making instances.
 */
package unnamed;

import java.lang.reflect.TypeVariable;

public final class ReflectionSupplier implements ComposeLambda2
{
    public final byte kind;
    public final TypeInfo type;
    
    public ReflectionSupplier(TypeInfo h, byte kind)
    {
        this.kind = kind;
        this.type = h;
    }
    
    @Override
    public final Object invoke()
    {
        byte kind = this.kind;
        TypeInfo type = this.type;
        
        switch (kind)
        {
            case 0:
            {
                // The owner's type parameters come first and the raw class's follow, so indexes
                // into the result count the owner's parameters before the class's own.
                TypeVariable[] typeVariableArray0 = type.owner.getJavaClass().getTypeParameters();
                TypeVariable[] typeVariableArray1 = type.getRawClass().getTypeParameters();
                
                return (TypeVariable[])ArrayUtils.concat(typeVariableArray0, typeVariableArray1);
            }
            case 1:
            {
                return TypeResolver.resolve(type);
            }
            default:
            {
                // Array types get an ArrayConstructorCaller built with their item type; every
                // other type uses the reflective constructor of its raw class.
                if (JsonUtils2.isArray(type))
                {
                    Class arrayClass = type.getRawClass();
                    TypeInfo itemType = JsonUtils2.getItemType(type);
                    return new ArrayConstructorCaller(arrayClass, itemType);
                }
                
                return new ReflectConstructorCaller(type.getRawClass());
            }
        }
    }
}
