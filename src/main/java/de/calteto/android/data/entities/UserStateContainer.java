/*
 * Gives implementing objects access to their attached UserStateEntity.
 */
package de.calteto.android.data.entities;

public interface UserStateContainer {

    UserStateEntity getUserState();
}
