package de.calteto.android.domain.consts.api;

import android.os.Parcelable;

/**
 * Interface to group classes which belongs to same type.
 */
public interface ApiSystemName extends Parcelable {
    /**
     * Key identifying the value within its group.
     */
    String getIdentifier();
}
