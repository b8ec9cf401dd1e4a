/*
 * Runs whatever callback the shared manager holds at the moment the ad closes, so the callback can
 * be replaced up to then; null is skipped.
 */
package app.core.ads;

import com.google.android.gms.ads.AdListener;

/**
 * Set on the first ad: once it is closed, the waiting callback runs.
 */
public class InitialAdListener extends AdListener {
    @Override
    public void onAdClosed() {
        Runnable callback = InterstitialManager.instance.callback;
        if (callback != null) {
            callback.run();
        }
    }
}
