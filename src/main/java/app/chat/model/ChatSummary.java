/*
 * Parcelable carrier for a chat's id, title and photo. It can be built only from a Parcel, which
 * ChatSummaryCreator does through CREATOR.
 */
package app.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatSummary implements Parcelable {

    public static final Parcelable.Creator<ChatSummary> CREATOR = new ChatSummaryCreator();
    public int id;
    public String title, photo;

    public ChatSummary(Parcel parcel) {
        // The read order id, title, photo must mirror writeToParcel.
        this.id = parcel.readInt();
        this.title = parcel.readString();
        this.photo = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.photo);
    }
}
