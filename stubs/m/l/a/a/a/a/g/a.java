package m.l.a.a.a.a.g;

import android.content.Context;

/**
 * Stand-in for an outside SDK's start-up call, which is not rebuilt here. It starts nothing.
 */
public class a {
    public static void a(Context context) {
    }
}
