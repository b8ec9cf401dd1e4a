/*
 * Converts a picked hour and minute into an instant on the current date for the text message being
 * edited, writing the epoch milliseconds and an "HH:mm" label into the edit screen. The photo
 * listener calls the static todayAt as well, so a change to it changes both screens.
 */
package app.chat.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_EditChatMessage.EditChatMessageHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The time picked for a text message: today at that hour and minute, shown as "HH:mm" and kept as epoch
 * milliseconds.
 */
public class MessageTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final EditChatMessageHolder owner;

    public MessageTimeSetListener(EditChatMessageHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Calendar calendar = todayAt(hourOfDay, minute);
        // Stored as the decimal string of the epoch milliseconds, e.g. "1700000000000".
        owner.activity.timeMillis = String.valueOf(calendar.getTimeInMillis());
        // SimpleDateFormat uses the device's default locale and time zone, the same zone
        // Calendar.getInstance used, so the label matches the picked hour.
        owner.activity.timeTextView.setText(new SimpleDateFormat("HH:mm").format(calendar.getTime()));
    }

    /**
     * Today at the given hour and minute, seconds at 0.
     */
    public static Calendar todayAt(int hourOfDay, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        // Milliseconds keep whatever value getInstance gave, so two picks of the same minute can
        // differ by under a second.
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }
}
