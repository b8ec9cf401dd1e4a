/*
 * Handles the snackbar action on the profile creation screen: for each permission that screen
 * recorded as refused it writes true under the permission's name in the screen's preferences, then
 * opens this app's page in system settings, where access can be granted by hand.
 */
package app.chat.listeners;

import android.view.View;

import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_CreateChatProfile;

import app.util.MediaUtils;
import common.helpers.CursorHelper;

/**
 * The snackbar action after storage access was refused on profile creation: asking is allowed
 * again and the app settings open.
 */
public class PermissionRationaleListener implements View.OnClickListener {
    public final SANDALWOODSSOFTTECH_CreateChatProfile activity;

    public PermissionRationaleListener(SANDALWOODSSOFTTECH_CreateChatProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty refused list writes nothing and still opens settings.
        for (String permission : activity.rejectedPermissions) {
            CursorHelper.putBoolean(activity.prefs, permission, true);
        }
        MediaUtils.openAppSettings(activity);
    }
}
