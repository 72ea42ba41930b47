/*
 * Carries three integer positions alongside a View's superclass state, so they survive parcelling
 * when the view is recreated.
 */
package com.rd.draw.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class PositionSavedState extends View.BaseSavedState {

    public int position;
    public int selectedPosition;
    public int scrollPosition;


    /**
     * Fields must be read in the same order writeToParcel writes them, after the superclass state.
     */
    private PositionSavedState(final Parcel parcel) {
        super(parcel);
        position = parcel.readInt();
        selectedPosition = parcel.readInt();
        scrollPosition = parcel.readInt();
    }

    public PositionSavedState(final Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(position);
        dest.writeInt(selectedPosition);
        dest.writeInt(scrollPosition);
    }

    /**
     * The Parcelable mechanism uses this to rebuild single instances and arrays of this state.
     */
    public static final Creator<PositionSavedState> CREATOR = new Creator() {

        public PositionSavedState createFromParcel(final Parcel p) {
            return new PositionSavedState(p);
        }

        public PositionSavedState[] newArray(int s) {
            return new PositionSavedState[s];
        }
    };

}
