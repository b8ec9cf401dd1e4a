/*
 * Finishes the last screen that resumed, through the base class slot, not a screen passed in.
 */
package com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity;

import app.base.BaseActivity;

/**
 * Back on a screen that handles it itself: the screen now resumed is closed.
 */
public final class BackPressHandler {
    public static void handle() {
        BaseActivity.resumedActivity.finish();
    }
}
