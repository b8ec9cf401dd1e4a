/*
 * Whichever way a reload ends, loaded or failed with any error code, the shared manager's loading
 * flag goes back to false.
 */
package app.core.ads;

import com.google.android.gms.ads.AdListener;

/**
 * Set on an ad that is loaded again: the load is over, whether an ad came or not.
 */
public class ReloadAdListener extends AdListener {
    @Override
    public void onAdLoaded() {
        InterstitialManager.instance.isLoading = false;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        InterstitialManager.instance.isLoading = false;
    }
}
