/*
 * Immutable pairing of a found ServiceDescriptor with its ServiceConnectionHandle. Both references
 * are stored as given, with no null checks.
 */
package unnamed;

public final class ServicePair {
    public final ServiceDescriptor foundService;
    public final ServiceConnectionHandle serviceConnection;

    public ServicePair(ServiceDescriptor webSocketFeature, ServiceConnectionHandle webSocketFeatureServiceConnection) {
        this.foundService = webSocketFeature;
        this.serviceConnection = webSocketFeatureServiceConnection;
    }
}
