/*
 * Holds a single ServiceClient reference in a final field.
 */
package unnamed;

public final class ServiceHolder2
{
    public final ServiceClient service;

    public ServiceHolder2(final ServiceClient service)
    {
        this.service = service;
    }
}
