/*
 * Chooses a response adapter for return types that resolve to CompletableFuture, and returns null
 * for every other type.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

public abstract class CompletableFutureCallAdapterFactory {
    public ResponseAdapter createCallAdapter(Type type, Annotation[] annotationArray) {
        if (retrofit2.b.e(type) != CompletableFuture.class) {
            return null;
        }
        // A raw CompletableFuture carries no element type, so this case is reported through fail
        // and null is returned.
        if (type instanceof ParameterizedType) {
            Type innerType = retrofit2.b.d(0, (ParameterizedType)type);
            // An element type that does not resolve to ApiCall gets a TypedAdapter. An ApiCall
            // element must itself be parameterized, and its own type argument goes to a
            // TaggedDelegate2.
            if (retrofit2.b.e(innerType) != ApiCall.class) {
                return new TypedAdapter((byte)8, innerType);
            }
            if (innerType instanceof ParameterizedType) {
                Type responseType = retrofit2.b.d(0, (ParameterizedType)innerType);
                return new TaggedDelegate2((byte)7, responseType);
            }
            CoroutineErrors.fail("Response must be parameterized as Response<Foo> or Response<? extends Foo>");
            return null;
        }
        CoroutineErrors.fail("CompletableFuture return type must be parameterized as CompletableFuture<Foo> or CompletableFuture<? extends Foo>");
        return null;
    }
}
