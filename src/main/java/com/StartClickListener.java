/*
 * The Start button on the app list screen: opens the main screen on top of it; the list screen is
 * not finished, so Back returns to it.
 */
package com;

import android.content.Intent;
import android.view.View;

import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.SANDALWOODSSOFTTECH_MainActivity;

public class StartClickListener implements View.OnClickListener {
    public final MyAdActivity activity;

    public StartClickListener(MyAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SANDALWOODSSOFTTECH_MainActivity.class));
    }
}
