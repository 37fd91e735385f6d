/*
 * Recreates ExtendableSavedState objects from a Parcel for Android's Parcelable machinery, passing
 * the given class loader when one is supplied and null when it is not.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.stateful.ExtendableSavedState;

public final class ExtendableSavedStateCreator implements Parcelable.ClassLoaderCreator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ExtendableSavedState(parcel, null, null);
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
        return new ExtendableSavedState(parcel, loader, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ExtendableSavedState[size];
    }
}
