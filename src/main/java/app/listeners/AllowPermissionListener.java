/*
 * Handles the snackbar action on the chat page: each permission the page recorded as refused gets
 * true under its name in the page's preferences, then this app's system settings page opens.
 */
package app.listeners;

import android.view.View;

import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_ChatPage;

import app.util.MediaUtils;
import common.helpers.CursorHelper;

/**
 * The snackbar action after storage access was refused on the chat page: asking is allowed again
 * and the app settings open.
 */
public class AllowPermissionListener implements View.OnClickListener {
    public final SANDALWOODSSOFTTECH_ChatPage activity;

    public AllowPermissionListener(SANDALWOODSSOFTTECH_ChatPage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flags are written before settings opens, so they stay set even if the user returns
        // without granting anything; an empty list writes nothing.
        for (String permission : activity.rejectedPermissions) {
            CursorHelper.putBoolean(activity.preferences, permission, true);
        }
        MediaUtils.openAppSettings(activity);
    }
}
