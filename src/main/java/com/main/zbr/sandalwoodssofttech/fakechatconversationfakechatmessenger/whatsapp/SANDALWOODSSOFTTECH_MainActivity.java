/*
 * Builds the main screen in onCreate: a banner ad, a toolbar title the user can rename through a
 * dialog, an intro prompt aimed at that title, and a three-tab pager backed by the inner
 * TabPagerAdapter. The chosen title is stored in default SharedPreferences under "toolbarTitle"
 * and copied into the static MyApplicationJava.appName, which other screens such as the call page
 * read. A ChatSummary that arrives with the launch intent is kept in the static
 * NotificationHolder. While that holder is non-null, each creation forwards to the push
 * notification screen instead of running the rate-dialog setup. The options menu either opens
 * settings or consumes the search item.
 */
package com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.MyApplicationJava;
import com.fake.chat.conversation.free.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.BackPressHandler;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_PushNotificationShow;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_Settings;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.utils.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import l.a.a.f.CircleShape;
import l.a.a.f.Focus;
import l.a.a.f.FocusGravity;
import l.a.a.f.RectangleShape;
import l.a.a.f.ShapeType;
import l.a.a.g.ViewTarget;
import l.a.a.h.Intro;

import app.IntroPromptListener;
import app.base.BaseActivity;
import app.chat.ui.PromoFragment;
import app.chat.ui.ChatsFragment;
import app.chat.ui.CallsFragment;
import app.chat.model.ChatSummary;
import app.push.notification.data.holder.NotificationHolder;
import app.util.Defaults;

import hotchemi.android.rate.AppRate;

@SuppressLint("WrongConstant")
public class SANDALWOODSSOFTTECH_MainActivity extends BaseActivity {
    /**
     * The dialog is built once per activity instance and reused, so reopening it shows the edit
     * text with whatever was typed last, since nothing clears it.
     */
    public Dialog toolbarDialog;
    public Button doneButton;
    public EditText titleEditText;
    /**
     * The default preferences, read again in onCreate to restore the saved toolbar title.
     */
    public SharedPreferences prefs;
    public AdView adView;

