package de.calteto.android.data.mappers;

/**
 * A simple mapper interface to convert objects of type {@code Entity} into type {@code Model}
 */
public interface EntityMapper <Model, Entity> {
    /**
     * Implementations decide for themselves how a null entity is handled.
     */
    Model map(Entity entity);
}
