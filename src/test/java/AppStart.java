/*
 * Runs the app start the way the launcher would and prints a text outline of the first two
 * screens. The launch intent comes from the package manager, the start activity is built and set
 * up, the Start button is clicked, and the activity it asked for is built from the recorded
 * intent. The printer walks the view tree depth first, skips hidden views with their children, and
 * prints each tab strip, non-empty text and described image with two spaces of indent per level.
 */
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Starts the app in Robolectric as Android would: the manifest's application, then its launcher
 * activity. Prints what the start screen shows, presses Start and prints the main screen.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // Reads the launcher activity from the manifest instead of naming a class, so the test
        // follows whatever the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity start = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Lets main-looper tasks posted within 300 ms run, so delayed work on the start screen
        // shows before printing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        print(start);

        // The id is looked up by name at run time, so this file needs no generated R class; a
        // missing id makes findViewById return null here.
        start.findViewById(app.getResources().getIdentifier("btnStart", "id", app.getPackageName())).performClick();
        // Robolectric only records the started intent; the next activity is then built by hand
        // from it.
        Intent next = shadowOf(start).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Runs everything already queued on the main looper so the main screen's posted work is
        // done before printing.
        shadowOf(getMainLooper()).idle();
        print(main);
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone ends the walk for its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = null;
        // A tab strip prints its titles on one line, e.g. "tabs: [A] [B]", and returns before its
        // children, so the tab views are not printed again.
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            StringBuilder names = new StringBuilder("tabs:");
            for (int i = 0; i < tabs.getTabCount(); i++) {
                names.append(" [").append(tabs.getTabAt(i).getText()).append(']');
            }
            System.out.println(indent + names);
            return;
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line = "text \"" + ((TextView) view).getText() + "\"";
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            line = "button \"" + view.getContentDescription() + "\"";
        }
        if (line != null) {
            System.out.println(indent + line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in order, each one level deeper.
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
