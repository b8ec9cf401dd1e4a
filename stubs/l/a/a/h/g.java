package l.a.a.h;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Stand-in for the intro overlay library, which is not served: an intro points at one view with a
 * text and is shown once per usage id; the drawing is handed on to material-tap-target-prompt.
 */
public class g {
    /** Taps outside the intro are kept from the views below. */
    public boolean x = true;
    /** A tap anywhere closes the intro. */
    public boolean e;
    /** A tap on the target is passed on to it. */
    public boolean v;
    /** Back closes the intro. */
    public boolean w;
    /** The focus shape was chosen by the caller. */
    public boolean H;
    public l.a.a.f.f G = l.a.a.f.f.CIRCLE;
    public l.a.a.g.b j;
    public l.a.a.f.b h = l.a.a.f.b.ALL;
    public l.a.a.f.c i = l.a.a.f.c.CENTER;
    public int o = 10;
    public final Activity activity;
    public int delayMillis;
    public String text;
    public String usageId;
    public IntroListener listener;
    public l.a.a.f.d shape;

    public g(Activity activity) {
        this.activity = activity;
    }

    public static void a(g intro, int delayMillis) {
        intro.delayMillis = delayMillis;
    }

    public static void b(g intro, l.a.a.f.b focus) {
        intro.h = focus;
    }

    public static void c(g intro, l.a.a.f.c gravity) {
        intro.i = gravity;
    }

    public static void d(g intro, l.a.a.g.b target) {
        intro.j = target;
    }

    public static void e(g intro, String text) {
        intro.text = text;
    }

    public static void f(g intro, String usageId) {
        intro.usageId = usageId;
    }

    public static void g(g intro, IntroListener listener) {
        intro.listener = listener;
    }

    public static void h(g intro, l.a.a.f.d shape) {
        intro.shape = shape;
    }

    public static void i(g intro, boolean backDismisses) {
        intro.w = backDismisses;
    }

    /**
     * Shows the intro after the delay, unless one with the same usage id was shown before.
     */
    public static void j(g intro, Activity activity) {
        SharedPreferences shown = activity.getSharedPreferences("intro_shown", Activity.MODE_PRIVATE);
        if (shown.getBoolean(intro.usageId, false)) {
            return;
        }
        shown.edit().putBoolean(intro.usageId, true).apply();
        new Handler(Looper.getMainLooper()).postDelayed(() -> new MaterialTapTargetPrompt.Builder(activity)
                .setTarget(intro.j.view)
                .setSecondaryText(intro.text)
                .setPromptFocal(intro.shape.focal())
                .setAutoDismiss(intro.e)
                .setCaptureTouchEventOutsidePrompt(intro.x)
                .setBackButtonDismissEnabled(intro.w)
                .setPromptStateChangeListener((prompt, state) -> {
                    if (state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED && intro.v) {
                        intro.j.view.performClick();
                    }
                    if ((state == MaterialTapTargetPrompt.STATE_FINISHED
                            || state == MaterialTapTargetPrompt.STATE_DISMISSED) && intro.listener != null) {
                        intro.listener.onIntroClosed(intro.usageId);
                    }
                })
                .show(), intro.delayMillis);
    }
}
