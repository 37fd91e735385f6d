/*
 * Account kinds; the two ANONYMOUS_ constants are the anonymous ones.
 */
package de.calteto.android.api.model;

public enum UserType {
    ANONYMOUS_FTU, ANONYMOUS_RU, REGULAR, FACEBOOK, GOOGLEPLUS;

    /**
     * True for ANONYMOUS_FTU and ANONYMOUS_RU only.
     */
    public final boolean isAnonymous() {
        return this == UserType.ANONYMOUS_FTU || this == UserType.ANONYMOUS_RU;
    }


}
