/*
 * Wraps a reflected conversion method so it can serve as one half of a JSON adapter. bind looks up
 * a delegate adapter for the type on the far side of the method. serialize and deserialize then
 * chain that delegate with the method call made through invokeTarget. The kind byte picks the
 * direction, and bind must run before either use because it is what fills jsonAdapter.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Set;

public final class AdapterBinding extends MethodHandler {
    /**
     * 0 selects the writing path and 1 the reading path; any other value reads and writes through
     * the base handler but binds the way 1 does.
     */
    public final byte kind;
    public MethodArgument jsonAdapter;
    public final Type[] typeArguments;
    public final Type valueType2;
    public final Set sourceQualifiers;
    public final Set targetQualifiers;

    public AdapterBinding(Type type, Set set, Object obj, Method method, int i, boolean z, Type[] typeArr, Type type2, Set set2, Set set3, byte b) {
        super(type, set, obj, method, i, 1, z);
        this.kind = b;
        this.typeArguments = typeArr;
        this.valueType2 = type2;
        this.sourceQualifiers = set2;
        this.targetQualifiers = set3;
    }

    @Override
    public final void bind(ParamResolver paramResolver, CompositeJsonAdapterFactory compositeJsonAdapterFactory) {
        byte b = this.kind;
        Set set = this.targetQualifiers;
        Type type = this.valueType2;
        Type[] typeArr = this.typeArguments;
        Set set2 = this.sourceQualifiers;
        switch (b) {
            case 0:
                super.bind(paramResolver, compositeJsonAdapterFactory);
                // Writing direction: the delegate writes the method's result, so it is looked up
                // for valueType2 with targetQualifiers. When typeArguments[0] and sourceQualifiers
                // equal that same type and set, the lookup goes through nextAdapter with the
                // factory instead of a plain adapter lookup.
                this.jsonAdapter = ComposeRunner.typesEqual(typeArr[0], type) && set2.equals(set) ? paramResolver.nextAdapter(compositeJsonAdapterFactory, type, set) : paramResolver.adapter(type, set, null);
                return;
            default:
                super.bind(paramResolver, compositeJsonAdapterFactory);
                // Reading direction: the delegate reads the method's input type, typeArguments[0]
                // with sourceQualifiers, under the same equality test.
                this.jsonAdapter = ComposeRunner.typesEqual(typeArr[0], type) && set2.equals(set) ? paramResolver.nextAdapter(compositeJsonAdapterFactory, typeArr[0], set2) : paramResolver.adapter(typeArr[0], set2, null);
                return;
        }
    }

    @Override
    public Object deserialize(ResponseReader responseReader) throws InvocationTargetException {
        byte b = this.kind;
        switch (b) {
            case 1:
                return invokeTarget(this.jsonAdapter.fromJson(responseReader));
            default:
                return super.deserialize(responseReader);
        }
    }

    @Override
    public void serialize(ResponseWriter responseWriter, Object obj) throws InvocationTargetException {
        byte b = this.kind;
        switch (b) {
            case 0:
                this.jsonAdapter.toJson(responseWriter, invokeTarget(obj));
                return;
            default:
                super.serialize(responseWriter, obj);
                return;
        }
    }
}
