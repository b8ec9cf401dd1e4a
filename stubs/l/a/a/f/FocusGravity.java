package l.a.a.f;

/**
 * Stand-in (intro overlay library, not served): where on the target the focus sits.
 */
public enum FocusGravity {
    CENTER
}
