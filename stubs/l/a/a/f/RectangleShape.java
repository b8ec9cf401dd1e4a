package l.a.a.f;

import uk.co.samuelwall.materialtaptargetprompt.extras.PromptFocal;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;

import l.a.a.g.ViewTarget;

/**
 * Stand-in (intro overlay library, not served): a rectangular focus around the target, drawn by
 * material-tap-target-prompt.
 */
public class RectangleShape {
    public final ViewTarget target;
    public final Focus focus;
    public final FocusGravity gravity;
    public final int padding;

    public RectangleShape(ViewTarget target, Focus focus, FocusGravity gravity, int padding) {
        this.target = target;
        this.focus = focus;
        this.gravity = gravity;
        this.padding = padding;
    }

    public PromptFocal focal() {
        return new RectanglePromptFocal().setTargetPadding(padding);
    }
}
