package l.a.a.f;

import uk.co.samuelwall.materialtaptargetprompt.extras.PromptFocal;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;

/**
 * Stand-in (intro overlay library, not served): a rectangular focus around the target, drawn by
 * material-tap-target-prompt.
 */
public class d {
    public final l.a.a.g.b target;
    public final b focus;
    public final c gravity;
    public final int padding;

    public d(l.a.a.g.b target, b focus, c gravity, int padding) {
        this.target = target;
        this.focus = focus;
        this.gravity = gravity;
        this.padding = padding;
    }

    public PromptFocal focal() {
        return new RectanglePromptFocal().setTargetPadding(padding);
    }
}
