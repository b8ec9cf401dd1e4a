/*
 * Edits one stored photo message, which arrives as the parcelable extra editMessage. onCreate
 * loads its direction, status, sent time and photo path into fields and views. Tapping the image
 * opens a chooser whose result replaces photoPath. SaveChatPhotoTask then writes the message back
 * as type 1 through ChatDatabase.updateChat, off the main thread. Both here and after picking, the
 * image is decoded by MediaUtils.decodeSampledBitmap with 500 by 500 as the requested size and
 * passed to Glide.
 */
package com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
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

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.Glide;
import com.fake.chat.conversation.free.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.chat.db.ChatDatabase;
import app.chat.listeners.PhotoTimeSetListener;
import app.chat.model.ChatMessage;
import app.util.MediaUtils;
import app.base.BaseActivity;

@SuppressLint("WrongConstant")
public class SANDALWOODSSOFTTECH_EditChatPhoto extends BaseActivity {
    public CoordinatorLayout coordinatorLayout;
    public TextView timeTextView;
    public boolean isOutgoing;
    public String messageText;
    public ChatMessage editMessage;
    public ImageView photoImageView;
    /**
     * Starts as the stored photo, is replaced by a newly picked file path, and when null no update
     * is attempted.
     */
    public String photoPath;
    public String timeMillis;
    /**
     * Steps 0, 1, 2 and back to 0 on each icon tap; statusValue copies it and is the value saved.
     */
    public int status;
    public ImageView statusIcon;
    public int statusValue;
    public SANDALWOODSSOFTTECH_RobotoRegular headerText;
    public RelativeLayout postedAtLayout;
    public ChatDatabase dbHelper;
    public ToggleButton whoSentToggle;
    public AdView adView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sandalwoodssofttech_edit_chat_photo);

        adView = findViewById(R.id.adView);
        loadBannerAd(adView);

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
        postedAtLayout = (RelativeLayout) findViewById(R.id.posted_at_rl);
        // editMessage is read here with no null check, so the extra must be present.
        photoPath = editMessage.photo;
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        timeTextView = (TextView) findViewById(R.id.timeTextView);
        headerText = (SANDALWOODSSOFTTECH_RobotoRegular) findViewById(R.id.my_header_text);
        headerText.setText("Edit Photo");


        // Inside the anonymous listener, "this" is the listener, so the holder's activity field is
        // what reaches PhotoTimeSetListener.
        timeTextView.setOnClickListener(new EditChatPhotoHolder() {

            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                TimePickerDialog tpd = new TimePickerDialog(SANDALWOODSSOFTTECH_EditChatPhoto.this,
                        new PhotoTimeSetListener(this),
                        now.get(Calendar.HOUR_OF_DAY),
                        now.get(Calendar.MINUTE), true);

                tpd.setTitle("Change Time");
                tpd.show();
            }
        });

        // Listener for photo
        photoImageView = (ImageView) findViewById(R.id.messageImageView_edit);
        photoImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // onActivityResult uses request code 1 to recognise the chooser's result.
                startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), 1);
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

        status = editMessage.status;
        statusIcon = (ImageView) findViewById(R.id.forward_status);
        statusIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // For example, 2 + 1 gives 3, which wraps back to 0.
                status++;
                if (status == 3) {
                    status = 0;
                }
                updateStatusIcon();
            }
        });

        timeMillis = editMessage.sentTime;
        Glide.with(this)
                .load(MediaUtils.decodeSampledBitmap(photoPath, 500, 500))
                .into(photoImageView);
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
        // Shows the stored millisecond string as HH:mm in the device's default time zone.
        timeTextView.setText(dateFormat.format(new Date(Long.parseLong(editMessage.sentTime))));
    }

    public void postedAt(View view) {
    }

    /**
     * The click listener that opens the time picker; it hands this screen on to the picker's
     * listener.
     */
    public abstract class EditChatPhotoHolder implements View.OnClickListener {
        /**
         * The enclosing activity, captured when the listener is built.
         */
        public final SANDALWOODSSOFTTECH_EditChatPhoto activity = SANDALWOODSSOFTTECH_EditChatPhoto.this;
    }

    /**
     * A status outside 0 to 2 leaves both the icon and statusValue unchanged.
     */
    public void updateStatusIcon() {
        if (status == 0) {
            statusIcon.setImageResource(R.drawable.v_2_blues);
            statusValue = 0;
        } else if (status == 1) {
            statusIcon.setImageResource(R.drawable.v_2_gray);
            statusValue = 1;
        } else if (status == 2) {
            statusIcon.setImageResource(R.drawable.v_1_gray);
            statusValue = 2;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {

                // Runs only for an OK result, so cancelling the chooser keeps the previous path
                // and image.
                photoPath = MediaUtils.getPathFromUri(getBaseContext(), data.getData());
                Glide.with(this)
                        .load(MediaUtils.decodeSampledBitmap(photoPath, 500, 500))
                        .into(photoImageView);
            }
        }
    }

    public void deleteButton(View view) {
        // Removes the row by id with no confirmation, then closes the database and leaves.
        dbHelper.deleteChat(editMessage.id);
        dbHelper.close();
        finish();
    }

    public void saveButton(View view) {
        // No parameters are passed; the task reads photoPath, direction, time and status from the
        // activity's fields.
        new SaveChatPhotoTask().execute();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public class SaveChatPhotoTask extends AsyncTask<String, Integer, Integer> {

        @Override
        public Integer doInBackground(String... messageText) {

            int msgId = editMessage.id;
            // Takes a copy of photoPath so that both update attempts use the same value.
            String photo = photoPath;
            int direction;
            if (isOutgoing) direction = 0;
            else direction = 1;
            int updated = 0;

            if (photo != null) {
                // Type 1 marks a photo message, so the text argument is null and the path goes in
                // the photo slot.
                updated = dbHelper.updateChat(msgId, 1, null, photo, null, direction, timeMillis, statusValue);
                // Retry the update once if no row was changed
                if (updated == 0) {
                    updated = dbHelper.updateChat(msgId, 1, null, photo, null, direction, timeMillis, statusValue);
                }
            }


            return updated;
        }

        @Override
        public void onPostExecute(Integer updated) {
            super.onPostExecute(updated);
            // Whether the screen closes depends only on photoPath; the row count from
            // doInBackground is not consulted.
            if (photoPath != null) {
                dbHelper.close();
                finish();
            } else {
                Snackbar.make(coordinatorLayout, getString(R.string.select_picture), Snackbar.LENGTH_LONG).show();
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
