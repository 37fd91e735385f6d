/*
 * Detects the four unsigned-number serial descriptors: isInlineSerial is true only for an inline
 * descriptor that is also in the fixed set.
 */
package unnamed;

import java.util.Set;

import kotlinx.serialization.descriptors.SerialDescriptor;

public abstract class InlineDescriptors {
	public static final Set inlineSet = ArrayUtils.setOf(new SerialDescriptor[]{UIntDescriptors.descriptor, ULongDescriptors.descriptor, UByteDescriptors.descriptor, UShortDescriptors.descriptor});

	public static final boolean isInlineSerial(SerialDescriptor $this$isInline) {
		return $this$isInline.isInline() && inlineSet.contains($this$isInline);
	}
}
