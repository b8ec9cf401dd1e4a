/*
 * Collects a chat profile's name, status, photo and online/typing flags, then inserts them as one
 * row in the profiles table. onCreate wires the views and the two toggles that hold isOnline and
 * isTyping as 0 or 1. SelectProfilePhoto puts the photo picker behind the storage read permission
 * and uses shared preferences to remember which permissions were already requested.
 * onActivityResult turns the picked content Uri into a file path, which saveButton later stores.
 * saveButton also shows or loads the shared interstitial ad, then checks the name and, on success,
 * closes the database and finishes.
 */
package com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.fake.chat.conversation.free.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.utils.CircleImageView;

import java.util.ArrayList;

import app.chat.db.ChatDatabase;
import app.chat.listeners.PermissionRationaleListener;
import app.util.MediaUtils;
import app.core.ads.InitialAdListener;
import app.core.ads.InterstitialManager;
import app.core.ads.ReloadAdListener;
import app.base.BaseActivity;
import common.helpers.CursorHelper;

@SuppressLint("WrongConstant")
public class SANDALWOODSSOFTTECH_CreateChatProfile extends BaseActivity {

    public EditText nameEditText = null;
    public CircleImageView photoImageView = null;
    /**
     * isOnline and isTyping stay 0 until their toggle fires, and they are written unchanged into
     * the new profile row.
     */
    public int isOnline;
    public int isTyping;
    public ChatDatabase dbHelper;
    public AdView adView;
    public RelativeLayout rootLayout;

    /**
     * Set to 124 just before asking; onRequestPermissionsResult compares its own argument with the
     * literal 124, not with this field.
     */
    public int requestCode = 0;
    /**
     * Default shared preferences, keyed by permission name; a missing key reads as true, meaning
     * that permission has not been requested from here yet.
     */
    public SharedPreferences prefs;

    public EditText statusEditText = null;


