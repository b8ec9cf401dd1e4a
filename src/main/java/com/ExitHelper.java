/*
 * Acts on whichever screen last resumed, through the static slot every base screen sets on resume.
 */
package com;

import app.base.BaseActivity;

/**
 * Ends the whole app: the screen now resumed and every screen below it in its task.
 */
public final class ExitHelper {
    public static void exitApp() {
        BaseActivity.resumedActivity.finishAffinity();
    }
}
