/*
 * Creates the shared interstitial once, on whichever screen builds this helper first, sets the
 * listener that runs the pending callback on close, and starts its first load; later calls find
 * the instance and do nothing.
 */
package app.base;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;

import app.core.ads.InitialAdListener;
import app.core.ads.InterstitialManager;

/**
 * Prepares the shared full-screen ad for a screen, unless it already exists.
 */
public class InitHelper {
    public InitHelper(Activity activity) {
        if (InterstitialManager.instance == null) {
            InterstitialManager.instance = new InterstitialManager(activity, null);
            InterstitialManager.instance.ad.setAdListener(new InitialAdListener());
            InterstitialManager.instance.ad.loadAd(new AdRequest.Builder().build());
        }
    }
}
