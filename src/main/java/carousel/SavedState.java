/*
 * Carries the layout's parent saved state and a scroll position through a Parcel. writeToParcel
 * and the Parcel constructor handle the two fields in the same order.
 */
package carousel;

import android.os.Parcel;
import android.os.Parcelable;

/** Saved scroll position of the carousel layout. */
public class SavedState implements Parcelable {
    public Parcelable superState;
    public int position;

    public SavedState() {
    }

    /**
     * Copies both fields; superState is the same object reference, not a copy of it.
     */
    public SavedState(SavedState other) {
        this.superState = other.superState;
        this.position = other.position;
    }

    public SavedState(Parcel in) {
        // Must read in the order writeToParcel writes: superState first, then position. Changing
        // only one side breaks restoring.
        this.superState = in.readParcelable(SavedState.class.getClassLoader());
        this.position = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(superState, flags);
        out.writeInt(position);
    }

    public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
        @Override
        public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
        }

        @Override
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };
}
