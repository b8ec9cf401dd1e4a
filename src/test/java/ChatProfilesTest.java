/*
 * End-to-end Robolectric tests of the main screen's chat list and the create-profile, chat and
 * edit-profile screens it leads to. Each test starts a fresh main screen and opens the child
 * screens from the intents it starts, using open(next(...)). back() then pauses and resumes the
 * main controller so the list shows fresh data. Results are checked on list rows, found with rowAt
 * and rowNamed, and in the profiles and chats tables through query, whose columns come back joined
 * by a bar. send stands in for typing one message on a chat page and returns the HH:mm stamp the
 * list should show.
 */
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fake.chat.conversation.free.R;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.SANDALWOODSSOFTTECH_MainActivity;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_ChatPage;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_CreateChatProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import app.chat.model.Profile;
import app.core.ads.InterstitialManager;

/** Chat list, create profile and edit profile, from the main screen's Chats tab. */
@RunWith(RobolectricTestRunner.class)
public class ChatProfilesTest extends Screens {
    private static final String PERM = Manifest.permission.READ_EXTERNAL_STORAGE;
    private final Application app = app();
    /**
     * Rebuilt before every test; pausing and resuming it stands in for coming back from a child
     * screen.
     */
    private ActivityController<SANDALWOODSSOFTTECH_MainActivity> main;

    @Before
    public void openMainScreen() {
        // setup runs the screen through create, start and resume, and the idle then drains posted
        // work so the list and the empty prompt reflect the database.
        main = Robolectric.buildActivity(SANDALWOODSSOFTTECH_MainActivity.class,
                new Intent(app, SANDALWOODSSOFTTECH_MainActivity.class)).setup();
        idle();
    }

