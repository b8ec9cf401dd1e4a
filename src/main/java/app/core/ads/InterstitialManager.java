/*
 * Holds the single interstitial shared through the static instance, the action to run once it
 * closes, and a flag marking that a reload is under way.
 */
package app.core.ads;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;

/**
 * The one full-screen ad the app shares between screens, and what runs once it is closed.
 */
public class InterstitialManager {
    public static InterstitialManager instance;

    public final InterstitialAd ad;
    public Runnable callback;
    public boolean isLoading;

    public InterstitialManager(Activity activity, Runnable callback) {
        this.ad = new InterstitialAd(activity);
        this.callback = callback;
    }
}
