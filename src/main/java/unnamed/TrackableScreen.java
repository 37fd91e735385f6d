package unnamed;

/**
 * A screen as tracking reports it: its tracking name (Screen, TrackingNameWrapper, the modular
 * screens' trackableScreen()).
 */
public interface TrackableScreen {
    String getTrackingName();
}
