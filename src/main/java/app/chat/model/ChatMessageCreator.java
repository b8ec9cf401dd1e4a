/*
 * Rebuilds ChatMessage objects from a Parcel and allocates typed ChatMessage arrays for the
 * platform's unparceling.
 */
package app.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ChatMessageCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ChatMessage(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new ChatMessage[size];
    }
}
