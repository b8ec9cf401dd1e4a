package com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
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

import androidx.fragment.app.Fragment;

import com.MyApplicationJava;
import com.fake.chat.conversation.free.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_PushNotificationShow;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_Settings;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.utils.CustomViewPager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import k.b.k.v0;
import k.m.a.e0;
import k.m.a.m_2;

import l.a.a.f.d;
import l.a.a.f.f;
import l.a.a.h.g;

import m.k.b.b.c0.k_2;
import app.IntroPromptListener;
import app.base.BaseActivity;
import app.chat.ui.PromoFragment;
import app.chat.ui.ChatsFragment;
import app.chat.ui.CallsFragment;
import app.util.Defaults;

import p.a.a.e;

@SuppressLint("WrongConstant")
public class SANDALWOODSSOFTTECH_MainActivity extends BaseActivity {
    public Dialog toolbarDialog;
    public Button doneButton;
    public EditText titleEditText;
    public SharedPreferences prefs;
    public AdView adView;

    /**
     * super is not called, so default back handling does not run here.
     */
    @Override
    public void onBackPressed() {
        f_2.a();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sandalwoodssofttech_activity_main_whatsapp);
        v0 actionBar = (v0) o();
        actionBar.f(0, 4);
        v0 actionBar2 = (v0) o();
        actionBar2.f(0, 8);

