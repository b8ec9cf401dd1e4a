/*
 * Follows the same steps as the text message listener, reusing its todayAt helper, but writes into
 * the photo edit screen's fields.
 */
package app.chat.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_EditChatPhoto.EditChatPhotoHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The time picked for a photo message: today at that hour and minute, shown as "HH:mm" and kept as epoch
 * milliseconds.
 */
public class PhotoTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final EditChatPhotoHolder owner;

    public PhotoTimeSetListener(EditChatPhotoHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Calendar calendar = MessageTimeSetListener.todayAt(hourOfDay, minute);
        // Example: a pick of 14:05 gives today at 14:05:00 plus the current milliseconds, the
        // label "14:05", and that instant's epoch milliseconds as a string.
        owner.activity.timeMillis = String.valueOf(calendar.getTimeInMillis());
        owner.activity.timeTextView.setText(new SimpleDateFormat("HH:mm").format(calendar.getTime()));
    }
}
