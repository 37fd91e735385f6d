/*
 * Supplies converters and call adapters, with behaviour chosen by the kind byte. Kind 0 gives
 * RequestBody types the default serializer. It also picks a fixed body adapter for BodyType (a
 * different one when MarkerAnnotation is present), Void or Unit, and returns null for other types
 * so other factories can handle them. Any other kind defers conversion to the base class and
 * handles only Optional types, wrapping the next adapter for the inner type.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

public final class CallAdapterFactory extends BaseAdapterFactory {
    /**
     * Zero selects the body-specific behaviour in both methods; every other value selects the
     * Optional and base-class behaviour.
     */
    public final byte kind;

    public CallAdapterFactory(byte kind) {
        super();
        this.kind = kind;
    }

    @Override
    public TypeAdapter converterFor(Type type, Annotation[] annotations) {
        switch (this.kind) {
            case 0:
                if (RequestBody.class.isAssignableFrom(retrofit2.b.e(type))) {
                    return SerializerDescriptor.DEFAULT;
                }
                return null;
            default:
                return super.converterFor(type, annotations);
        }
    }

    @Override
    public final TypeAdapter adapterFor(Type type, Annotation[] annotations, RetrofitConfig retrofit) {
        switch (this.kind) {
            case 0:
                if (type == BodyType.class) {
                    if (retrofit2.b.h(annotations, MarkerAnnotation.class)) {
                        return PlaybackTracking.MARKED_BODY_ADAPTER;
                    }
                    return CoroutineDispatcher.BODY_ADAPTER;
                } else if (type == Void.class) {
                    return EqualityPolicies.policyThree;
                } else {
                    // Unit is only handled when the retrofit2.b.b flag is set; otherwise it falls
                    // through to null.
                    if (retrofit2.b.b && type == Unit.class) {
                        return Typography.UNIT_ADAPTER;
                    }
                    return null;
                }
            default:
                TypeAdapter adapter = null;
                if (retrofit2.b.e(type) == Optional.class) {
                    // The cast to ParameterizedType means a raw, unparameterized Optional throws
                    // ClassCastException here; the element at index 0 is the type that
                    // retrofit.nextAdapter resolves, and ContextProvider (code 29) wraps that
                    // adapter.
                    TypeAdapter nextAdapter = retrofit.nextAdapter(retrofit2.b.d(0, (ParameterizedType) type), annotations);
                    adapter = new ContextProvider((byte) 29, nextAdapter);
                }
                return adapter;
        }
    }
}
