/*
 * Holds one chat message and lets it pass between Android components as a Parcelable. The
 * field-by-field constructor follows the chats table columns, and the Parcel constructor rebuilds
 * a message. CREATOR, built by ChatMessageCreator, is what the platform calls to unparcel it.
 */
package app.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class ChatMessage implements Parcelable {

    public static final Parcelable.Creator<ChatMessage> CREATOR = new ChatMessageCreator();
    /**
     * direction carries the value of the toFrom column.
     */
    public int id, type, direction, status;
    public String
            message,
            sentTime,
            photo,
            record;

    public ChatMessage() {
        this.type = 0;
        this.status = 0;
        // A new message is stamped with the current time as epoch milliseconds in string form; id
        // and the text fields keep Java defaults.
        this.sentTime = String.valueOf(Calendar.getInstance().getTimeInMillis());
    }

    public ChatMessage(int id, int type, String message, String photo, String record, int direction, String sentTime, int status) {
        this.id = id;
        this.type = type;
        this.message = message;
        this.photo = photo;
        this.record = record;
        this.direction = direction;
        this.sentTime = sentTime;
        this.status = status;
    }

    public ChatMessage(Parcel parcel) {
        // Reads must follow exactly the order that writeToParcel writes, or fields receive each
        // other's values.
        this.id = parcel.readInt();
        this.type = parcel.readInt();
        this.message = parcel.readString();
        this.photo = parcel.readString();
        this.record = parcel.readString();
        this.direction = parcel.readInt();
        this.sentTime = parcel.readString();
        this.status = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeInt(this.type);
        parcel.writeString(this.message);
        parcel.writeString(this.photo);
        parcel.writeString(this.record);
        parcel.writeInt(this.direction);
        parcel.writeString(this.sentTime);
        parcel.writeInt(this.status);
    }
}