    @TargetApi(Build.VERSION_CODES.M)
    public final boolean hasPermission(String permission) {
        // Below API 23 permissions are granted at install time, so this returns true without
        // calling checkSelfPermission; for example, on API 22 it is always true.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1
                || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Replaced on every SelectProfilePhoto call with the permissions whose "may ask" flag is
     * false. Starts empty, for a screen recreated while the system dialog was open.
     */
    public ArrayList<String> rejectedPermissions = new ArrayList<>();
    /**
     * File path of the picked image, or null if none was chosen; it goes into the Photo column as
     * is.
     */
    public String photoPath = null;

    @TargetApi(Build.VERSION_CODES.M)
    public void SelectProfilePhoto(View view) {

        // The permission step runs only on API 23 and above, and only while the read permission is
        // still missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ArrayList<String> requestedPermissions = new ArrayList<>();
            requestedPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            requestCode = 124;
            ArrayList<String> permissionsToAsk = new ArrayList<>();
            for (String permission : requestedPermissions) {
                // A permission is requested only if it is missing and its preference flag is still
                // true, which is the default when nothing has been stored.
                if (!hasPermission(permission) && prefs.getBoolean(permission, true)) {
                    permissionsToAsk.add(permission);
                }
            }

            ArrayList<String> deniedPermissions = new ArrayList<>();
            for (String permission : requestedPermissions) {
                // A missing permission whose flag is already false counts as rejected and is not
                // requested again.
                if (!hasPermission(permission) && !prefs.getBoolean(permission, true)) {
                    deniedPermissions.add(permission);
                }
            }

            rejectedPermissions = deniedPermissions;

            if (permissionsToAsk.size() > 0) {
                // The answer arrives later in onRequestPermissionsResult under code 124, not in
                // this method.
                requestPermissions(permissionsToAsk.toArray(new String[permissionsToAsk.size()]), requestCode);
                for (String permission : permissionsToAsk) {
                    // Clearing the flag right after the request means the next tap puts this
                    // permission in the rejected list instead of asking again.
                    CursorHelper.putBoolean(prefs, permission, false);
                }
            } else {
                // With one requested permission, the picker opens only when nothing was rejected:
                // 0 < 1 launches it, while 1 < 1 does not.
                if (rejectedPermissions.size() < requestedPermissions.size()) {
                    launchPhotoPicker();
                }
                if (rejectedPermissions.size() > 0) {
                    // The message starts with the rejected count, for example "1" followed by the
                    // rejection text; its action hands this activity to
                    // PermissionRationaleListener.
                    Snackbar snackbar = Snackbar.make(rootLayout, String.valueOf(rejectedPermissions.size()) + " " + getString(R.string.permission_rejected), Snackbar.LENGTH_LONG);

                    snackbar.setAction(getString(R.string.allow_to_ask),
                            new PermissionRationaleListener(this));

                    snackbar.show();
                }
            }
        } else {
            // Below API 23, or with the permission already granted, the picker opens directly.
            launchPhotoPicker();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 124) {
            if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                launchPhotoPicker();
            } else {
                // The denied permission is appended to the list set by the last SelectProfilePhoto
                // call, which was empty because the flag was still true, so after a first request
                // the count shown is 1.
                rejectedPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                Snackbar snackbar = Snackbar.make(rootLayout, String.valueOf(rejectedPermissions.size()) + " " + getString(R.string.permission_rejected), Snackbar.LENGTH_LONG);
                snackbar.setAction(getString(R.string.allow_to_ask),
                        new PermissionRationaleListener(this));
                snackbar.show();
            }
        }
    }

    public void saveButton(View view) {
        // The first save creates the shared interstitial and only loads its first ad. Later saves
        // clear the callback and either show a loaded ad or set isLoading and start a reload.
        if (InterstitialManager.instance == null) {
            InterstitialManager.instance = new InterstitialManager(this, null);
            InterstitialManager.instance.ad.setAdListener(new InitialAdListener());
            InterstitialManager.instance.ad.loadAd(new AdRequest.Builder().build());
        } else {
            InterstitialManager.instance.callback = null;
            if (InterstitialManager.instance.ad.isLoaded()) {
                InterstitialManager.instance.ad.show();
            } else {
                InterstitialManager.instance.isLoading = true;
                InterstitialManager.instance.ad.loadAd(new AdRequest.Builder().build());
                InterstitialManager.instance.ad.setAdListener(new ReloadAdListener());
            }
        }
        // The ad handling above runs before validation, so it happens even when the name is empty.
        String name = nameEditText.getText().toString();
        String status = statusEditText.getText().toString();
        // Only the length is checked, so any non-empty name, even one made of spaces, is accepted;
        // the status may be empty.
        if (name.length() > 0) {
            SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Name", name);
            values.put("Photo", photoPath);
            values.put("isOnline", isOnline);
            values.put("isTyping", isTyping);
            // A new profile starts unread, and its ConcvDate is the localized "today" string
            // rather than a timestamp.
            values.put("isRead", 0);
            values.put("Status", status);
            values.put("ConcvDate", getString(R.string.today));
            // The insert result is not checked; the screen closes either way.
            writableDatabase.insert("profiles", null, values);
            writableDatabase.close();
            dbHelper.close();
            finish();
        } else {
            Toast.makeText(this, "Enter Name", Toast.LENGTH_SHORT).show();
        }

    }

    public void launchPhotoPicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // onActivityResult uses request code 1 to recognise the chooser's result.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), 1);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {

                // MediaUtils resolves the content Uri to a file path; Glide then loads that path
                // into the round photo view.
                photoPath = MediaUtils.getPathFromUri(getBaseContext(), data.getData());

                Glide.with(this)
                        .load(photoPath)
                        .into(photoImageView);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sandalwoodssofttech_create_edit_chat_profile);
        ImageView goBackBtn = (ImageView) findViewById(R.id.goback);
        goBackBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ImageView deleteBtn = (ImageView) findViewById(R.id.delete);
        // The delete button is hidden because this screen only creates profiles.
        deleteBtn.setVisibility(View.GONE);
        // prefs is set here, before any tap can reach SelectProfilePhoto, which reads it.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        rootLayout = (RelativeLayout) findViewById(R.id.coordinatorLayout1);
        nameEditText = (EditText) findViewById(R.id.name_editText);
        photoImageView = (CircleImageView) findViewById(R.id.profile_photo_imageview);

        ToggleButton onlineToggle = (ToggleButton) findViewById(R.id.online_switch);
        onlineToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isOnline = 1;
                } else {
                    isOnline = 0;
                }
            }
        });
        ToggleButton typingToggle = (ToggleButton) findViewById(R.id.typing_switch);
        typingToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isTyping = 1;
                } else {
                    isTyping = 0;
                }

            }
        });
        statusEditText = (EditText) findViewById(R.id.status_editText);
        dbHelper = ChatDatabase.getInstance(this);

        adView = (AdView) findViewById(R.id.adView);
        // loadBannerAd comes from BaseActivity and fills the banner in this layout.
        loadBannerAd(adView);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