    @Override
    public void onBackPressed() {
        // super is not called, so the default back behaviour of finishing the activity does not
        // run here; whatever happens on back is decided by BackPressHandler.handle().
        BackPressHandler.handle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sandalwoodssofttech_activity_main_whatsapp);
        ActionBar actionBar = getSupportActionBar();
        // Passing 0 as the value with a single flag as the mask clears just that flag, so these
        // two calls hide the up arrow and the built-in title, and the custom toolbar_title view
        // takes their place.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_HOME_AS_UP);
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);

        adView = findViewById(R.id.adView);
        loadBannerAd(adView);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);

        //Dialog Box For Customizing Title
        toolbarDialog = new Dialog(this);
        // Tapping outside or pressing back cannot close the dialog, so the Done button is its only
        // exit.
        toolbarDialog.setCancelable(false);
        toolbarDialog.setContentView(R.layout.sandalwoodssofttech_change_toolbar_name);

        LinearLayout dialogLayout = toolbarDialog.findViewById(R.id.mainlayout);
        // The dialog is scaled from a 1080x1920 reference: on a 1080x1920 screen it is 900x600,
        // and on a 720x1280 screen it is 720*900/1080 = 600 by 1280*600/1920 = 400. Multiplying
        // before dividing keeps integer precision.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 900 / 1080, getResources().getDisplayMetrics().heightPixels * 600 / 1920);

        dialogLayout.setLayoutParams(params);

        doneButton = (Button) toolbarDialog.findViewById(R.id.done_btn);
        titleEditText = (EditText) toolbarDialog.findViewById(R.id.edit_text);

        toolbarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbarDialog.show();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The input is trimmed first, so input made only of spaces counts as empty and is
                // rejected rather than saved.
                String title = titleEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(title)) {
                    // The title is written to preferences, to the visible view and to the static
                    // appName together, so later launches and other screens all see the same
                    // value.
                    prefs.edit().putString("toolbarTitle", title).apply();
                    toolbarTitle.setText(title);
                    MyApplicationJava.appName = title;
                } else {
                    Toast.makeText(SANDALWOODSSOFTTECH_MainActivity.this, "Please Enter come Text", Toast.LENGTH_SHORT).show();
                }
                // The dialog closes on both branches, so empty input shows the toast and leaves
                // the previous title in place.
                toolbarDialog.dismiss();
            }
        });


        // An empty stored value, which is also the default when nothing was ever saved, falls back
        // to the app_name string; in both cases appName is set before any other screen can read
        // it.
        String toolbarTitleStr = prefs.getString("toolbarTitle", "");
        if (toolbarTitleStr.equals("")) {
            toolbarTitle.setText(getString(R.string.app_name));
            MyApplicationJava.appName = getString(R.string.app_name);
        } else {
            toolbarTitle.setText(toolbarTitleStr);
            MyApplicationJava.appName = toolbarTitleStr;
        }

        // Intro prompt on the toolbar title
        Intro prompt = new Intro(this);
        // Touches outside the highlighted title pass through, and a touch or back press dismisses
        // the prompt; clickTarget lets the title itself be tapped while the prompt is up.
        prompt.blockOutsideTouches = false;
        Intro.setFocusGravity(prompt, FocusGravity.CENTER);
        Intro.setFocus(prompt, Focus.ALL);
        Intro.setDelayMillis(prompt, 200);
        prompt.dismissOnTouch = true;
        Intro.setDismissOnBack(prompt, true);
        prompt.clickTarget = true;
        Intro.setText(prompt, getString(R.string.c_and_c));
        Intro.setTarget(prompt, new ViewTarget(toolbarTitle));
        // The usage id "intro_focus_1" is handed to the Intro library together with the listener
        // built from this activity.
        Intro.setUsageId(prompt, "intro_focus_1");
        Intro.setListener(prompt, new IntroPromptListener(this));
        // When prompt.shapeChosen is unset, the shape class is chosen from prompt.shapeType: a
        // CircleShape for CIRCLE and a RectangleShape for anything else.
        if (!prompt.shapeChosen) {
            if (prompt.shapeType == ShapeType.CIRCLE) {
                CircleShape focalTarget = new CircleShape(prompt.target, prompt.focus, prompt.focusGravity, prompt.padding);
                Intro.setShape(prompt, focalTarget);
            } else {
                RectangleShape focalTarget = new RectangleShape(prompt.target, prompt.focus, prompt.focusGravity, prompt.padding);
                Intro.setShape(prompt, focalTarget);
            }
        }
        Intro.show(prompt, this);


        // The pager shows the three tabs below; paging is switched on explicitly, and the
        // TabLayout takes its tab labels from the adapter's getPageTitle().
        final CustomViewPager viewPager = findViewById(R.id.viewpager);
        // Tab order follows insertion order: 0 chats, 1 status, 2 calls. Both lists must stay the
        // same length. getCount() counts fragments while getPageTitle() indexes titles, so a
        // missing title throws IndexOutOfBoundsException.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        ChatsFragment chatsFragment = new ChatsFragment();
        adapter.mFragmentList.add(chatsFragment);
        adapter.mFragmentTitleList.add(getString(R.string.chats));

        PromoFragment statusFragment = new PromoFragment();
        adapter.mFragmentList.add(statusFragment);
        adapter.mFragmentTitleList.add(getString(R.string.status));

        CallsFragment callsFragment = new CallsFragment();
        adapter.mFragmentList.add(callsFragment);
        adapter.mFragmentTitleList.add(getString(R.string.calls));

        // The lists are filled before setAdapter, so the first getCount() already sees all three
        // pages.
        viewPager.setAdapter(adapter);
        // Each launch starts on the chats tab at index 0.
        viewPager.setCurrentItem(0);
        viewPager.setPagingEnabled(true);

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // A tapped push notification launches this screen with its ChatSummary.
        ChatSummary pushed = getIntent().getParcelableExtra("notification");
        // Only a non-null extra overwrites the holder, so a notification stored on an earlier
        // launch stays pending until something else clears it.
        if (pushed != null) {
            NotificationHolder.notification = pushed;
        }

        // While a notification is pending, the push notification screen opens instead. The theme
        // change, launch counting and rate dialog below are all skipped on that launch.
        if (NotificationHolder.notification != null) {
            Intent i = new Intent(SANDALWOODSSOFTTECH_MainActivity.this, SANDALWOODSSOFTTECH_PushNotificationShow.class);
            startActivity(i);
        } else {

            setTheme(R.style.MyAppRateTheme);

            // Rate dialog from the second launch on, a day after the install
            AppRate.with(this)
                    .setInstallDays(1)
                    .setLaunchTimes(2)
                    .setRemindInterval(3)
                    .setShowLaterButton(true)
                    .setDebug(false)
                    .setOnClickButtonListener(new Defaults())
                    .monitor();
            AppRate.showRateDialogIfMeetsConditions(this);
        }
    }

    /**
     * Both lists are public and are filled directly by onCreate; the adapter adds no checks of its
     * own and only reads them by position.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> mFragmentList = new ArrayList<>();
        public final List<String> mFragmentTitleList = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position is used directly as a list index, so the fragment instances built in
            // onCreate are the ones handed to the pager.
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes only from the fragment list, which is why every added fragment
            // needs a matching title.
            return mFragmentList.size();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the two menu ids below are handled here; every other item goes to the superclass.
        switch (item.getItemId()) {
            case R.id.action_options:
                Intent intent = new Intent(this, SANDALWOODSSOFTTECH_Settings.class);
                startActivity(intent);
                return true;

            // Returning true marks the search item as handled, so tapping it does nothing.
            case R.id.action_search:
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * These lifecycle overrides only call through to the superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
