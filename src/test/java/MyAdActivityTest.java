/*
 * Robolectric tests of the launcher screen: the list of other apps, loaded from an in-house
 * endpoint that is served here by a MockWebServer and cached in "myapp" preferences for a day, the
 * offline dialog, and the double-back exit. Each test starts the server and points the
 * "inhouse.domain" system property at it before launch() builds the screen, and shuts the server
 * down after. Network results come back on other threads, so the tests wait for them with the
 * superclass's until().
 */
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.MyAdActivity;
import com.MyApplicationJava;
import com.belrovio.init.CommonLib;
import com.fake.chat.conversation.free.R;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.SANDALWOODSSOFTTECH_MainActivity;
import com.vanniktech.emoji.EmojiEditText;

import java.time.Duration;

import eu.dkaratzas.android.inapp.update.InAppUpdateManager;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyAdActivityTest extends Screens {
    /**
     * A new server for each test, because JUnit creates a new instance of the class for every test
     * method.
     */
    private final MockWebServer server = new MockWebServer();
    private final Application app = app();

    @Before
    public void startServer() throws Exception {
        server.start();
        // The screen builds its request URL from this property, which the path assertions of
        // "/topapps5" on the server confirm.
        System.setProperty("inhouse.domain", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Kept so that a test can take the first screen through pause, stop and destroy before
     * launching again.
     */
    private ActivityController<MyAdActivity> launched;

    private MyAdActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launched = Robolectric.buildActivity(MyAdActivity.class, launch).setup();
        MyAdActivity a = launched.get();
        // Lets the screen's delayed startup work run, including the connectivity check and the
        // list request.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        return a;
    }

    /**
     * Builds one app entry of the list JSON, with an empty icon and showontop set to 1; name and
     * id are inserted without escaping, so they must not contain quotes.
     */
    private static String app(String name, String id) {
        return "{\"name\":\"" + name + "\",\"id\":\"" + id + "\",\"icon\":\"\",\"showontop\":1}";
    }

    @Test
    public void startShowsAppsNotInstalledAndCachesThemForADay() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        // Registers one of the two listed packages as installed, so the screen has to filter it
        // out.
        shadowOf(app.getPackageManager()).installPackage(installed);
        server.enqueue(new MockResponse().setBody("[" + app("Mine", "com.example.installed") + ","
                + app("Other", "com.example.other") + "]"));

        MyAdActivity a = launch();
        assertSame(app, MyApplicationJava.getInstance());
        assertSame(app, CommonLib.appContext);
        assertNotNull(MyApplicationJava.notifier);
        // Only checks that an emoji view can be built against this screen without throwing.
        new EmojiEditText(a);
        assertEquals("/topapps5", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        RecyclerView rv = a.findViewById(R.id.rvAllApps);
        // Of the two apps served, only the one that is not installed gets a tile.
        until(() -> rv.getChildCount() == 1);
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, a.findViewById(R.id.progressBar).getVisibility());
        View tile = rv.getChildAt(0);
        assertEquals("Other", ((TextView) tile.findViewById(R.id.tvAppName)).getText().toString());
        double rating = Double.parseDouble(((TextView) tile.findViewById(R.id.tvAppRating)).getText().toString());
        // The rating on a tile is not served; the screen shows a value between 4.4 and 4.9.
        assertTrue(rating >= 4.4 && rating <= 4.9);
        tile.performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.other", store.getDataString());
        SharedPreferences sp = app.getSharedPreferences("myapp", Context.MODE_PRIVATE);
        assertTrue(sp.getString("KEY_ALL_APPS", "").contains("com.example.other"));
        long stored = Long.parseLong(sp.getString("KEY_ALL_APPS_TIMESTAMP", "0"));
        assertTrue(System.currentTimeMillis() - stored < 60_000);

        a.finish();
        launched.pause().stop().destroy();
        // No response is queued for this launch. The list comes from the day-old cache, so the
        // request count stays at 1.
        MyAdActivity again = launch();
        // The update manager is built anew for the new screen.
        assertSame(again, InAppUpdateManager.instance.activity);
        RecyclerView rv2 = again.findViewById(R.id.rvAllApps);
        assertEquals(1, rv2.getChildCount());
        assertEquals("Other", ((TextView) rv2.getChildAt(0).findViewById(R.id.tvAppName)).getText().toString());
        assertEquals(1, server.getRequestCount());

        again.findViewById(R.id.btnStart).performClick();
        assertEquals(SANDALWOODSSOFTTECH_MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineDialogStaysUntilTryAgainWhichLoadsAgain() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen treat the device as offline and show the dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        MyAdActivity a = launch();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Opps", shadowOf(dialog).getTitle().toString());
        // Neither back nor a touch outside the window, at -100, -100, closes the dialog.
        dialog.onBackPressed();
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -100, -100, 0));
        shadowOf(getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The 2 s header delay keeps the request in flight, so the progress bar can be seen before
        // the 500 ends the load.
        server.enqueue(new MockResponse().setResponseCode(500).setHeadersDelay(2, TimeUnit.SECONDS));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Still the same dialog, so going back online did not open a new offline dialog.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, a.findViewById(R.id.progressBar).getVisibility());
        assertEquals("/topapps5", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        until(() -> a.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(0, a.<RecyclerView>findViewById(R.id.rvAllApps).getChildCount());
        // A failed load leaves the list empty and writes no cache.
        assertFalse(app.getSharedPreferences("myapp", Context.MODE_PRIVATE).contains("KEY_ALL_APPS"));
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        MyAdActivity a = launch();
        a.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Two seconds have passed since the first press, so this press only shows the toast again
        // and arms a new window.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        a.onBackPressed();
        assertFalse(a.isFinishing());
        // Only 1900 ms have passed since the last press, so this press falls within the window and
        // closes the screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
