/*
 * Builds ChatSummary objects from a Parcel and typed ChatSummary arrays, as the Parcelable.Creator
 * contract requires.
 */
package app.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ChatSummaryCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ChatSummary(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new ChatSummary[size];
    }
}
