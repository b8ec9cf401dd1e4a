/*
 * Lets the user change a stored voice message passed in as the Parcelable extra "editMessage": the
 * recording label, the shown send time, who sent it and its delivery tick. onCreate copies the
 * message into fields (recordText, timeMillis, sentByUser, statusMode and sendStatus) and into the
 * views. After that, the toggle and the status icon update those fields, and the two time pickers
 * hand this screen to their listeners. SaveChatVoiceTask writes the fields back in one updateChat
 * call off the main thread. Save and delete both close the shared ChatDatabase and finish the
 * screen, so nothing may use database after either has run.
 */
package com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fake.chat.conversation.free.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.base.BaseActivity;
import app.chat.db.ChatDatabase;
import app.chat.fake.conversation.messenger.core.listeners.EditRecordTimeListener;
import app.listeners.EditVoiceTimeListener;
import app.chat.model.ChatMessage;

@SuppressLint("WrongConstant")
public class SANDALWOODSSOFTTECH_EditChatVoice extends BaseActivity
{
    /**
     * Message being edited. It is read from the intent extras and dereferenced right after in
     * onCreate, so the launching intent has to carry it. Its id selects the row that save and
     * delete touch.
     */
    public ChatMessage editMessage;
    public RelativeLayout coordinatorLayout;
    public TextView recordTimeView;
    public TextView timeTextView;
    public ChatDatabase database;
    public String recordText;
    /**
     * Send time as a string of epoch milliseconds, copied from editMessage.sentTime. Save writes
     * this value, and onCreate parses the same string with Long.valueOf to display it.
     */
    public String timeMillis;
    /**
     * The picked time as "HH:mm", as shown.
     */
    public String timeText;
    /**
     * True when the message counts as sent by the user. It maps to direction 0 (true) or 1
     * (false), both when loading and when saving.
     */
    public boolean sentByUser;
    /**
     * Index of the delivery icon, cycled 0, 1, 2, 0 by taps on forwardStatusView. updateStatusIcon
     * copies it into sendStatus.
     */
    public int statusMode;
    public int sendStatus;
    public SANDALWOODSSOFTTECH_RobotoRegular headerText;
    public AdView adView;
    public ToggleButton whoSentToggle;
    public ImageView forwardStatusView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.sandalwoodssofttech_edit_chat_voice);

        adView = (AdView)findViewById(R.id.adView);
        loadBannerAd(adView);

        ImageView back = (ImageView) findViewById(R.id.goback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SANDALWOODSSOFTTECH_EditChatVoice.this.onBackPressed();
            }
        });

        database = ChatDatabase.getInstance(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null)
            editMessage = extras.getParcelable("editMessage");

        coordinatorLayout = (RelativeLayout)findViewById(R.id.coordinatorLayout);

        recordTimeView = (TextView)findViewById(R.id.recordTimeTextView);

        headerText = (SANDALWOODSSOFTTECH_RobotoRegular) findViewById(R.id.my_header_text);

        headerText.setText("Edit Voice Message");

        recordTimeView.setOnClickListener(new EditChatVoiceHolder() {
            @Override
            public void onClick(View view) {
                // Inside this anonymous EditChatVoiceHolder, this is the holder and not the
                // activity, so the listener reaches the screen through the holder's activity
                // field. The picker opens at hour 0, minute 14 in 24-hour mode rather than at the
                // stored value.
                TimePickerDialog timePickerDialog = new TimePickerDialog(SANDALWOODSSOFTTECH_EditChatVoice.this, new EditRecordTimeListener(this), 0, 14, true);
                timePickerDialog.setTitle("Change Time");
                timePickerDialog.show();
            }
        });

        timeTextView = (TextView)findViewById(R.id.timeTextView);
        timeTextView.setOnClickListener(new EditChatVoiceHolder() {
            @Override
            public void onClick(View view) {
                // Unlike the length picker, this one starts at the device's current hour and
                // minute, not at the message's stored time.
                final Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);

                TimePickerDialog timePickerDialog = new TimePickerDialog(SANDALWOODSSOFTTECH_EditChatVoice.this, new EditVoiceTimeListener(this), hour, minute, true);
                timePickerDialog.setTitle("Change Time");
                timePickerDialog.show();
            }
        });

        whoSentToggle = (ToggleButton)findViewById(R.id.who_sent_toggle);
        // The listener is registered before the initial setChecked below, so that call also runs
        // it; the explicit isChecked read afterwards gives the same value either way.
        whoSentToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                sentByUser = isChecked;
            }
        });

        // Seeds the icon cycle from the stored status; updateStatusIcon below turns it into a
        // drawable and into sendStatus.
        statusMode = editMessage.status;
        forwardStatusView = (ImageView)findViewById(R.id.forward_status);
        forwardStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cycles through the three delivery states
                statusMode++;
                if(statusMode == 3)
                    statusMode = 0;

                updateStatusIcon();
            }
        });

        timeMillis = editMessage.sentTime;
        recordTimeView.setText(editMessage.record);
        recordText = editMessage.record;
        // Direction 0 shows as a checked toggle; any other value, not only 1, unchecks it.
        if(editMessage.direction == 0)
            whoSentToggle.setChecked(true);
        else
            whoSentToggle.setChecked(false);

        sentByUser = whoSentToggle.isChecked();
        updateStatusIcon();

        // Formats the stored millis in the device's default time zone; for example, a sentTime of
        // "3600000" shows as 01:00 on a UTC device. A non-numeric sentTime makes Long.valueOf
        // throw NumberFormatException.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        String time = format.format(new Date(Long.valueOf(editMessage.sentTime)));
        timeTextView.setText(time);
    }

    /**
     * Maps statusMode to its tick drawable and mirrors it into sendStatus, which save writes. For
     * a value outside 0 to 2 no case matches, so the icon and sendStatus keep what they had;
     * sendStatus starts at 0.
     */
    public void updateStatusIcon()
    {
        switch (statusMode)
        {
            case 0:
                forwardStatusView.setImageResource(R.drawable.v_2_blues);
                sendStatus = 0;
                break;
            case 1:
                forwardStatusView.setImageResource(R.drawable.v_2_gray);
                sendStatus = 1;
                break;
            case 2:
                forwardStatusView.setImageResource(R.drawable.v_1_gray);
                sendStatus = 2;
                break;
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    public void saveButton(View view)
    {
        // The write runs on a background thread, and the screen finishes only in onPostExecute,
        // after the write.
        new SaveChatVoiceTask().execute();
    }

    public void deleteButton(View view)
    {
        // Deletes by message id on the main thread, then closes the shared database before
        // finishing.
        database.deleteChat(editMessage.id);
        database.close();
        finish();
    }

    public void recordTime(View view)
    {
    }

    public void postedAt(View view)
    {
    }

    /**
     * The click listener that opens a time picker; it hands this screen on to the picker's
     * listener.
     */
    public abstract class EditChatVoiceHolder implements View.OnClickListener
    {
        /**
         * Captured when each listener is created, so a time-picker listener that is given the
         * holder can reach this screen's fields and views.
         */
        public final SANDALWOODSSOFTTECH_EditChatVoice activity = SANDALWOODSSOFTTECH_EditChatVoice.this;
    }

    public class SaveChatVoiceTask extends AsyncTask<String, Void, Integer>
    {
        @Override
        public void onPreExecute()
        {
            super.onPreExecute();

            // Shows a waiting message, anchored to coordinatorLayout, while the update runs.
            Snackbar snackbar = Snackbar.make(coordinatorLayout, getString(R.string.one_second), Snackbar.LENGTH_LONG);
            snackbar.show();
        }

        @Override
        public Integer doInBackground(String... strings)
        {
            int messageId = editMessage.id;
            // Inverse of the load mapping: user-sent becomes direction 0, anything else 1.
            int direction = sentByUser ? 0:1;

            // Sends a null text and photo. The result is a row count, so 0 means no row matched
            // messageId.
            int updated = database.updateChat(messageId, 2, null, null, recordText, direction, timeMillis, sendStatus);

            // Retry once when no row was updated
            if (updated == 0)
                updated = database.updateChat(messageId, 2, null, null, recordText, direction, timeMillis, sendStatus);

            return updated;
        }

        @Override
        public void onPostExecute(Integer integer)
        {
            super.onPostExecute(integer);
            database.close();
            // Closes the database and finishes whatever count came back.
            finish();
        }
    }
}
