/*
 * Implements the rate dialog's button callback with an empty body, so every button index is
 * ignored.
 */
package app.util;

import hotchemi.android.rate.OnClickButtonListener;

/**
 * Rate dialog buttons. The library itself opens the store page and remembers the answer, so
 * nothing more is done here.
 */
public class Defaults implements OnClickButtonListener {
    @Override
    public void onClickButton(int which) {
    }
}
