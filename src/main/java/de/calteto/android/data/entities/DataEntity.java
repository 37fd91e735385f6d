package de.calteto.android.data.entities;

/**
 * Base type of all entities.
 */
public interface DataEntity {

    /**
     * By default entities ensure uniqueness through their IDs. This {@link #deepEquals(DataEntity)}
     * performs a deeper comparison of actual values.
     *
     * @param other The entity to compare.
     * @return {@code true} if the two objects are equal, {@code false} otherwise
     */
    boolean deepEquals( DataEntity other );

}
