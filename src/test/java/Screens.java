/*
 * Shared helpers for the screen tests, which extend this class. The @Before and @After methods
 * clear static singletons and Glide, and make AsyncTask work run at once. The helpers wrap
 * Robolectric: they idle the main looper after each click or start, poll for work on other
 * threads, build the next screen from the intent just fired, and answer image pickers. They also
 * seed and read the chat database directly through ChatDatabase.getInstance.
 */
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.MyApplicationJava;
import com.bumptech.glide.Glide;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.SANDALWOODSSOFTTECH_MainActivity;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_ChatPage;
import com.fake.chat.conversation.free.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.chat.db.ChatDatabase;
import app.chat.model.Profile;
import app.core.ads.InterstitialManager;
import app.push.notification.data.holder.NotificationHolder;
import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

/**
 * Base of the screen tests: resets the app's static state, which outlives a test, and drives the
 * screens as a user would.
 */
public abstract class Screens {
    /**
     * The Robolectric application of the current test; tests call it when fields are initialised.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Before
    public void resetApp() {
        // Each store is set to null, so the next getInstance or screen builds a new one against
        // this test's application.
        ChatDatabase.instance = null;
        NotificationHolder.notification = null;
        MyApplicationJava.appName = null;
        InAppUpdateManager.instance = null;
        InterstitialManager.instance = null;
        // AsyncTask background work runs on the calling thread, so its results are posted before
        // the next idle() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDownGlide() {
        // Glide keeps a static instance and thread pools; tearing them down stops one test's loads
        // from reaching the next.
        Glide.tearDown();
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Waits for work on other threads (network, Glide) to show. */
    static void until(BooleanSupplier done) {
        // Polls up to 200 times with 50 ms sleeps, about ten seconds, and idles the main looper
        // each round so that results posted from other threads are delivered. The final assert
        // fails if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** The screen the activity has just started; the queue is cleared. */
    static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Clearing the queue means a later call sees only screens started after this one.
        shadowOf(activity).clearNextStartedActivities();
        return intent;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        // The class comes from the intent's component; a name that is not an Activity fails in
        // asSubclass, and an intent without a component throws.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        T activity = (T) Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Clicks the control that shows the label, such as Save. */
    static void click(Activity activity, String label) {
        // If no view shows the label, find returns null and the click throws.
        find(activity.getWindow().getDecorView(), label).performClick();
        idle();
    }

    /**
     * Depth-first search from the view, parent before children. It returns the first TextView,
     * including buttons, whose text equals the label exactly, or null. contentEquals compares
     * styled text by its characters.
     */
    static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(View parent, int id) {
        // Throws if the id is missing under the parent or the view is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A fresh view of a list row, as the adapter builds it. */
    static View row(ListView list, int position) {
        // Passing no view to recycle makes the adapter inflate a new row, so rows that are not
        // laid out on screen can be read too.
        return list.getAdapter().getView(position, null, list);
    }

    static String snackbar(Activity activity) {
        // Idles first so that a snackbar that was just posted is attached before its text is read.
        idle();
        return text(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
    }

    /** The first row of a query, its columns joined by "|". */
    static String query(String sql) {
        // The cursor is closed by try-with-resources. A query with no rows fails the assert. A
        // null column is appended as the text "null", and the column values "a" and 3 give "a|3".
        try (Cursor c = ChatDatabase.getInstance(app()).getReadableDatabase().rawQuery(sql, null)) {
            assertTrue(c.moveToFirst());
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < c.getColumnCount(); i++) {
                row.append(i > 0 ? "|" : "").append(c.getString(i));
            }
            return row.toString();
        }
    }

    static File png() throws Exception {
        // The nanoTime suffix gives every picture its own file name in the cache directory.
        File file = new File(app().getCacheDir(), "p" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A small 8 by 6 image is enough for any screen that decodes it.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the image picker the activity has just opened with a new picture; returns its path. */
    static String pick(Activity activity) throws Exception {
        return pick(activity, png());
    }

    static String pick(Activity activity, File picture) {
        // Takes the latest start-for-result, checks that it is a chooser, and answers RESULT_OK
        // with a file Uri of the picture. The queue is cleared first, so later next() calls ignore
        // the picker.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).clearNextStartedActivities();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
        return picture.getPath();
    }

    static void profile(String name, String photo, int online, int typing, String status) {
        ContentValues values = new ContentValues();
        values.put("Name", name);
        values.put("Photo", photo);
        values.put("isOnline", online);
        values.put("isTyping", typing);
        values.put("isRead", 0);
        values.put("Status", status);
        values.put("ConcvDate", "TODAY");
        // Writes straight into "profiles" with isRead 0 and ConcvDate "TODAY", bypassing the
        // screens, so that a later screen finds the row when it loads.
        ChatDatabase.getInstance(app()).getWritableDatabase().insert("profiles", null, values);
    }

    /** Opens the chat page from the chat list row of that name, as a user would. */
    static SANDALWOODSSOFTTECH_ChatPage chatPage(String name) throws Exception {
        // The main screen is built directly, without the launcher screen, and one second of looper
        // time lets its chat list load.
        Activity main = Robolectric.buildActivity(SANDALWOODSSOFTTECH_MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView rows = main.findViewById(R.id.chats_listView);
        for (int i = 0; i < rows.getCount(); i++) {
            if (((Profile) rows.getItemAtPosition(i)).name.equals(name)) {
                // Every row with a matching name is clicked. If none matches, nothing is started,
                // next() returns null and open() throws.
                rows.performItemClick(rows.getChildAt(i), i, i);
            }
        }
        SANDALWOODSSOFTTECH_ChatPage page = open(next(main));
        // The chat page fills its list on another thread, so the page is returned only once the
        // adapter is set.
        until(() -> page.chatListView.getAdapter() != null);
        return page;
    }
}
