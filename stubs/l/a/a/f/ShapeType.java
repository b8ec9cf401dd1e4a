package l.a.a.f;

/**
 * Stand-in (intro overlay library, not served): the shape of the focus.
 */
public enum ShapeType {
    CIRCLE
}
