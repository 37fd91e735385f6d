/*
 * Health of a single stream URL as reported by the server; StreamUrl tests it for INVALID.
 */
package de.calteto.android.api.model;

public enum StreamStatus {
    VALID, INVALID
}
