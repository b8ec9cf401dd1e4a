package l.a.a.f;

/**
 * Stand-in (intro overlay library, not served): how much of the target is in focus.
 */
public enum Focus {
    ALL
}
