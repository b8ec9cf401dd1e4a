/*
 * Answers whether a network is connected right now, through one lazily created instance.
 */
package com.belrovio.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class NetworkHelper {
    public static final Lazy<NetworkHelper> lazyInstance = LazyKt.lazy(NetworkHelper::new);

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network makes info null, so the answer is false.
        return info != null && info.isConnected();
    }
}
