/*
 * Serializable base converter with two static helpers. Each builds a ComposedFactory from two
 * converters, an int, a value handle and a class.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public abstract class DescriptorFactoryBase extends BaseConverter implements Serializable {
    public DescriptorFactoryBase() {
        super(0);
    }

    public static ComposedFactory newInstance(BaseConverter baseConverter, BaseConverter baseConverter2, int i, ValueHandle valueHandle, Class cls) {
        // Uses an empty list in the value slot and passes true into Options.
        List list = Collections.EMPTY_LIST;
        return new ComposedFactory(baseConverter, list, baseConverter2, new Options(i, valueHandle, true), cls);
    }

    public static ComposedFactory newInstanceWithValue(BaseConverter baseConverter, Object obj, BaseConverter baseConverter2, int i, ValueHandle valueHandle, Class cls) {
        // Like newInstance, but takes the value from the caller and passes false into Options.
        return new ComposedFactory(baseConverter, obj, baseConverter2, new Options(i, valueHandle, false), cls);
    }
}