        adView = findViewById(R.id.adView);
        z(adView);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);

        //Dialog Box For Customizing Title
        toolbarDialog = new Dialog(this);
        // Not cancelable, so back presses and outside touches leave it open; only the done button
        // dismisses it.
        toolbarDialog.setCancelable(false);
        toolbarDialog.setContentView(R.layout.sandalwoodssofttech_change_toolbar_name);

        LinearLayout ll = toolbarDialog.findViewById(R.id.mainlayout);
        // Sizes the box as a share of the screen, 900/1080 of the width and 600/1920 of the
        // height. Multiplying before dividing keeps integer precision: a 1440 x 2560 screen gives
        // 1200 x 800 px.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 900 / 1080, getResources().getDisplayMetrics().heightPixels * 600 / 1920);

        ll.setLayoutParams(params);

        doneButton = (Button) toolbarDialog.findViewById(R.id.done_btn);
        titleEditText = (EditText) toolbarDialog.findViewById(R.id.edit_text);

        toolbarTitle.findViewById(R.id.toolbar_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbarDialog.show();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = titleEditText.getText().toString().trim();
                // Trimming first means whitespace-only input counts as empty, so it leaves the
                // stored title unchanged. The dialog is dismissed on both paths.
                if (!TextUtils.isEmpty(title)) {
                    prefs.edit().putString("toolbarTitle", title).apply();
                    toolbarTitle.setText(title);
                    // The call page reads appName for its heading, so it must match the saved
                    // title.
                    MyApplicationJava.appName = title;
                } else {
                    Toast.makeText(SANDALWOODSSOFTTECH_MainActivity.this, "Please Enter come Text", Toast.LENGTH_SHORT).show();
                }
                toolbarDialog.dismiss();
            }
        });


        // An empty stored value means no custom title was ever saved, so the app_name string is
        // used instead.
        String toolbarTitleStr = prefs.getString("toolbarTitle", "");
        if (toolbarTitleStr.equals("")) {
            toolbarTitle.setText(getString(com.karumi.dexter.R.string.app_name));
            MyApplicationJava.appName = getString(com.karumi.dexter.R.string.app_name);
        } else {
            toolbarTitle.setText(toolbarTitleStr);
            MyApplicationJava.appName = toolbarTitleStr;
        }

        // Intro prompt on the toolbar title
        String info = getString(R.string.c_and_c);
        l.a.a.f.b mode = l.a.a.f.b.ALL;
        g prompt = new g(this);
        prompt.x = false;
        g.c(prompt, l.a.a.f.c.CENTER);
        g.b(prompt, mode);
        g.a(prompt, 200);
        prompt.e = true;
        g.i(prompt, true);
        prompt.v = true;
        g.e(prompt, info);
        g.d(prompt, new l.a.a.g.b(toolbarTitle));
        g.f(prompt, "intro_focus_1");
        g.g(prompt, new IntroPromptListener(this));
        // When prompt.H is unset, the focal target class is chosen from prompt.G: an l.a.a.f.a for
        // CIRCLE and a d for anything else.
        if (!prompt.H) {
            if (prompt.G == f.CIRCLE) {
                l.a.a.f.a focalTarget = new l.a.a.f.a(prompt.j, prompt.h, prompt.i, prompt.o);
                g.h(prompt, focalTarget);
            } else {
                d focalTarget = new d(prompt.j, prompt.h, prompt.i, prompt.o);
                g.h(prompt, focalTarget);
            }
        }
        g.j(prompt, this);


        final CustomViewPager viewPager = findViewById(R.id.viewpager);
        // Tab order follows insertion order: 0 chats, 1 status, 2 calls. Both lists must stay the
        // same length. c() counts fragments while d() indexes titles, so a missing title throws
        // IndexOutOfBoundsException.
        TabPagerAdapter adapter = new TabPagerAdapter(p());

        ChatsFragment chatsFragment = new ChatsFragment();
        String titleIndex1 = getString(R.string.chats);
        adapter.mFragmentList.add(chatsFragment);
        adapter.mFragmentTitleList.add(titleIndex1);

        PromoFragment statusFragment = new PromoFragment();
        String titleIndex2 = getString(R.string.status);
        adapter.mFragmentList.add(statusFragment);
        adapter.mFragmentTitleList.add(titleIndex2);

        CallsFragment callsFragment = new CallsFragment();
        String titleIndex3 = getString(R.string.calls);
        adapter.mFragmentList.add(callsFragment);
        adapter.mFragmentTitleList.add(titleIndex3);

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.setPagingEnabled(true);

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // While k_2.b is set, the push notification screen opens instead. The theme change, launch
        // counting and rate dialog below are all skipped on that launch.
        if (k_2.b != null) {
            Intent i = new Intent(SANDALWOODSSOFTTECH_MainActivity.this, SANDALWOODSSOFTTECH_PushNotificationShow.class);
            startActivity(i);
        } else {

            // The builder below passes theme 0 on most API levels, which falls back to this
            // activity theme.
            setTheme(R.style.MyAppRateTheme);

            // Rate dialog setup
            if (p.a.a.a.g == null) {
                synchronized (p.a.a.a.class) {
                    // Checked again under the lock so two threads entering together create only
                    // one p.a.a.a.
                    if (p.a.a.a.g == null) {
                        p.a.a.a.g = new p.a.a.a(this);
                    }
                }
            }
            p.a.a.a appRate = p.a.a.a.g;
            appRate.c = 1;
            appRate.d = 2;
            appRate.e = 3;
            appRate.b.a = true;
            appRate.f = false;
            Defaults rateListener = new Defaults();
            e dialogOptions = appRate.b;
            Defaults listener = null;
            dialogOptions.p_3 = new WeakReference<>(rateListener);

            // The install date is written only when absent (0), so later launches keep the first
            // date.
            if (appRate.a.getSharedPreferences("android_rate_pref_file", 0).getLong("android_rate_install_date", 0L) == 0L) {
                SharedPreferences.Editor editor = appRate.a.getSharedPreferences("android_rate_pref_file", 0).edit();
                editor.putLong("android_rate_install_date", new Date().getTime());
                editor.apply();
            }
            Context rateContext = appRate.a;
            // Counts only launches that reach this branch. Example: the second such launch stores
            // 2, which meets d = 2.
            int launchTimes = rateContext.getSharedPreferences("android_rate_pref_file", 0).getInt("android_rate_launch_times", 0) + 1;
            SharedPreferences.Editor editor = rateContext.getSharedPreferences("android_rate_pref_file", 0).edit();
            editor.putInt("android_rate_launch_times", launchTimes);
            editor.apply();

            // Show a dialog if meets conditions
            p.a.a.a rateCheck = p.a.a.a.g;
            SharedPreferences ratePrefs = rateCheck.a.getSharedPreferences("android_rate_pref_file", 0);
            // rateCheck.f forces the dialog. Otherwise every condition must hold: the agree flag
            // (default true), launch count ≥ d, the p.a.a.a.a check on the install date with c,
            // and the same check on the remind interval with e.
            if (rateCheck.f
                    || (ratePrefs.getBoolean("android_rate_is_agree_show_dialog", true)
                    && ratePrefs.getInt("android_rate_launch_times", 0) >= rateCheck.d
                    && p.a.a.a.a(ratePrefs.getLong("android_rate_install_date", 0L), rateCheck.c)
                    && p.a.a.a.a(ratePrefs.getLong("android_rate_remind_interval", 0L), rateCheck.e))) {
                // A dialog shown for a finishing activity can fail for lack of a window, so it is
                // skipped then.
                if (!isFinishing()) {
                    e options = p.a.a.a.g.b;
                    int sdkInt = Build.VERSION.SDK_INT;
                    AlertDialog.Builder builder = new AlertDialog.Builder(this,
                            sdkInt == 21 || sdkInt == 22 ? p.a.a.g.CustomLollipopDialogStyle : 0);
                    String messageText = options.l;
                    // Each text field falls back to its string resource id when null.
                    builder.setMessage(messageText == null ? getString(options.g) : messageText);
                    // options.c, options.a and options.b decide whether the title, neutral button
                    // and negative button are added.
                    if (options.c) {
                        String titleText = options.k;
                        builder.setTitle(titleText == null ? getString(options.f_2) : titleText);
                    }
                    builder.setCancelable(options.d);
                    Reference<Defaults> listenerRef = options.p_3;
                    // listener stays null when no reference is set or its referent has been
                    // cleared. The button handlers then receive null.
                    if (listenerRef != null) {
                        listener = listenerRef.get();
                    }
                    String positiveText = options.m;
                    builder.setPositiveButton(positiveText == null ? getString(options.h_2) : positiveText, new p.a.a.b(options, this, listener));
                    if (options.a) {
                        String neutralText = options.n;
                        builder.setNeutralButton(neutralText == null ? getString(options.i) : neutralText, new p.a.a.c(this, listener));
                    }
                    if (options.b) {
                        String negativeText = options.o;
                        builder.setNegativeButton(negativeText == null ? getString(options.j) : negativeText, new p.a.a.d(this, listener));
                    }
                    builder.create().show();
                }
            }
        }
    }

    public class TabPagerAdapter extends e0 {
        public final List<Fragment> mFragmentList = new ArrayList<>();
        public final List<String> mFragmentTitleList = new ArrayList<>();

        public TabPagerAdapter(m_2 fm) {
            super(fm);
        }

        @Override
        public CharSequence d(int position) {
            return mFragmentTitleList.get(position);
        }

        @Override
        public int c() {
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

        switch (item.getItemId()) {
            case R.id.action_options:
                Intent intent = new Intent(this, SANDALWOODSSOFTTECH_Settings.class);
                startActivity(intent);
                return true;

            case R.id.action_search:
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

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
