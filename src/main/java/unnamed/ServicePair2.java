/*
 * Immutable pair grouping a service's configuration with its state so both travel as one value.
 */
package unnamed;

public final class ServicePair2 {
    public final ServiceConfig config;
    public final ServiceState state;

    public ServicePair2(ServiceConfig serviceConfig, ServiceState serviceState) {
        this.config = serviceConfig;
        this.state = serviceState;
    }
}
