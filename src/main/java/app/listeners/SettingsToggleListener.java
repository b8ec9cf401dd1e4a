/*
 * On click, passes every permission name in the settings activity's rejectedPermissions to
 * CursorHelper.putBoolean, with that activity's prefs and the value true.
 */
package app.listeners;

import android.view.View;

import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_Settings;

import common.helpers.CursorHelper;

public class SettingsToggleListener implements View.OnClickListener{
    public final SANDALWOODSSOFTTECH_Settings settings;

    @Override
    public void onClick(View v) {

        // An empty list makes the click do nothing.
        for(String perm:settings.rejectedPermissions){
            CursorHelper.putBoolean(settings.prefs,perm,true);
        }
    }

    public SettingsToggleListener(SANDALWOODSSOFTTECH_Settings settings) {
        this.settings = settings;
    }
}
