/*
 * Edits one stored text message, which arrives as the parcelable extra editMessage. onCreate
 * copies its text, direction, status and sent time into fields and views. The toggle, the status
 * icon and a time picker then change those fields, and SaveMessageTask writes them back on a
 * background thread through ChatDatabase.updateChat. Direction 0 means outgoing (toggle checked)
 * and 1 means incoming, while status cycles through 0, 1 and 2. onCreate reads the extra's fields
 * straight away, so the extra must be present.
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
import android.widget.EditText;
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

import app.chat.db.ChatDatabase;
import app.chat.listeners.MessageTimeSetListener;
import app.chat.model.ChatMessage;
import app.base.BaseActivity;

@SuppressLint("WrongConstant")
public class SANDALWOODSSOFTTECH_EditChatMessage extends BaseActivity {

    public EditText messageEditText;
    public RelativeLayout coordinatorLayout;
    public TextView timeTextView;
    public boolean isOutgoing;
    public String messageText;
    public ChatMessage editMessage;
    /**
     * Sent time as a string of epoch milliseconds; it is parsed with Long.parseLong for display
     * and saved as held when Save is pressed.
     */
    public String timeMillis;
    /**
     * Steps 0, 1, 2 and back to 0 on each icon tap; statusValue copies it when updateStatusIcon
     * runs, and statusValue is the value saved.
     */
    public int statusCode;
    public ImageView statusIcon;
    public int statusValue;
    public SANDALWOODSSOFTTECH_RobotoRegular headerText;
    public RelativeLayout postedAtLayout;
    public ChatDatabase dbHelper;
    public ToggleButton whoSentToggle;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sandalwoodssofttech_edit_chat_message);

        ImageView goBackBtn = (ImageView) findViewById(R.id.goback);
        goBackBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        dbHelper = ChatDatabase.getInstance(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            editMessage = extras.getParcelable("editMessage");
        }


        adView = findViewById(R.id.adView);
        loadBannerAd(adView);

        coordinatorLayout = (RelativeLayout) findViewById(R.id.coordinatorLayout);
        messageEditText = (EditText) findViewById(R.id.messageEditText_edit);

        timeTextView = (TextView) findViewById(R.id.timeTextView);
        postedAtLayout = (RelativeLayout) findViewById(R.id.posted_at_rl);
        headerText = (SANDALWOODSSOFTTECH_RobotoRegular) findViewById(R.id.my_header_text);
        headerText.setText("Edit Text Message");

        // Inside the anonymous listener, "this" is the listener, so the holder's activity field is
        // what reaches MessageTimeSetListener.
        timeTextView.setOnClickListener(new EditChatMessageHolder() {

            public void onClick(View v) {
                // The picker opens at the current wall-clock time in 24-hour mode, not at the
                // message's stored time.
                Calendar now = Calendar.getInstance();
                TimePickerDialog tpd = new TimePickerDialog(SANDALWOODSSOFTTECH_EditChatMessage.this,
                        new MessageTimeSetListener(this),
                        now.get(Calendar.HOUR_OF_DAY),
                        now.get(Calendar.MINUTE), true);

                tpd.setTitle("Change Time");
                tpd.show();
            }
        });

        whoSentToggle = (ToggleButton) findViewById(R.id.who_sent_toggle);
        whoSentToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isOutgoing = true;
                } else isOutgoing = false;
            }
        });

        statusCode = editMessage.status;
        statusIcon = (ImageView) findViewById(R.id.forward_status);
        statusIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // For example, 2 + 1 gives 3, which wraps back to 0.
                statusCode++;
                if (statusCode == 3) {
                    statusCode = 0;
                }
                updateStatusIcon();
            }
        });

        timeMillis = editMessage.sentTime;
        messageEditText.setText(editMessage.message);
        // Puts the cursor after the last character of the loaded text.
        messageEditText.setSelection(messageEditText.getText().length());
        // Direction 0 checks the toggle and sets isOutgoing; any other value counts as incoming.
        if (editMessage.direction == 0) {
            whoSentToggle.setChecked(true);
            isOutgoing = true;
        } else {
            whoSentToggle.setChecked(false);
            isOutgoing = false;
        }

        updateStatusIcon();
        java.text.DateFormat dateFormat = new SimpleDateFormat("HH:mm");
        // Shows the stored milliseconds as HH:mm in the device's default time zone.
        timeTextView.setText(dateFormat.format(new Date(Long.parseLong(editMessage.sentTime))));
    }

    public void postedAt(View view) {
    }

    /**
     * The click listener that opens the time picker; it hands this screen on to the picker's
     * listener.
     */
    public abstract class EditChatMessageHolder implements View.OnClickListener {
        /**
         * The enclosing activity, captured when the listener is built.
         */
        public final SANDALWOODSSOFTTECH_EditChatMessage activity = SANDALWOODSSOFTTECH_EditChatMessage.this;
    }

    /**
     * A code outside 0 to 2 leaves both the icon and statusValue unchanged.
     */
    public void updateStatusIcon() {

        if (statusCode == 0) {
            statusIcon.setImageResource(R.drawable.v_2_blues);
            statusValue = 0;
        } else if (statusCode == 1) {
            statusIcon.setImageResource(R.drawable.v_2_gray);
            statusValue = 1;
        } else if (statusCode == 2) {
            statusIcon.setImageResource(R.drawable.v_1_gray);
            statusValue = 2;
        }
    }

    public void deleteButton(View view) {
        // Removes the row by id with no confirmation, then closes the database and leaves.
        dbHelper.deleteChat(editMessage.id);
        dbHelper.close();
        finish();

    }

    public void saveButton(View view) {
        // The current text is the task's only parameter; direction, time and status are read from
        // fields in the background.
        new SaveMessageTask().execute(messageEditText.getText().toString());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public class SaveMessageTask extends AsyncTask<String, Integer, Integer> {

        @Override
        public Integer doInBackground(String... messageText) {
            int msgId = editMessage.id;
            String message = messageText[0];
            int direction;
            if (isOutgoing) direction = 0;
            else direction = 1;
            int updated = 0;

            // Spaces are removed only for this check: "   " has length 0 and is not saved, while
            // "a b" is saved with its spaces.
            if (message.replace(" ", "").length() != 0) {
                // Type 0 marks a text message, so the photo argument and the one after it are
                // null.
                updated = dbHelper.updateChat(msgId, 0, message, null, null, direction, timeMillis, statusValue);
                // Retry the update once if no row was changed
                if (updated == 0) {
                    updated = dbHelper.updateChat(msgId, 0, message, null, null, direction, timeMillis, statusValue);
                }
            }

            return updated;
        }

        @Override
        public void onPostExecute(Integer updated) {
            super.onPostExecute(updated);

            // A result of 0, from a blank message or from two updates that changed no row, keeps
            // the screen open and prompts for text.
            if (updated != 0) {
                dbHelper.close();
                finish();
            } else {

                Snackbar.make(coordinatorLayout, getString(R.string.type_a_message), Snackbar.LENGTH_LONG).show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shown before the background work starts.
            Snackbar.make(coordinatorLayout, getString(R.string.one_second), Snackbar.LENGTH_LONG).show();

        }
    }
}
