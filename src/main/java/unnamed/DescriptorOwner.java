/*
 * Extends DescriptorBase with access to an object's Descriptor.
 */
package unnamed;

public interface DescriptorOwner extends DescriptorBase {

    Descriptor getDescriptor();

}
