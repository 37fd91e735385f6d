/*
 * Account kinds; isAnonymous is true only for ANONYMOUS_FTU and ANONYMOUS_RU.
 */
package de.calteto.player.api.model;

public enum UserType {
    ANONYMOUS_FTU, ANONYMOUS_RU, REGULAR, FACEBOOK, GOOGLEPLUS;

    public boolean isAnonymous() {
        return (this == ANONYMOUS_FTU || this == ANONYMOUS_RU);
    }
}
