/*
 * Stores one context in a static field when init is called; a later call replaces it.
 */
package com.belrovio.init;

import android.content.Context;

/**
 * The in-house library's start: it keeps the application context it works with.
 */
public final class CommonLib {
    public static Context appContext;

    public static void init(Context context) {
        appContext = context;
    }
}
