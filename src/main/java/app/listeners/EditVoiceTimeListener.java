/*
 * Receives the time picked for a voice message and writes it back to the owner's activity, both as
 * HH:mm display text and as an epoch-millisecond string for today's date.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_EditChatVoice.EditChatVoiceHolder;

import java.util.Calendar;

public class EditVoiceTimeListener implements TimePickerDialog.OnTimeSetListener{
    public final EditChatVoiceHolder owner;

    public EditVoiceTimeListener(EditChatVoiceHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
        // Minute 0 is refused, so any whole hour such as 05:00 shows a toast and leaves the stored
        // time unchanged.
        if(selectedMinute<1){
            Toast.makeText(owner.activity, "Please choose valid time", Toast.LENGTH_SHORT).show();
            return;
        }
        // Single digits are zero-padded, so hour 7 and minute 5 become 07:05.
        String h=String.valueOf(selectedHour);
        if(selectedHour<10)
            h="0"+h;
        String m=String.valueOf(selectedMinute);
        if(selectedMinute<10)
            m="0"+m;

        owner.activity.timeText=h+":"+m;
        owner.activity.timeTextView.setText(owner.activity.timeText);

        Calendar calendar1=Calendar.getInstance();
        Calendar calendar2=Calendar.getInstance();
        // Uses today's year, month and day with the chosen hour and minute and zero seconds; set
        // does not clear milliseconds, so the current millisecond value carries over.
        calendar1.set(calendar2.get(Calendar.YEAR),calendar2.get(Calendar.MONTH),calendar2.get(Calendar.DAY_OF_MONTH),selectedHour,selectedMinute,0);
        owner.activity.timeMillis=String.valueOf(calendar1.getTimeInMillis());
    }
}
