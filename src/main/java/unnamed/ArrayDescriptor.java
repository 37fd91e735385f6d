/*
 * Wraps a serial descriptor and reports its h() name with "Array" appended; the name is computed
 * once in the constructor.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ArrayDescriptor extends WrappedDescriptor {
    public final String arrayName;

    public ArrayDescriptor(SerialDescriptor descriptor) {
        super(descriptor);
        this.arrayName = descriptor.h() + "Array";
    }

    @Override
    public final String h() {
        return arrayName;
    }
}
