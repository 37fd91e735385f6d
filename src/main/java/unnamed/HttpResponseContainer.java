/*
 * Immutable pair of a ktor TypeInfo and a response object, both required non-null, with equals and
 * hashCode based on the two field values.
 */
package unnamed;

import io.ktor.util.reflect.TypeInfo;

public final class HttpResponseContainer {
    public final TypeInfo expectedType;
    public final Object response;

    @Override
    public final boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof HttpResponseContainer)) return false;
        HttpResponseContainer that = (HttpResponseContainer) other;
        if(!ObjectsUtil.objectsEqual(this.expectedType, that.expectedType)) return false;
        if(!ObjectsUtil.objectsEqual(this.response, that.response)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The result is 31 times the type hash plus the response hash, e.g. hashes 2 and 5 give
        // 67.
        return this.expectedType.hashCode() * 0x1F + this.response.hashCode();
    }

    @Override
    public final String toString() {
        return "HttpResponseContainer(expectedType=" + this.expectedType + ", response=" + this.response + ")";
    }

    public HttpResponseContainer(TypeInfo expectedType, Object response) {
        super();
        // getClass() throws NullPointerException on a null argument, so neither field can be null
        // and hashCode never meets one.
        expectedType.getClass();
        response.getClass();
        this.expectedType = expectedType;
        this.response = response;
    }
}
