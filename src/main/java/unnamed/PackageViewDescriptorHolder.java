/*
 * Holds one shared instance and a capability key for the package view descriptor factory.
 */
package unnamed;

public final class PackageViewDescriptorHolder
{
    public static final PackageViewDescriptorHolder INSTANCE = new PackageViewDescriptorHolder();
    public static final CapabilityKey DESCRIPTOR;

    static 
    {
        DESCRIPTOR = new CapabilityKey("PackageViewDescriptorFactory", (byte) 4);
    }
}
