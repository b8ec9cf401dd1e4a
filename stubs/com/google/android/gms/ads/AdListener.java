package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad listener, which is not rebuilt here. No ad ever loads, so only a
 * failed load is reported.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
