/*
 * Robolectric tests that drive the main chat screen through the launcher screen, as a user would,
 * and check its tabs, menu, title renaming, rating prompt and pushed notifications. Each test
 * starts from a fresh install: the superclass clears the app's static singletons, and the @Before
 * method here resets the rating library and seeds the ad list cache. launch() must be used so that
 * the launcher screen exists underneath, because some tests check that it survives when the main
 * screen is closed. prompt() and rename() read the tap-target prompt and drive the title dialog on
 * a screen that launch() returned.
 */
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.MyAdActivity;
import com.MyApplicationJava;
import com.fake.chat.conversation.free.R;
import com.google.android.material.tabs.TabLayout;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.SANDALWOODSSOFTTECH_MainActivity;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_PushNotificationShow;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_Settings;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.utils.CustomViewPager;

import java.lang.reflect.Field;
import java.time.Duration;

import app.chat.model.ChatMessage;
import app.chat.model.ChatSummary;
import app.push.notification.data.holder.NotificationHolder;
import hotchemi.android.rate.AppRate;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends Screens {
    /**
     * Shared with the superclass's helpers, so every store written here is the one the screens
     * read.
     */
    private final Application app = app();
    /**
     * Kept so that a test can check that the launcher screen is still open after the main screen
     * is closed.
     */
    private MyAdActivity start;

    @Before
    public void freshInstall() throws Exception {
        // AppRate holds a static instance that would carry launch counts over from an earlier
        // test, so it is cleared through reflection.
        Field rate = AppRate.class.getDeclaredField("singleton");
        rate.setAccessible(true);
        rate.set(null, null);
        // A cached app list that is empty but stamped now counts as less than a day old, so the
        // launcher screen uses it and sends no network request, as MyAdActivityTest shows for a
        // filled cache.
        app.getSharedPreferences("myapp", Context.MODE_PRIVATE).edit().putString("KEY_ALL_APPS", "[]")
                .putString("KEY_ALL_APPS_TIMESTAMP", String.valueOf(System.currentTimeMillis())).commit();
    }

    /**
     * Opens the package's launcher screen and presses Start, then builds the main screen from the
     * intent that Start fired, so both screens exist.
     */
    private SANDALWOODSSOFTTECH_MainActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start = (MyAdActivity) Robolectric.buildActivity(MyAdActivity.class, launcher).setup().get();
        // Lets work that the launcher screen posts with a delay run before Start is pressed.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        start.findViewById(R.id.btnStart).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        SANDALWOODSSOFTTECH_MainActivity m =
                Robolectric.buildActivity(SANDALWOODSSOFTTECH_MainActivity.class, next).setup().get();
        // Runs what the main screen posted during setup, such as the intro prompt and the rating
        // check.
        shadowOf(getMainLooper()).idle();
        return m;
    }

    /**
     * Returns the tap-target prompt that sits directly under the decor view, or null when no
     * prompt was shown; nested views are not searched.
     */
    private static MaterialTapTargetPrompt.PromptView prompt(SANDALWOODSSOFTTECH_MainActivity m) {
        // The prompt is posted with a delay, so 200 ms of looper time passes before the search.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        ViewGroup decor = (ViewGroup) m.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof MaterialTapTargetPrompt.PromptView) {
                return (MaterialTapTargetPrompt.PromptView) decor.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Tapping the toolbar title opens the rename dialog. The text is entered and Done is pressed,
     * and the dialog is returned so the caller can check whether it closed.
     */
    private Dialog rename(SANDALWOODSSOFTTECH_MainActivity m, String name) {
        m.findViewById(R.id.toolbar_title).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // If no dialog opened, getLatestDialog gives null and this line fails with an exception
        // instead of an assertion.
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(name);
        dialog.findViewById(R.id.done_btn).performClick();
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    /**
     * Backdates the install by 86,460,000 ms, which is one day and one minute, and records one
     * launch, so that the next launch meets the rating library's conditions in
     * rateDialogOnlyOnQualifyingLaunch.
     */
    private void ageInstall() {
        app.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
                .putLong("android_rate_install_date", System.currentTimeMillis() - 86_460_000L)
                .putInt("android_rate_launch_times", 1).commit();
    }

    @Test
    public void tabsShowTheirScreensAndMenuAndBackWork() {
        SANDALWOODSSOFTTECH_MainActivity m = launch();
        TabLayout tabs = m.findViewById(R.id.tabs);
        CustomViewPager pager = m.findViewById(R.id.viewpager);
        assertEquals(3, tabs.getTabCount());
        assertEquals("CHATS STATUS CALLS", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText()
                + " " + tabs.getTabAt(2).getText());
        // Swiping between pages is expected to be on while the chat tab is shown.
        assertTrue(pager.pagingEnabled);
        assertEquals(View.VISIBLE, m.findViewById(R.id.notProfile).getVisibility());

        tabs.getTabAt(1).view.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        // The panel is shown on the status tab, and its close button hides it at once without a
        // looper idle.
        assertEquals(View.VISIBLE, m.findViewById(R.id.layoutppropaganda).getVisibility());
        m.findViewById(R.id.pview_close).performClick();
        assertEquals(View.GONE, m.findViewById(R.id.layoutppropaganda).getVisibility());

        tabs.getTabAt(2).view.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        // The calls page is the pager's last child and is expected to be a plain TextView with the
        // empty-state text.
        assertEquals("No calls yet", ((TextView) pager.getChildAt(pager.getChildCount() - 1)).getText().toString());

        shadowOf(m).clickMenuItem(R.id.action_options);
        assertEquals(SANDALWOODSSOFTTECH_Settings.class.getName(),
                shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        // Back closes only the main screen; the launcher screen stays beneath it.
        m.onBackPressed();
        assertTrue(m.isFinishing());
        assertFalse(start.isFinishing());
    }

    @Test
    public void renamedTitleIsSavedAndKeptOnNextLaunch() {
        SANDALWOODSSOFTTECH_MainActivity m = launch();
        assertEquals("Fake Chat", text(m.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("Fake Chat", MyApplicationJava.appName);
        // On the first launch the intro prompt is shown; the second launch below expects none.
        MaterialTapTargetPrompt.PromptView intro = prompt(m);
        assertEquals(m.getString(R.string.c_and_c), intro.getPromptOptions().getSecondaryText().toString());

        // The leading and trailing spaces are trimmed, and the dialog closes on a valid name.
        assertFalse(rename(m, "  My Chat ").isShowing());
        assertEquals("My Chat", text(m.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("My Chat", MyApplicationJava.appName);
        assertEquals("My Chat", PreferenceManager.getDefaultSharedPreferences(app).getString("toolbarTitle", ""));

        m.onBackPressed();
        // Clearing the static name forces the second launch to read the title back from default
        // preferences.
        MyApplicationJava.appName = null;
        SANDALWOODSSOFTTECH_MainActivity again = launch();
        assertEquals("My Chat", text(again.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("My Chat", MyApplicationJava.appName);
        assertNull(prompt(again));
    }

    @Test
    public void blankTitleIsRefused() {
        SANDALWOODSSOFTTECH_MainActivity m = launch();
        // A blank name also closes the dialog, but it only shows a toast and nothing is stored.
        assertFalse(rename(m, "   ").isShowing());
        assertEquals("Please Enter come Text", ShadowToast.getTextOfLatestToast());
        assertEquals("Fake Chat", text(m.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("Fake Chat", MyApplicationJava.appName);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("toolbarTitle"));
    }

    @Test
    public void rateDialogOnlyOnQualifyingLaunch() {
        SANDALWOODSSOFTTECH_MainActivity m = launch();
        // A brand-new install does not qualify for the rating dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        m.onBackPressed();
        ageInstall();

        launch();
        // After ageInstall, the second launch shows the dialog, with its neutral (later) button
        // visible.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
    }

    @Test
    public void pushedSummaryOpensPushScreenInsteadOfRateDialog() {
        // The install is aged on purpose: the rating dialog would qualify, so its absence below
        // shows that the notification path takes priority.
        ageInstall();
        // The writes must follow the order that ChatSummary.CREATOR reads: an int and then two
        // strings. setDataPosition(0) rewinds the parcel so that reading starts at the int.
        Parcel p = Parcel.obtain();
        p.writeInt(7);
        p.writeString("Anna");
        p.writeString("See you at 8");
        p.setDataPosition(0);
        ChatSummary summary = ChatSummary.CREATOR.createFromParcel(p);
        // Started directly with the "notification" extra, without going through the launcher
        // screen.
        SANDALWOODSSOFTTECH_MainActivity m = Robolectric.buildActivity(SANDALWOODSSOFTTECH_MainActivity.class,
                new Intent(app, SANDALWOODSSOFTTECH_MainActivity.class).putExtra("notification", summary)).setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Intent next = shadowOf(m).getNextStartedActivity();
        assertEquals(SANDALWOODSSOFTTECH_PushNotificationShow.class.getName(), next.getComponent().getClassName());
        // The summary's third parcel field ends up in the holder's photo field, which the pushed
        // screen reads.
        assertEquals("See you at 8", NotificationHolder.notification.photo);

        // Recreated, as on a rotation, the screen still shows the notification.
        ActivityController<SANDALWOODSSOFTTECH_PushNotificationShow> pushed =
                Robolectric.buildActivity(SANDALWOODSSOFTTECH_PushNotificationShow.class, next).setup().recreate();
        SANDALWOODSSOFTTECH_PushNotificationShow push = pushed.get();
        shadowOf(getMainLooper()).idle();
        // The pushed screen shows the app's title as the sender and a fixed "online" status.
        assertEquals("Fake Chat", text(push.getWindow().getDecorView(), R.id.userNameTextView));
        assertEquals("online", text(push.getWindow().getDecorView(), R.id.lastSeenTextView));
        ListView list = push.findViewById(R.id.chatPage_listView);
        // Row 1 holds the pushed message as a friend's bubble; row 0 is an item with an empty
        // message.
        View row = list.getChildAt(1);
        assertEquals("See you at 8", text(row, R.id.msgTextView));
        assertNotNull(row.findViewById(R.id.corner_friend));
        assertEquals("", ((ChatMessage) list.getItemAtPosition(0)).message);
        push.onBackPressed();
        assertTrue(push.isFinishing());
        // Destroying the pushed screen clears the static holder, so a later screen cannot show a
        // stale notification.
        pushed.pause().stop().destroy();
        assertNull(NotificationHolder.notification);
    }
}
