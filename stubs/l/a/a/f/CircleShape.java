package l.a.a.f;

import uk.co.samuelwall.materialtaptargetprompt.extras.PromptFocal;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.CirclePromptFocal;

import l.a.a.g.ViewTarget;

/**
 * Stand-in (intro overlay library, not served): a round focus around the target.
 */
public class CircleShape extends RectangleShape {
    public CircleShape(ViewTarget target, Focus focus, FocusGravity gravity, int padding) {
        super(target, focus, gravity, padding);
    }

    @Override
    public PromptFocal focal() {
        return new CirclePromptFocal();
    }
}