    @Test
    public void createdProfilesAreListedNewestConversationFirst() throws Exception {
        ListView list = main.get().findViewById(R.id.chats_listView);
        View prompt = main.get().findViewById(R.id.notProfile);
        // With no profiles the prompt shows and the list is hidden.
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        prompt.performClick();
        SANDALWOODSSOFTTECH_CreateChatProfile ann = open(next(main.get()));
        ((EditText) ann.findViewById(R.id.name_editText)).setText("Ann");
        ((EditText) ann.findViewById(R.id.status_editText)).setText("At work");
        // Both switches start off, so one click each stores 1 for isOnline and isTyping.
        ann.findViewById(R.id.online_switch).performClick();
        ann.findViewById(R.id.typing_switch).performClick();
        click(ann, "Save");
        assertTrue(ann.isFinishing());
        assertNotNull(InterstitialManager.instance);
        // No photo was picked, so Photo is null; isRead starts at 0 and the date at TODAY.
        assertEquals("Ann|null|1|1|0|At work|TODAY", query("SELECT Name, Photo, isOnline, isTyping, isRead, Status, ConcvDate FROM profiles"));
        // The floating button opens the same create screen as the prompt.
        createProfile(main.get().findViewById(R.id.fab), "Bob");

        back();
        assertEquals(View.GONE, prompt.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getCount());
        Intent chat = clickRow(rowNamed("Ann"));
        // PID is 1 for the first profile saved; the extras carry the flags and status that the
        // chat page's header shows.
        assertEquals("1 Ann 1 1 At work", chat.getIntExtra("PID", 0) + " " + chat.getStringExtra("Name") + " "
                + chat.getIntExtra("isOnline", 0) + " " + chat.getIntExtra("isTyping", 0) + " " + chat.getStringExtra("Status"));
        String annTime = send(chat, "hi", false);
        back();
        assertEquals("Ann", text(rowAt(0), R.id.name_text_row));
        assertEquals("hi", text(rowAt(0), R.id.last_message_row));
        // The row's date is the time of the last message in HH:mm, the same minute that send
        // recorded.
        assertEquals(annTime, text(rowAt(0), R.id.date_row));
        ImageView ticks = rowAt(0).findViewById(R.id.readStatus_row);
        assertEquals(View.VISIBLE, ticks.getVisibility());
        // An own last message shows two blue ticks and no unread counter.
        assertEquals(R.drawable.v_2_blues, shadowOf(ticks.getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, rowAt(0).findViewById(R.id.counter).getVisibility());
        // Bob has no messages yet, so his last-message text is empty.
        assertEquals("", text(rowAt(1), R.id.last_message_row));

        // Advancing the clock two minutes makes Bob's message later than Ann's, so he moves above
        // her: rows go newest conversation first.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(2));
        send(clickRow(rowNamed("Bob")), "", false);
        back();
        assertEquals("Bob", text(rowAt(0), R.id.name_text_row));
        // A voice last message shows its length and a microphone icon in place of text.
        assertEquals("00:14", text(rowAt(0), R.id.last_message_row));
        assertEquals(R.drawable.voice_mic, shadowOf(((ImageView) rowAt(0).findViewById(R.id.messageType_row)).getDrawable()).getCreatedFromResId());
        assertEquals("Ann", text(rowAt(1), R.id.name_text_row));
    }

    @Test
    public void unreadProfileShowsCounterOfTrailingFriendMessages() throws Exception {
        createProfile(main.get().findViewById(R.id.notProfile), "Ann");
        back();
        // Ann gets a friend message, then an own one, then a photo from the friend, so exactly one
        // friend message follows the last own one.
        send(clickRow(rowAt(0)), "one", true);
        send(clickRow(rowAt(0)), "mine", false);
        // Granted before the page opens, so the camera tap goes straight to the picker.
        shadowOf(app).grantPermissions(PERM);
        SANDALWOODSSOFTTECH_ChatPage page = open(clickRow(rowAt(0)));
        // Every chat page opens on the own side; one tap switches it to the friend's.
        page.authorBubble.performClick();
        page.findViewById(R.id.cameraImageView).performClick();
        pick(page);
        back();
        // The long-press is handled, returning true, and starts no screen.
        assertTrue(rowAt(0).performLongClick());
        assertNull(next(main.get()));
        View r = rowAt(0);
        assertEquals("Photo", text(r, R.id.last_message_row));
        assertEquals(View.VISIBLE, r.findViewById(R.id.messageType_row).getVisibility());
        // The last message is the friend's, so no ticks show.
        assertEquals(View.GONE, r.findViewById(R.id.readStatus_row).getVisibility());
        assertEquals(View.VISIBLE, r.findViewById(R.id.counter).getVisibility());
        // The count is 1, because only the photo follows the own message mine.
        assertEquals("1", text(r, R.id.counter));
        // The date takes this green while the counter shows.
        assertEquals(Color.parseColor("#05D364"), ((TextView) r.findViewById(R.id.date_row)).getCurrentTextColor());
        back();
        // The counter survives leaving and coming back.
        assertEquals(View.VISIBLE, rowAt(0).findViewById(R.id.counter).getVisibility());
        rowAt(0).performLongClick();
        // A second long-press hides the counter; the stored isRead is then 0 and the hidden state
        // survives a return.
        assertEquals(View.INVISIBLE, rowAt(0).findViewById(R.id.counter).getVisibility());
        back();
        assertEquals("0", query("SELECT isRead FROM profiles"));
        assertEquals(View.INVISIBLE, rowAt(0).findViewById(R.id.counter).getVisibility());
    }

    @Test
    public void aListOfOverAHundredChatsScrollsPastItsPlaceholderRow() throws Exception {
        for (int i = 0; i < 101; i++) {
            profile("P" + i, null, 0, 0, "Status");
        }
        back();
        ListView list = main.get().findViewById(R.id.chats_listView);
        // The list holds one row more than there are profiles: 101 profiles give 102 rows.
        assertEquals(102, list.getCount());
        list.setSelection(99);
        idle();
        // After scrolling, children are indexed from the first visible position, so position 101
        // is shifted before the lookup.
        View last = rowAt(101 - list.getFirstVisiblePosition());
        assertEquals(((Profile) list.getItemAtPosition(101)).name, text(last, R.id.name_text_row));
        // The tapped row opens the chat of the name it shows.
        assertEquals(text(last, R.id.name_text_row), clickRow(last).getStringExtra("Name"));
    }

    @Test
    public void photoPermissionIsAskedOnceThenSnackbarOffersSettings() throws Exception {
        main.get().findViewById(R.id.fab).performClick();
        ActivityController<SANDALWOODSSOFTTECH_CreateChatProfile> asking =
                Robolectric.buildActivity(SANDALWOODSSOFTTECH_CreateChatProfile.class, next(main.get())).setup();
        // The first photo tap asks for storage access.
        asking.get().findViewById(R.id.profile_photo_imageview).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(asking.get()).getLastRequestedPermission();
        assertEquals(PERM, asked.requestedPermissions[0]);
        // The screen is recreated, as on a rotation, while the system dialog is open.
        SANDALWOODSSOFTTECH_CreateChatProfile create = asking.recreate().get();
        View photo = create.findViewById(R.id.profile_photo_imageview);
        // Cleared before the result so that later checks see only what follows it.
        shadowOf(create).clearNextStartedActivities();
        // The result goes to the recreated screen, which must still handle it.
        create.onRequestPermissionsResult(124, new String[]{PERM}, new int[]{-1});
        assertEquals("1 permission(s) rejected", snackbar(create));

        photo.performClick();
        // The recreated screen's shadow has recorded no request, so null shows that this tap did
        // not ask again. The tap also starts no picker and shows the snackbar again.
        assertNull(shadowOf(create).getLastRequestedPermission());
        assertNull(shadowOf(create).getNextStartedActivityForResult());
        assertEquals("1 permission(s) rejected", snackbar(create));
        // The snackbar action opens this app's details page in the system settings.
        create.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent settings = shadowOf(create).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // After the settings action, the next tap asks again.
        photo.performClick();
        assertEquals(PERM, shadowOf(create).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(create).clearNextStartedActivities();
        shadowOf(app).grantPermissions(PERM);
        create.onRequestPermissionsResult(124, new String[]{PERM}, new int[]{0});
        // pick returns the chosen file's path, which saving stores in Photo.
        String path = pick(create);
        ((EditText) create.findViewById(R.id.name_editText)).setText("Cat");
        click(create, "Save");
        assertEquals("Cat|" + path, query("SELECT Name, Photo FROM profiles"));
        back();
        // The chat intent passes that path on as ProfilePhoto.
        assertEquals(path, clickRow(rowAt(0)).getStringExtra("ProfilePhoto"));
    }

    @Test
    public void emptyNameSavesNothing() throws Exception {
        main.get().findViewById(R.id.fab).performClick();
        SANDALWOODSSOFTTECH_CreateChatProfile create = open(next(main.get()));
        click(create, "Save");
        // An empty name shows a toast, keeps the screen open and inserts nothing.
        assertEquals("Enter Name", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        assertEquals("0", query("SELECT count(*) FROM profiles"));
    }

    @Test
    public void editProfileFromChatHeaderUpdatesRowAndKeepsDate() throws Exception {
        createProfile(main.get().findViewById(R.id.notProfile), "Ann");
        back();
        Activity page = open(clickRow(rowAt(0)));
        // Tapping the title finishes the chat page and starts the edit screen.
        page.findViewById(R.id.titleLayout).performClick();
        assertTrue(page.isFinishing());
        Activity edit = open(next(page));
        EditText name = edit.findViewById(R.id.name_editText);
        // The edit screen is filled from the stored profile.
        assertEquals("Ann", name.getText().toString());
        assertEquals("Status", ((EditText) edit.findViewById(R.id.status_editText)).getText().toString());

        name.setText("");
        click(edit, "Save");
        // On this screen an empty name shows a snackbar rather than the create screen's toast.
        assertEquals("Please enter a name", snackbar(edit));
        assertFalse(edit.isFinishing());

        name.setText("Anna");
        ((EditText) edit.findViewById(R.id.status_editText)).setText("Away");
        // Online starts off here, so one click stores 1, while typing stays 0.
        edit.findViewById(R.id.online_switch).performClick();
        click(edit, "Save");
        assertTrue(edit.isFinishing());
        // The edit leaves ConcvDate as it was.
        assertEquals("Anna|Away|1|0|TODAY", query("SELECT Name, Status, isOnline, isTyping, ConcvDate FROM profiles"));
        back();
        assertEquals("Anna", text(rowAt(0), R.id.name_text_row));
    }

    @Test
    public void deleteProfileRemovesItAndItsChats() throws Exception {
        createProfile(main.get().findViewById(R.id.notProfile), "Ann");
        createProfile(main.get().findViewById(R.id.fab), "Bob");
        back();
        send(clickRow(rowNamed("Ann")), "a", false);
        send(clickRow(rowNamed("Bob")), "b", false);
        back();
        Activity page = open(clickRow(rowNamed("Ann")));
        page.findViewById(R.id.titleLayout).performClick();
        Activity edit = open(next(page));
        // Deleting finishes the edit screen and removes Ann and her message only; Bob's b stays.
        edit.findViewById(R.id.delete).performClick();
        assertTrue(edit.isFinishing());
        assertEquals("Bob", query("SELECT group_concat(Name) FROM profiles"));
        assertEquals("b", query("SELECT group_concat(Message) FROM chats"));
        back();
        assertEquals(1, ((ListView) main.get().findViewById(R.id.chats_listView)).getCount());
    }

    private void createProfile(View opener, String name) throws Exception {
        // opener is either the empty prompt or the floating button; the status is always Status.
        // Callers call back() before reading the list.
        opener.performClick();
        SANDALWOODSSOFTTECH_CreateChatProfile create = open(next(main.get()));
        ((EditText) create.findViewById(R.id.name_editText)).setText(name);
        ((EditText) create.findViewById(R.id.status_editText)).setText("Status");
        click(create, "Save");
    }

    /** Opens the chat page, sends text (empty: a voice message), waits for the insert. */
    private String send(Intent chat, String message, boolean friend) throws Exception {
        SANDALWOODSSOFTTECH_ChatPage page = open(chat);
        page.messageEditText.setText(message);
        if (friend) {
            // The page opens on the own side; one tap switches it to the friend's.
            page.authorBubble.performClick();
        }
        page.sendButton.performClick();
        page.finish();
        // Taken after the send, in the same HH:mm form that the list row shows for the last
        // message.
        return new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis()));
    }

    private void back() {
        // Stands in for returning to the main screen; the idle lets the list refresh before rows
        // are read.
        main.pause().resume();
        idle();
    }

    private View rowAt(int position) {
        ListView list = main.get().findViewById(R.id.chats_listView);
        idle();
        // position is a child index among the visible rows, not an adapter position; the idle
        // first lets pending layout finish.
        return list.getChildAt(position);
    }

    private View rowNamed(String name) {
        // Scans rows from the top with no bound, so the name must be on a visible row.
        for (int i = 0; ; i++) {
            if (name.equals(text(rowAt(i), R.id.name_text_row))) {
                return rowAt(i);
            }
        }
    }

    private Intent clickRow(View row) {
        ListView list = main.get().findViewById(R.id.chats_listView);
        // getPositionForView maps the row back to the adapter position that the click needs.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, position);
        // The intent the main screen started, for the caller to open.
        return next(main.get());
    }
}
