/*
 * Ignores the dialog and the button index and calls the screen's static loader again, passing the
 * same screen it was built with.
 */
package com;

import android.content.DialogInterface;

/**
 * Try Again on the offline dialog: loads the app list again.
 */
public class RetryClickListener implements DialogInterface.OnClickListener {
    public final MyAdActivity activity;

    public RetryClickListener(MyAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyAdActivity.loadAllApps(activity);
    }
}
