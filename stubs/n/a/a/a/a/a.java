package n.a.a.a.a;

/**
 * Stand-in for the update modes of the in-app update library (Play Store), which is not served.
 */
public enum a {
    IMMEDIATE
}
