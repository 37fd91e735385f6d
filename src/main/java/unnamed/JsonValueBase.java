/*
 * Base for JSON values. asInt and asString throw UnsupportedOperationException naming the concrete
 * class unless a subclass overrides them. toString writes the value through a lenient
 * JsonStringWriter into a StringWriter.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonValueBase {

    public int asInt() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public String asString() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public final JsonObjectValue asJsonObject() {
        JsonObjectValue jsonObject = null;
        if (this instanceof JsonObjectValue) {
            jsonObject = (JsonObjectValue) this;
        } else {
            String msg = "Not a JSON Object: " + this;
            // A non-object never throws here: a warning is logged and null is returned.
            CoroutineErrors.warn(msg);
        }
        return jsonObject;
    }

    @Override
    public final String toString() {
        // Stays null if writing throws IOException, which is logged rather than rethrown.
        String str = null;
        StringWriter stringWriter;
        JsonStringWriter jsonWriter;

        try {
            stringWriter = new StringWriter();
            jsonWriter = new JsonStringWriter(stringWriter);
            jsonWriter.lenient = true;
            JsonWriters.writeValue(jsonWriter, this);
            str = stringWriter.toString();
        } catch (IOException e) {
            CoroutineErrors.logException(e);
        }
        return str;
    }
}
