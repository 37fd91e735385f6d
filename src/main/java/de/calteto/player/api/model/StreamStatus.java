package de.calteto.player.api.model;

/**
 * Validity status of a stream as delivered by the backend.
 */
public enum StreamStatus {
    /**
     * A null status on a StreamUrl is treated as neither valid nor invalid.
     */
    VALID,
    INVALID
}
