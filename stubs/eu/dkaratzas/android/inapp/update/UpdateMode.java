package eu.dkaratzas.android.inapp.update;

/**
 * Stand-in for the update modes of the in-app update library (Play Store), which is not served.
 */
public enum UpdateMode {
    /**
     * Only IMMEDIATE; the library also has FLEXIBLE.
     */
    IMMEDIATE
}
