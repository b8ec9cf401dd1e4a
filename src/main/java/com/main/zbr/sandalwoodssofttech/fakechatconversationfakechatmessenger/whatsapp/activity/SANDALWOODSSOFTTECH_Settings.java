/*
 * Lets the user pick a chat background image and a text size. The text size is stored as soon as
 * the spinner changes, as "16", "18" or "20". The background path is held in backgroundPath until
 * Save or Default writes consvBackground. On Android 6 and up, picking an image first goes through
 * a storage-permission flow. A per-permission boolean in prefs, default true, records whether the
 * app may still ask. selectBackgroundImage and onRequestPermissionsResult share
 * rejectedPermissions, and a granted permission leads to openImagePicker, whose result (request
 * code 1) updates the preview.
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.fake.chat.conversation.free.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.listeners.SettingsToggleListener;
import app.util.MediaUtils;
import common.helpers.CursorHelper;

@SuppressLint("ResourceType")
public class SANDALWOODSSOFTTECH_Settings extends BaseActivity
{
    /**
     * Set to 124 before requesting. onRequestPermissionsResult checks the literal 124, so the two
     * must stay equal.
     */
    public int permissionRequestCode = 0;
    public ImageView backgroundImageView;
    /**
     * Replaced only by a successful image pick in onActivityResult.
     */
    public String backgroundPath = null;
    public SharedPreferences prefs;
    public RelativeLayout coordinatorLayout;
    /**
     * Permissions the user can no longer be prompted for. The list is rebuilt on each
     * selectBackgroundImage call, and its size appears in the snackbar text.
     */
    public ArrayList<String> rejectedPermissions;
    public SANDALWOODSSOFTTECH_RobotoRegular headerText;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.sandalwoodssofttech_settings);

        adView = (AdView)findViewById(R.id.adView);
        loadBannerAd(adView);

        ImageView back = (ImageView) findViewById(R.id.goback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SANDALWOODSSOFTTECH_Settings.this.onBackPressed();
            }
        });

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        backgroundPath = MediaUtils.getBackground(prefs);

        coordinatorLayout = (RelativeLayout)findViewById(R.id.coordinatorLayout);

        backgroundImageView = (ImageView)findViewById(R.id.backgroundImageView_edit);

        headerText = (SANDALWOODSSOFTTECH_RobotoRegular) findViewById(R.id.my_header_text);

        headerText.setText("Settings");

        // When getBackground returns an empty string, the bundled bg drawable is shown; otherwise
        // the file is decoded at a 500×500 sample bound.
        if (!MediaUtils.getBackground(prefs).equals(""))
            Glide.with(this).load(MediaUtils.decodeSampledBitmap(MediaUtils.getBackground(prefs), 500, 500)).into(backgroundImageView);
        else
            Glide.with(this).load(R.drawable.bg).into(backgroundImageView);

        //Spinner
        String []fontSizes =
                {
                        getString(R.string.small),
                        getString(R.string.middle),
                        getString(R.string.large)
                };

        ArrayAdapter<String> fontsizeArrayAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, fontSizes);

        fontsizeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        MaterialSpinner materialSpinner = (MaterialSpinner)findViewById(R.id.settings_spinner);
        materialSpinner.setAdapter(fontsizeArrayAdapter);

        // Maps the stored size back to a spinner position: 16, 18 and 20 go to 0, 1 and 2, and any
        // other non-empty value goes to 0. With nothing stored, no selection is made here.
        if(!MediaUtils.readPref(prefs, "textSize").isEmpty())
        {
            switch (MediaUtils.readPref(prefs, "textSize"))
            {
                case "16":
                    materialSpinner.setSelection(0);
                    break;
                case "18":
                    materialSpinner.setSelection(1);
                    break;
                case "20":
                    materialSpinner.setSelection(2);
                    break;
                default:
                    materialSpinner.setSelection(0);
                    break;
            }
        }

        // Each selection is saved at once, not on Save, so Default and Back keep the new size; for
        // example, choosing position 2 stores "20".
        materialSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if(position == 0) { MediaUtils.savePref(prefs, "textSize", "16"); }
                if(position == 1) { MediaUtils.savePref(prefs, "textSize", "18"); }
                if(position == 2) { MediaUtils.savePref(prefs, "textSize", "20"); }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    public void defaultButton(View view)
    {
        // Writes an empty background and closes; the text-size pref is left as it is.
        prefs.edit().putString("consvBackground", "").apply();
        finish();
    }

    public void saveButton(View view)
    {
        // backgroundPath starts as the stored background, so a Save without a new pick keeps it.
        prefs.edit().putString("consvBackground", backgroundPath).apply();
        finish();
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final boolean hasPermission(String permission)
    {
        // Runtime permission checks apply only above API 22; below that the permission is treated
        // as held.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
            return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        else
            return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void selectBackgroundImage(View view)
    {
        // The whole flow is skipped when the API is below 23 or storage read is already granted,
        // and the picker then opens at once.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionRequestCode = 124;
            ArrayList<String> permissionsToAsk = new ArrayList<>();

            // Permissions not yet denied for good are requested again
            for(String permission: permissionList)
                if(!hasPermission(permission) && prefs.getBoolean(permission, true))
                    permissionsToAsk.add(permission);

            // A stored false marks a permission the app has already asked for. If it is still not
            // granted, the user is pointed to settings instead of being prompted again.
            ArrayList<String> reallyRejectedPermissions = new ArrayList<>();

            for(String permission: permissionList)
                if(!hasPermission(permission) && !prefs.getBoolean(permission, true))
                    reallyRejectedPermissions.add(permission);

            rejectedPermissions = reallyRejectedPermissions;

            if(permissionsToAsk.size() > 0)
            {
                // Each flag is set to false right after the request, so a tap after a denial lands
                // in the rejected branch. For example: the first tap asks and stores false, the
                // user denies, and the next tap finds false, skips the prompt and shows "1 " plus
                // the rejected message.
                requestPermissions(permissionsToAsk.toArray(new String[permissionsToAsk.size()]), permissionRequestCode);
                for(String permission : permissionsToAsk)
                    CursorHelper.putBoolean(prefs, permission, false);
            }
            else
            {
                // With a single permission in the list, reaching this branch means that permission
                // is rejected, so the picker is not opened and only the snackbar shows.
                if(rejectedPermissions.size() < permissionList.size())
                    openImagePicker();

                if(rejectedPermissions.size() > 0)
                {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, String.valueOf(rejectedPermissions.size()) + " " + getString(R.string.permission_rejected),Snackbar.LENGTH_LONG);
                    snackbar.setAction(getString(R.string.allow_to_ask), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The action resets the flags to true so the next tap may prompt
                            // again, then opens the app's system settings.
                            for(String permission : rejectedPermissions)
                                CursorHelper.putBoolean(prefs, permission, true);
                            MediaUtils.openAppSettings(SANDALWOODSSOFTTECH_Settings.this);
                        }
                    });
                    snackbar.show();
                }
            }
        }
        else
            openImagePicker();
    }

    public void openImagePicker()
    {
        // Request code 1 ties this chooser to onActivityResult.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent,  getString(R.string.select_picture)), 1);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only an OK result for request 1 changes backgroundPath, and the preview is decoded at
        // the same 500×500 bound as in onCreate. super is not called.
        if(resultCode == RESULT_OK)
            if(requestCode == 1)
            {
                backgroundPath = MediaUtils.getPathFromUri(getBaseContext(), data.getData());
                Glide.with(this).load(MediaUtils.decodeSampledBitmap(backgroundPath, 500, 500)).into(backgroundImageView);
            }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults)
    {
        if(requestCode == 124)
        {
            // Rechecks the permission directly instead of reading grantResults.
            if(hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE))
                openImagePicker();
            else
            {
                // Adds to the list built by the call that made the request, so the snackbar count
                // includes this denial. The flag already holds false, and SettingsToggleListener
                // handles the action.
                rejectedPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                Snackbar snackbar = Snackbar.make(coordinatorLayout, String.valueOf(rejectedPermissions.size()) + " " + getString(R.string.permission_rejected),Snackbar.LENGTH_LONG);
                snackbar.setAction(getString(R.string.allow_to_ask), new SettingsToggleListener(this));
                snackbar.show();
            }
        }
    }
}
