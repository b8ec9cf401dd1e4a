/*
 * Turns a time picker's choice into a voice message length and writes it to two places on the
 * voice edit screen: the kept text field and its label, which always show the same string.
 */
package app.chat.fake.conversation.messenger.core.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_EditChatVoice.EditChatVoiceHolder;

import java.util.Locale;

/**
 * The length picked for a voice message: the picker's hours are its minutes and its minutes the
 * seconds, shown and kept as "mm:ss".
 */
public class EditRecordTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final EditChatVoiceHolder owner;

    public EditRecordTimeListener(EditChatVoiceHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSet(TimePicker view, int minutes, int seconds) {
        // Locale.US keeps the digits ASCII whatever the device locale, and %02d pads each part, so
        // a pick of hour 3 and minute 7 gives "03:07".
        owner.activity.recordText = String.format(Locale.US, "%02d:%02d", minutes, seconds);
        owner.activity.recordTimeView.setText(owner.activity.recordText);
    }
}
