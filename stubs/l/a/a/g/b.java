package l.a.a.g;

import android.view.View;

/**
 * Stand-in (intro overlay library, not served): the view an intro points at.
 */
public class b {
    public final View view;

    public b(View view) {
        this.view = view;
    }
}
