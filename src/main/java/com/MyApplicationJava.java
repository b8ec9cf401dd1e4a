/*
 * Sets up the application: multidex, the Mobile Ads SDK, CommonLib, emoji support and a shared
 * observable. It also keeps itself in a static field for code that has no Context.
 * attachBaseContext installs MultiDex before onCreate runs, and onCreate stores instance before
 * any other initialisation.
 */
package com;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.belrovio.init.CommonLib;
import com.fake.chat.conversation.free.R;
import com.google.android.gms.ads.MobileAds;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import java.util.Observable;

public class MyApplicationJava extends Application {

    public static MyApplicationJava instance;
    public static NotifyingObservable notifier;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        CommonLib.init(getApplicationContext());

        // A builder with nothing enabled yields a VM policy with no checks, which replaces any
        // earlier policy.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .build());

        notifier = new NotifyingObservable();
        EmojiManager.install(new GoogleEmojiProvider());
        m.l.a.a.a.a.g.a.a(this);
    }

    public static boolean initialized;
    public static String appName;

    public static Context getInstance() {
        if (instance == null) {
            instance = new MyApplicationJava();
        }
        return instance;
    }


    /**
     * Calls setChanged before every notify, so each notifyObservers call reaches the observers,
     * which Observable would otherwise skip when no change is marked.
     */
    public class NotifyingObservable extends Observable {
        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
        }
    }
}
