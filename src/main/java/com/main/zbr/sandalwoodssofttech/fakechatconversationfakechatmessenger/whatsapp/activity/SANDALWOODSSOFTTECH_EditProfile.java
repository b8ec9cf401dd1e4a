/*
 * Edits one chat profile whose values arrive as intent extras (PID, Name, ProfilePhoto, isOnline,
 * isTyping, Status). onCreate fills the form from those extras. The toggles keep onlineStatus and
 * typingStatus as 1 or 0, and a gallery pick with request code 1 replaces photoPath. saveButton
 * writes every field to the profiles row whose ID is the PID. deleteButton removes that row plus
 * every chats row with that PID. Both close the database and finish.
 */
package com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.fake.chat.conversation.free.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.utils.CircleImageView;

import app.base.BaseActivity;
import app.chat.db.ChatDatabase;
import app.util.MediaUtils;

@SuppressLint("WrongConstant")
public class SANDALWOODSSOFTTECH_EditProfile extends BaseActivity
{
    public String status;
    /**
     * Row key used for both profiles.ID and chats.PID; it stays 0 when the intent has no extras or
     * no PID.
     */
    public int profileId;
    public int onlineStatus;
    public int typingStatus;
    public String name;
    public String profilePhotoUrl;
    public EditText nameEditText = null;
    public CircleImageView profilePhotoView = null;
    /**
     * Path stored in the Photo column. It starts as the incoming ProfilePhoto and is replaced only
     * by a successful gallery pick, so it can stay null and be written as NULL.
     */
    public String photoPath = null;
    public EditText statusEditText = null;
    public ChatDatabase db;
    public SANDALWOODSSOFTTECH_RobotoRegular headerText;
    public RelativeLayout coordinatorLayout;

    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sandalwoodssofttech_create_edit_chat_profile);


        adView = (AdView)findViewById(R.id.adView);
        loadBannerAd(adView);

        ImageView back = (ImageView) findViewById(R.id.goback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SANDALWOODSSOFTTECH_EditProfile.this.onBackPressed();
            }
        });

        headerText = (SANDALWOODSSOFTTECH_RobotoRegular) findViewById(R.id.my_header_text);

        headerText.setText("Edit Profile");

        coordinatorLayout = (RelativeLayout)findViewById(R.id.coordinatorLayout1);

        nameEditText = (EditText)findViewById(R.id.name_editText);

        profilePhotoView = (CircleImageView)findViewById(R.id.profile_photo_imageview);

        ToggleButton onlineToggle = (ToggleButton)findViewById(R.id.online_switch);
        // The listeners are set before the extras are applied, so the setChecked calls below also
        // pass through them and store the same 1 that was read.
        onlineToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                onlineStatus = isChecked ? 1:0;
            }
        });

        ToggleButton typingToggle = (ToggleButton)findViewById(R.id.typing_switch);
        typingToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                typingStatus = isChecked ? 1:0;
            }
        });

        statusEditText = (EditText)findViewById(R.id.status_editText);

        db = ChatDatabase.getInstance(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            profileId = extras.getInt("PID");
            name = extras.getString("Name");
            profilePhotoUrl = extras.getString("ProfilePhoto");
            onlineStatus = extras.getInt("isOnline");
            typingStatus = extras.getInt("isTyping");
            status = extras.getString("Status");
        }

        nameEditText.setText(name);

        // Places the cursor after the last character of the loaded name.
        nameEditText.setSelection(nameEditText.getText().length());

        photoPath = profilePhotoUrl;

        // Only a value of 1 checks a toggle; any other value leaves it as inflated, and the raw
        // value stays in onlineStatus or typingStatus until that toggle is changed.
        if(onlineStatus == 1)
            onlineToggle.setChecked(true);

        if(typingStatus == 1)
            typingToggle.setChecked(true);

        statusEditText.setText(status);

        // The stored file is decoded at a 100×100 sample bound before being handed to Glide; with
        // no photo, the bundled avatar is shown.
        if (profilePhotoUrl != null)
            Glide.with(this).load(MediaUtils.decodeSampledBitmap(profilePhotoUrl, 100, 100)).into(profilePhotoView);
        else
            Glide.with(this).load(R.drawable.avatar).into(profilePhotoView);
    }

    public void SelectProfilePhoto(View view)
    {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent,  getString(R.string.select_picture)), 1);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only an OK result for request code 1, the one SelectProfilePhoto uses, changes
        // photoPath, so cancelling keeps the previous photo. super is not called.
        if(resultCode == RESULT_OK)
            if(requestCode == 1)
            {
                photoPath = MediaUtils.getPathFromUri(getBaseContext(), data.getData());
                Glide.with(this).load(MediaUtils.decodeSampledBitmap(photoPath, 100, 100)).into(profilePhotoView);
            }
    }

    public void saveButton(View view)
    {
        // These locals shadow the name and status fields, so the saved values come from the text
        // boxes and not from the extras.
        String name = nameEditText.getText().toString();
        String status = statusEditText.getText().toString();
        // The conversation date is fetched before the update and written into ConcvDate together
        // with the edited fields.
        String date = db.getConversationDate(profileId);

        // An empty name blocks the save and keeps the screen open with a warning; an empty status
        // is allowed.
        if(name.length() > 0)
        {
            SQLiteDatabase writableDatabase = db.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Name", name);
            values.put("Photo", photoPath);
            values.put("isOnline", onlineStatus);
            values.put("isTyping", typingStatus);
            values.put("Status", status);
            values.put("ConcvDate", date);
            // Matches on ID = profileId; if no row matches, nothing is written and the screen
            // still closes.
            writableDatabase.update("profiles", values, "ID = ?", new String[]{String.valueOf(profileId)});
            db.close();
            finish();
        }
        else
        {
            Snackbar snackbar = Snackbar.make(coordinatorLayout,
                    getString(R.string.enter_name_warning), Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    public void deleteButton(View view)
    {
        SQLiteDatabase writableDatabase = db.getWritableDatabase();
        // Removes the profile first and then all of its chats by PID, as two separate statements
        // with no transaction around them.
        writableDatabase.delete("profiles", "ID = ?", new String[]{String.valueOf(profileId)});
        writableDatabase.delete("chats", "PID = ?", new String[]{String.valueOf(profileId)});
        writableDatabase.close();
        db.close();
        finish();
    }
}
