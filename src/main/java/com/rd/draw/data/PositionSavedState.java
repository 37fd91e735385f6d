/*
 * Keeps three int positions of a view across state saving by extending View.BaseSavedState.
 * writeToParcel writes them after the superclass state, and the private Parcel constructor reads
 * them back. Both must keep the same order.
 */
package com.rd.draw.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import unnamed.PositionSavedStateCreator;

public class PositionSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<PositionSavedState> CREATOR = new PositionSavedStateCreator();
    private int lastSelectedPosition;
    private int selectedPosition;
    private int selectingPosition;

    /**
     * Reads the superclass state first, then selected, selecting and last selected, matching
     * writeToParcel.
     */
    private PositionSavedState(Parcel parcel) {
        super(parcel);
        this.selectedPosition = parcel.readInt();
        this.selectingPosition = parcel.readInt();
        this.lastSelectedPosition = parcel.readInt();
    }

    /**
     * Only forwards to the Parcel constructor and ignores the creator argument.
     */
    public PositionSavedState(Parcel parcel, PositionSavedStateCreator positionSavedStateCreator) {
        this(parcel);
    }

    /**
     * Wraps the view's superclass state, and all three positions stay 0 until their setters are
     * called.
     */
    public PositionSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public int getLastSelectedPosition() {
        return this.lastSelectedPosition;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public int getSelectingPosition() {
        return this.selectingPosition;
    }

    public void setLastSelectedPosition(int i) {
        this.lastSelectedPosition = i;
    }

    public void setSelectedPosition(int i) {
        this.selectedPosition = i;
    }

    public void setSelectingPosition(int i) {
        this.selectingPosition = i;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // Changing this order without changing the Parcel constructor would restore the positions
        // into the wrong fields.
        parcel.writeInt(this.selectedPosition);
        parcel.writeInt(this.selectingPosition);
        parcel.writeInt(this.lastSelectedPosition);
    }
}
