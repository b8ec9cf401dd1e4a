/*
 * Robolectric tests for the voice call, video call, settings and my-photo flows reached from the
 * chat page. Each test creates contacts through the inherited profile helper, opens a chat page,
 * clicks one of its views and builds the activity from the intent that click recorded. Before each
 * test Glide is set to leave decoded bitmaps untransformed and uncached, so a shown bitmap's
 * source path and aspect ratio can be compared with the file it came from.
 */
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fake.chat.conversation.free.R;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CallSettingsTest extends Screens {
    /**
     * The app's default preferences, read to check what each screen stored.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());

    @Before
    public void untransformedImages() {
        // Untransformed images keep the size and the file they were decoded from.
        Glide.init(app(), new GlideBuilder().setDefaultRequestOptions(
                new RequestOptions().dontTransform().diskCacheStrategy(DiskCacheStrategy.NONE)));
    }

    /** Clicks a chat page button and starts the screen it opens. */
    private static <T extends Activity> ActivityController<T> from(Activity page, int button, Class<T> screen) {
        click(page, button);
        Intent next = shadowOf(page).getNextStartedActivity();
        // Fails at once if the click opened a different screen than the one expected.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup runs create, start and resume, so the screen is in front with its views ready.
        return Robolectric.buildActivity(screen, next).setup();
    }

    private static Bitmap shown(ImageView view) {
        // Polls until Glide has put a BitmapDrawable in place, since the load finishes after
        // setup.
        until(() -> view.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static void showsFile(ImageView view, String path) {
        // Passes only once the shown bitmap was decoded from exactly that path.
        until(() -> view.getDrawable() instanceof BitmapDrawable
                && path.equals(shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromPath()));
    }

    @Test
    public void voiceCallShowsContactTitleAndTimerAndBothCloseButtonsClose() throws Exception {
        // Ann has a photo file and Bob none, so the two calls show her photo and the default
        // avatar.
        profile("Ann", png().getPath(), 0, 0, "At work");
        profile("Bob", null, 0, 0, "At work");
        // The title preference feeds the call title, which comes out upper-cased with "VOICE CALL"
        // added.
        prefs.edit().putString("toolbarTitle", "my chat").apply();
        ActivityController<SANDALWOODSSOFTTECH_CallPage> annCall = from(chatPage("Ann"), R.id.phone_imageView, SANDALWOODSSOFTTECH_CallPage.class);
        SANDALWOODSSOFTTECH_CallPage ann = annCall.get();
        // The timer reads 00:01 right after setup, and one second of main-looper time moves it to
        // 00:02.
        assertEquals("00:01", ann.timeView.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:02", ann.timeView.getText().toString());
        assertEquals("MY CHAT VOICE CALL", ann.titleView.getText().toString());
        assertEquals("Ann", ann.nameView.getText().toString());
        // The call icon is gone on a voice call.
        assertEquals(View.GONE, ann.callIcon.getVisibility());
        Bitmap photo = shown(ann.profileView);
        // width*6 equal to height*8 means a 4:3 landscape bitmap; 800x600 gives 4800 on both
        // sides.
        assertEquals(photo.getWidth() * 6, photo.getHeight() * 8);
        ann.closeButton.performClick();
        assertTrue(ann.isFinishing());
        // Two more seconds after destroy leave the timer at 00:02, which shows the ticking ends
        // with the screen.
        annCall.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:02", ann.timeView.getText().toString());

        SANDALWOODSSOFTTECH_CallPage bob = from(chatPage("Bob"), R.id.phone_imageView, SANDALWOODSSOFTTECH_CallPage.class).get();
        Bitmap avatar = shown(bob.profileView);
        // Bob's default avatar is square.
        assertEquals(avatar.getWidth(), avatar.getHeight());
        // The background close view also finishes the call.
        bob.closeBackground.performClick();
        assertTrue(bob.isFinishing());
    }

    @Test
    public void videoCallOpensFromTheChatPageAndCloses() throws Exception {
        profile("Ann", null, 0, 0, "At work");
        // The attachment view on the chat page opens the video call screen.
        Activity video = from(chatPage("Ann"), R.id.attachment_imageView, SANDALWOODSSOFTTECH_VideoCallingActivity.class).get();
        video.findViewById(R.id.video_call_close).performClick();
        assertTrue(video.isFinishing());
    }

    @Test
    public void pickedBackgroundIsSavedShownInTheChatAndDefaultClearsIt() throws Exception {
        profile("Ann", null, 0, 0, "At work");
        SANDALWOODSSOFTTECH_Settings settings = from(chatPage("Ann"), R.id.options_imageView, SANDALWOODSSOFTTECH_Settings.class).get();
        // Before any pick the preview is not decoded from a file, so its bitmap has no source
        // path.
        assertNull(shadowOf(shown(settings.backgroundImageView)).getCreatedFromPath());
        settings.backgroundImageView.performClick();
        // Tapping the background preview first asks for storage read access.
        assertEquals(READ_EXTERNAL_STORAGE, shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app()).grantPermissions(READ_EXTERNAL_STORAGE);
        // Request code 124 and result 0, which is PERMISSION_GRANTED, are fed back by hand, since
        // no system dialog appears in the test.
        settings.onRequestPermissionsResult(124, new String[]{READ_EXTERNAL_STORAGE}, new int[]{0});
        File png = png();
        String path = png.getPath();
        pick(settings, png);
        // The picked file shows in the preview before anything is saved.
        showsFile(settings.backgroundImageView, path);
        click(settings, "Save");
        assertTrue(settings.isFinishing());
        // Save finishes the screen and stores the file path under "consvBackground".
        assertEquals(path, prefs.getString("consvBackground", null));

        SANDALWOODSSOFTTECH_ChatPage page = chatPage("Ann");
        // A new chat page shows the stored file as its background.
        showsFile(page.backgroundImageView, path);
        settings = from(page, R.id.options_imageView, SANDALWOODSSOFTTECH_Settings.class).get();
        showsFile(settings.backgroundImageView, path);
        click(settings, "Save");
        // Saving again without a new pick keeps the same stored path.
        assertEquals(path, prefs.getString("consvBackground", null));
        page = chatPage("Ann");
        showsFile(page.backgroundImageView, path);
        settings = from(page, R.id.options_imageView, SANDALWOODSSOFTTECH_Settings.class).get();
        click(settings, "Default");
        assertTrue(settings.isFinishing());
        // Default finishes the screen and stores "", the empty value that means the default
        // background.
        assertEquals("", prefs.getString("consvBackground", null));
    }

    @Test
    public void textSizeSpinnerStoresSizesShowsTheStoredOneAndSizesChatText() throws Exception {
        profile("Ann", null, 0, 0, "At work");
        SANDALWOODSSOFTTECH_ChatPage page = chatPage("Ann");
        SANDALWOODSSOFTTECH_Settings settings = from(page, R.id.options_imageView, SANDALWOODSSOFTTECH_Settings.class).get();
        Spinner spinner = settings.findViewById(R.id.settings_spinner);
        for (int i = 0; i < 3; i++) {
            // Positions 0, 1 and 2 store "16", "18" and "20", that is 16 plus 2 times the
            // position.
            spinner.setSelection(i);
            // Idling lets the spinner's selection callback run before the preference is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(String.valueOf(16 + 2 * i), prefs.getString("textSize", null));
        }
        settings = from(page, R.id.options_imageView, SANDALWOODSSOFTTECH_Settings.class).get();
        View shown = ((Spinner) settings.findViewById(R.id.settings_spinner)).getSelectedView();
        // Reopened settings selects the stored size, 20, shown as "Large".
        assertEquals("Large", ((TextView) shown).getText().toString());

        page.messageEditText.setText("Hi");
        click(page, R.id.sendButton);
        // Row 0 is the placeholder, so the sent message is row 1.
        TextView text = row(page.chatListView, 1).findViewById(R.id.msgTextView);
        // 20 sp converted with the page's display metrics; the 0.01 tolerance absorbs float
        // rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, page.getResources().getDisplayMetrics()),
                text.getTextSize(), 0.01f);
    }

    /** Taps my photo on the chat page's voice row and starts the screen it opens. */
    private static Activity tapMyVoicePhoto(SANDALWOODSSOFTTECH_ChatPage page) {
        // Waits for exactly two rows, the placeholder and the sent one.
        until(() -> page.chatListView.getChildCount() == 2);
        page.chatListView.getChildAt(1).findViewById(R.id.voice_my_profile_photo).performClick();
        // The intent recorded by the tap is built by hand into the photo change screen.
        return Robolectric.buildActivity(SANDALWOODSSOFTTECH_AutoChangeProfilePhoto.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
    }

    @Test
    public void myVoicePhotoIsPickedStoredAndShownAndACancelChangesNothing() throws Exception {
        profile("Ann", null, 0, 0, "At work");
        SANDALWOODSSOFTTECH_ChatPage page = chatPage("Ann");
        // In this test a send with the field empty yields the row whose view carries my voice
        // photo.
        click(page, R.id.sendButton);
        // Storage refused in the system dialog, then refused still: the screen closes each time.
        for (boolean asks : new boolean[]{true, false}) {
            Activity change = tapMyVoicePhoto(page);
            // The first tap asks for storage; once refused, the second tap does not ask again, and
            // both close the screen.
            assertEquals(asks, shadowOf(change).getLastRequestedPermission() != null);
            if (asks) {
                // -1 is PERMISSION_DENIED.
                change.onRequestPermissionsResult(124, new String[]{READ_EXTERNAL_STORAGE}, new int[]{-1});
            }
            assertTrue(change.isFinishing());
        }
        shadowOf(app()).grantPermissions(READ_EXTERNAL_STORAGE);
        File png = png();
        // A cancel stores nothing and an OK stores the file's path, so in this order the contains
        // check is false, then true.
        for (int result : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            Activity change = tapMyVoicePhoto(page);
            Intent picker = shadowOf(change).getNextStartedActivity();
            // A cancelled picker returns no data, and the test mirrors that with null.
            Intent data = result == Activity.RESULT_OK ? new Intent().setData(Uri.fromFile(png)) : null;
            shadowOf(change).receiveResult(picker, result, data);
            assertTrue(change.isFinishing());
            assertEquals(result == Activity.RESULT_OK, prefs.contains("myProfilePhoto"));
        }
        assertEquals(png.getPath(), prefs.getString("myProfilePhoto", null));
        ListView list = chatPage("Ann").chatListView;
        until(() -> list.getChildCount() == 2);
        // A new chat page shows the stored photo in the voice row's picture view.
        showsFile(list.getChildAt(1).findViewById(R.id.msgPicture), png.getPath());
    }
}
