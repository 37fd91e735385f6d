/*
 * Value holder for a ReadResponse. Equality and hash depend only on the response, and a null
 * response hashes to 0.
 */
package unnamed;

public final class ReadResult {
    public final ReadResponse response;

    public ReadResult(ReadResponse response) {
        this.response = response;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ReadResult) {
            ReadResult cr = (ReadResult) obj;

            return ObjectsUtil.objectsEqual(this.response, cr.response);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        ReadResponse response = this.response;
        return response != null ? response.hashCode() : 0;
    }

    @Override
    public final String toString() {
        // The request part of the text is always the literal null.
        return "ReadResult(request=null, response=" + response + ")";
    }
}
