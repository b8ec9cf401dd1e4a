package l.a.a.g;

import android.view.View;

/**
 * Stand-in (intro overlay library, not served): the view an intro points at.
 */
public class ViewTarget {
    public final View view;

    public ViewTarget(View view) {
        this.view = view;
    }
}
