package l.a.a.f;

import uk.co.samuelwall.materialtaptargetprompt.extras.PromptFocal;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.CirclePromptFocal;

/**
 * Stand-in (intro overlay library, not served): a round focus around the target.
 */
public class a extends d {
    public a(l.a.a.g.b target, b focus, c gravity, int padding) {
        super(target, focus, gravity, padding);
    }

    @Override
    public PromptFocal focal() {
        return new CirclePromptFocal();
    }
}
