/*
 * Lets a holder hand out its single component, typed by T.
 */
package de.calteto.player.di.interfaces;

public interface ContainComponent<T> {
    T getComponent();
}
