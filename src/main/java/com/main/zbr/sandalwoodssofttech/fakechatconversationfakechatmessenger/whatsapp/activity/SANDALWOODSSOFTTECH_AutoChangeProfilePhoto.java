/*
 * Lets the user pick an image whose path becomes the "myProfilePhoto" preference, and closes
 * itself afterwards. onCreate checks read-storage permission on Android M and later: it requests
 * the permission once, or closes the screen if it was already requested and is still denied.
 * Otherwise it goes straight to openImagePicker. onRequestPermissionsResult opens the picker when
 * the grant arrives, and onActivityResult stores the picked path and then always finishes. The
 * "already asked" state is kept in preferences under the permission name itself, where true (the
 * default) means not yet requested.
 */
package com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.fake.chat.conversation.free.R;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.util.MediaUtils;

@SuppressLint("WrongConstant")
public class SANDALWOODSSOFTTECH_AutoChangeProfilePhoto extends BaseActivity {
    public SharedPreferences prefs;
    /**
     * Holds the permissions that were already requested but are still denied; the permission
     * callback appends to it after a refusal.
     */
    public ArrayList<String> pendingPermissions;
    /**
     * Set to 124 before the runtime request; the permission callback only acts on that code.
     */
    public int requestCode = 0;

    @TargetApi(Build.VERSION_CODES.M)
    public final boolean hasPermission(String permission) {
        // Before Android 6.0 (API 23), permissions are granted at install time, so any API level
        // up to 22 counts as granted without a runtime check.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 || checkSelfPermission(permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The picker is started with request code 1, so only its successful result is stored; a
        // cancelled pick skips the write, but the screen still finishes.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // The returned content Uri is turned into a file path by MediaUtils, and that
                // path, not the Uri, is what gets saved for the profile photo.
                String path = MediaUtils.getPathFromUri(this.getBaseContext(), data.getData());
                prefs.edit().putString("myProfilePhoto", path).apply();
            }
        }

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        //Requesting Permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ArrayList<String> permissionsList = new ArrayList<>();
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            requestCode = 124;
            ArrayList<String> permissionsToRequest = new ArrayList<>();

            for (String permission : permissionsList) {
                if (!hasPermission(permission)) {
                    // A true flag means the permission has never been requested, so only those are
                    // added to the request list; once requested, the flag turns false below.
                    if (prefs.getBoolean(permission, true))
                        permissionsToRequest.add(permission);
                }
            }

            ArrayList<String> permanentlyDeniedPermissions = new ArrayList<>();
            for (String permission : permissionsList) {
                if (!hasPermission(permission) && !prefs.getBoolean(permission, true))
                    permanentlyDeniedPermissions.add(permission);
            }

            // With the single listed permission, this list has one entry when storage was
            // requested before and is still denied, and is empty otherwise.
            pendingPermissions = permanentlyDeniedPermissions;

            // Check if there are permissions to request
            if (permissionsToRequest.size() > 0) {
                requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), requestCode);
                for (String permission : permissionsToRequest)
                    prefs.edit().putBoolean(permission, false).apply();
                return;
            }

            // When every listed permission was already asked and is still denied, the picker is
            // not opened and the screen closes.
            if (!(pendingPermissions.size() < permissionsList.size())) {
                finish();
                return;
            }
        }

        openImagePicker();
    }

    public void openImagePicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        //Checking permission request code.
        if (requestCode == 124 && hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE))
            openImagePicker();
        else if (requestCode == 124) {
            // A refusal records the permission as pending and closes the screen without opening
            // the picker.
            pendingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            finish();
        }
    }
}
