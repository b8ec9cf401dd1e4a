package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's start-up call, which is not rebuilt here. It starts nothing.
 */
public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
