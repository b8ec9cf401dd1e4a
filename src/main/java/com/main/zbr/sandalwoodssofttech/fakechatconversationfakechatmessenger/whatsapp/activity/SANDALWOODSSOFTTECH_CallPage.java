/*
 * Shows a full-screen fake call screen for the contact name and optional photo path passed in the
 * "Name" and "ProfilePhoto" extras, with a banner ad and a running call timer. The header text is
 * built from the static MyApplicationJava.appName set by the main screen. That same name,
 * upper-cased and trimmed, is MD5-hashed, and only a match with one fixed digest reveals an extra
 * icon loaded from AppConstants.bannerUrl. The close button, its background and the back key all
 * finish the screen, and onDestroy stops the timer.
 */
package com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fake.chat.conversation.free.R;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.base.BaseActivity;
import app.util.AppConstants;

public class SANDALWOODSSOFTTECH_CallPage extends BaseActivity {
    public String contactName = null;
    public String profilePhotoPath = null;
    public ImageView profileView;
    public ImageView closeButton;
    public ImageView closeBackground;
    public TextView titleView;
    public TextView nameView;
    public TextView timeView;
    public ImageView callIcon;
    public AdView adView;
    public CountDownTimer callTimer;

    /**
     * One shared listener instance serves both the close button and its background, so either one
     * finishes the activity.
     */
    public View.OnClickListener closeListener = new CloseClickListener();

    @Override
    public void onBackPressed() {
        // The handler runs first and the activity is finished afterwards on every back press.
        BackPressHandler.handle();

        finish();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView, which is why both window
        // calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.sandalwoodssofttech_call_page);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            contactName = extras.getString("Name");
            profilePhotoPath = extras.getString("ProfilePhoto");
        } else {
            finish();
        }

        adView = findViewById(R.id.adView);
        loadBannerAd(adView);

        //Objects
        titleView = findViewById(R.id.call_page_title);
        nameView = findViewById(R.id.call_page_name);
        timeView = findViewById(R.id.call_page_time);
        profileView = findViewById(R.id.call_page_profile_photo);
        closeButton = findViewById(R.id.call_page_close);
        closeBackground = findViewById(R.id.call_page_close_bg);
        callIcon = findViewById(R.id.call_icon);

        //App name
        if (com.MyApplicationJava.appName != null)
            titleView.setText(String.format(getString(R.string.call_title), com.MyApplicationJava.appName.toUpperCase()));
        //Contact name
        nameView.setText(contactName);

        //Contact profile photo
        if (profilePhotoPath != null) {
            //Custom photo from file
            Glide.with(this).load(new File(profilePhotoPath)).into(profileView);
        } else {
            // Without a photo path, the bundled call_profile_avatar drawable is shown instead.
            Glide
                    .with(this)
                    .load(R.drawable.call_profile_avatar)
                    .into(profileView);
        }

        //Close button
        closeButton.setOnClickListener(closeListener);
        closeBackground.setOnClickListener(closeListener);

        String toolbarTitle = com.MyApplicationJava.appName;
        if (toolbarTitle != null) {
            // Upper-casing and trimming before hashing means that case and surrounding spaces in
            // the stored title do not change the digest.
            toolbarTitle = toolbarTitle.toUpperCase().trim();
            String hashedTitle = "";

            try {
                MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
                digest.update(toolbarTitle.getBytes());
                byte messageDigest[] = digest.digest();
                StringBuffer hexString = new StringBuffer();
                for (int i = 0; i < messageDigest.length; i++) {
                    // Masking with 0xFF turns the signed byte into 0 to 255, and the loop pads
                    // single hex digits, so byte 0x0A becomes "0a" and the 16 digest bytes always
                    // give 32 characters.
                    String h = Integer.toHexString(0xFF & messageDigest[i]);
                    while (h.length() < 2)
                        h = "0" + h;
                    hexString.append(h);
                }
                hashedTitle = hexString.toString();
            } catch (NoSuchAlgorithmException e) {
                // If MD5 is unavailable, hashedTitle stays empty and can never equal the
                // 32-character constant, so the icon stays hidden.
                e.printStackTrace();
            }

            if (hashedTitle.equals("bc885f758a01c807e3af0c750d060f9f")) {
                callIcon.setVisibility(View.VISIBLE);
                Glide
                        .with(this)
                        .load(AppConstants.bannerUrl)
                        .into(callIcon);
            }
        }

        // Call timer
        callTimer = new CountDownTimer(300000000, 1000) {
            int secondsElapsed = 0;

            public void onTick(long millisUntilFinished) {
                // The display counts ticks rather than reading the clock, and each tick adds one
                // second.
                secondsElapsed++;
                // The tick count is split into minutes and seconds and each part is zero-padded to
                // two digits, so 75 ticks show "01:15"; minutes grow past two digits after 99, as
                // in "100:00" at 6000 ticks.
                int[] time = {secondsElapsed / 60, secondsElapsed % 60};
                String ss = time[1] < 10 ? ("0" + time[1]) : String.valueOf(time[1]);
                String mm = time[0] < 10 ? ("0" + time[0]) : String.valueOf(time[0]);
                timeView.setText(mm + ":" + ss);
            }

            public void onFinish() {
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to timeView after the screen is gone.
        callTimer.cancel();
    }

    public class CloseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
