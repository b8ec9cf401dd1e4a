package l.a.a.h;

/**
 * Stand-in (intro overlay library, not served): told when an intro is closed.
 */
public interface IntroListener {
    void onIntroClosed(String usageId);
}
