package eu.dkaratzas.android.inapp.update;

import android.app.Activity;

/**
 * Stand-in for the in-app update library, which asks the Play Store for a newer version. The store
 * is absent here, so every check finds no update and the handler is told so.
 */
public class InAppUpdateManager {

    /**
     * Told the outcome of each check.
     */
    public interface UpdateHandler {
        void onUpdateChecked(boolean updateAvailable);
    }

    public static InAppUpdateManager instance;

    public final Activity activity;
    public final int requestCode;
    /** Resume an update that was started before. */
    public boolean resumeUpdates;
    public UpdateMode mode;
    /** Snackbar text shown when a flexible update has downloaded. */
    public String snackBarMessage;
    /** Snackbar action text. */
    public String snackBarAction;
    public UpdateHandler handler;

    public InAppUpdateManager(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /**
     * Applies the snackbar texts. Without a store no update downloads, so no snackbar is ever
     * shown.
     */
    public void setupSnackBar() {
    }

    /**
     * Checks for an update. With no store nothing is available.
     */
    public void checkForUpdate(boolean start) {
        if (handler != null) {
            handler.onUpdateChecked(false);
        }
    }
}
