package de.calteto.android.domain.models;

/**
 * Bare minimum for download management.
 */
public interface Downloadable {

    /**
     * A distinct identifier for the underlying item.
     */
    String getId();

    /**
     * A human-friendly name for the underlying item.
     */
    String getName();

}
