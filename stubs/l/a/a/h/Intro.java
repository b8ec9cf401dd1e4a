package l.a.a.h;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import l.a.a.f.Focus;
import l.a.a.f.FocusGravity;
import l.a.a.f.RectangleShape;
import l.a.a.f.ShapeType;
import l.a.a.g.ViewTarget;

/**
 * Stand-in for the intro overlay library, which is not served: an intro points at one view with a
 * text and is shown once per usage id; the drawing is handed on to material-tap-target-prompt.
 */
public class Intro {
    /** Taps outside the intro are kept from the views below. */
    public boolean blockOutsideTouches = true;
    /** A tap anywhere closes the intro. */
    public boolean dismissOnTouch;
    /** A tap on the target is passed on to it. */
    public boolean clickTarget;
    /** Back closes the intro. */
    public boolean dismissOnBack;
    /** The focus shape was chosen by the caller. */
    public boolean shapeChosen;
    public ShapeType shapeType = ShapeType.CIRCLE;
    public ViewTarget target;
    public Focus focus = Focus.ALL;
    public FocusGravity focusGravity = FocusGravity.CENTER;
    public int padding = 10;
    public final Activity activity;
    public int delayMillis;
    public String text;
    public String usageId;
    public IntroListener listener;
    public RectangleShape shape;

    public Intro(Activity activity) {
        this.activity = activity;
    }

    public static void setDelayMillis(Intro intro, int delayMillis) {
        intro.delayMillis = delayMillis;
    }

    public static void setFocus(Intro intro, Focus focus) {
        intro.focus = focus;
    }

    public static void setFocusGravity(Intro intro, FocusGravity gravity) {
        intro.focusGravity = gravity;
    }

    public static void setTarget(Intro intro, ViewTarget target) {
        intro.target = target;
    }

    public static void setText(Intro intro, String text) {
        intro.text = text;
    }

    public static void setUsageId(Intro intro, String usageId) {
        intro.usageId = usageId;
    }

    public static void setListener(Intro intro, IntroListener listener) {
        intro.listener = listener;
    }

    public static void setShape(Intro intro, RectangleShape shape) {
        intro.shape = shape;
    }

    public static void setDismissOnBack(Intro intro, boolean dismissOnBack) {
        intro.dismissOnBack = dismissOnBack;
    }

    /**
     * Shows the intro after the delay, unless one with the same usage id was shown before.
     */
    public static void show(Intro intro, Activity activity) {
        SharedPreferences shown = activity.getSharedPreferences("intro_shown", Activity.MODE_PRIVATE);
        if (shown.getBoolean(intro.usageId, false)) {
            return;
        }
        shown.edit().putBoolean(intro.usageId, true).apply();
        new Handler(Looper.getMainLooper()).postDelayed(() -> new MaterialTapTargetPrompt.Builder(activity)
                .setTarget(intro.target.view)
                .setSecondaryText(intro.text)
                .setPromptFocal(intro.shape.focal())
                .setAutoDismiss(intro.dismissOnTouch)
                .setCaptureTouchEventOutsidePrompt(intro.blockOutsideTouches)
                .setBackButtonDismissEnabled(intro.dismissOnBack)
                .setPromptStateChangeListener((prompt, state) -> {
                    if (state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED && intro.clickTarget) {
                        intro.target.view.performClick();
                    }
                    if ((state == MaterialTapTargetPrompt.STATE_FINISHED
                            || state == MaterialTapTargetPrompt.STATE_DISMISSED) && intro.listener != null) {
                        intro.listener.onIntroClosed(intro.usageId);
                    }
                })
                .show(), intro.delayMillis);
    }
}
