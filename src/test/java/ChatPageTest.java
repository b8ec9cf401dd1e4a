/*
 * Robolectric tests that drive the chat page of one profile: text, voice and photo messages from
 * either side, the edit screen a tapped row opens, the conversation date, the header's status
 * line, a refused storage permission, the header buttons and the emoji popup. Each test seeds
 * profiles with the inherited profile helper and opens the page with chatPage. It then checks the
 * on-screen list and what reopening the page or querying the database gives back. The list always
 * holds one leading row before the messages, so messages start at position 1.
 */
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Insets;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ListView;
import android.widget.TextView;

import com.fake.chat.conversation.free.R;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.chat.db.ChatDatabase;
import app.chat.model.ChatMessage;

@RunWith(RobolectricTestRunner.class)
public class ChatPageTest extends Screens {

    @Test
    public void sendsTextVoiceAndPhotoOnBothSidesAndKeepsThem() throws Exception {
        // The two numbers are the online and typing flags, as the header test shows: 1,1 gives
        // typing, 1,0 gives online, and 0,0 leaves the status text.
        profile("Ann", null, 0, 0, "At work");
        SANDALWOODSSOFTTECH_ChatPage page = chatPage("Ann");
        assertEquals("Ann", text(page.getWindow().getDecorView(), R.id.userNameTextView));
        assertEquals("At work", text(page.getWindow().getDecorView(), R.id.lastSeenTextView));
        assertEquals("TODAY", page.changeDateText.getText().toString());

        page.messageEditText.setText("Hello");
        click(page, R.id.sendButton);
        // Typing x and flipping the author bubble sends nothing, since three sends end at four
        // rows. Clearing the text then makes the next send a voice message, from the flipped side.
        page.messageEditText.setText("x");
        click(page, R.id.msgAuthorBubble);
        page.messageEditText.setText("");
        click(page, R.id.sendButton);
        // Without storage access the camera tap requests it instead of opening a picker.
        click(page, R.id.cameraImageView);
        assertEquals(READ_EXTERNAL_STORAGE, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric never calls the result callback by itself, so the grant is recorded and the
        // callback is then made by hand with a granted result.
        shadowOf(app()).grantPermissions(READ_EXTERNAL_STORAGE);
        page.onRequestPermissionsResult(124, new String[]{READ_EXTERNAL_STORAGE}, new int[]{0});
        File photo = png();
        pick(page, photo);
        assertEquals(4, page.chatListView.getCount());
        // The list updates at once, but the stored rows are polled for so that the reopened page
        // below finds all four.
        until(() -> ChatDatabase.getInstance(app()).getChats(1).size() == 4);

        ListView list = chatPage("Ann").chatListView;
        assertEquals(4, list.getCount());
        View text = row(list, 1), voice = row(list, 2), picture = row(list, 3);
        assertEquals("Hello", text(text, R.id.msgTextView));
        // The own text row has a read-status view; the voice row, sent after the flip, has none.
        assertNotNull(text.findViewById(R.id.readStatus));
        // A voice message made from empty text gets the length 00:14.
        assertEquals("00:14", text(voice, R.id.voice_record_time));
        assertNull(voice.findViewById(R.id.readStatus));
        assertEquals(View.INVISIBLE, picture.findViewById(R.id.corner_friend_photo).getVisibility());
        // The stored photo message keeps the picked file's path.
        assertEquals(photo.getPath(), ((ChatMessage) list.getItemAtPosition(3)).photo);
    }

    @Test
    public void tappingAMessageOpensItsEditScreenWithTheStoredMessage() throws Exception {
        profile("Ann", null, 0, 0, "At work");
        // Granted up front, so the attachment tap goes straight to the picker without asking.
        shadowOf(app()).grantPermissions(READ_EXTERNAL_STORAGE);
        SANDALWOODSSOFTTECH_ChatPage page = chatPage("Ann");
        page.messageEditText.setText("Hi");
        click(page, R.id.sendButton);
        // Sending cleared Hi, so this tap stores a voice message; positions 1 to 3 then hold text,
        // voice and photo, matching the screens array.
        click(page, R.id.sendButton);
        click(page, R.id.attachment_bottom_imageView);
        pick(page, png());
        until(() -> ChatDatabase.getInstance(app()).getChats(1).size() == 4);
        List<ChatMessage> stored = ChatDatabase.getInstance(app()).getChats(1);
        // Indexed by list position; position 0 is the leading row and starts no screen.
        Class<?>[] screens = {null, SANDALWOODSSOFTTECH_EditChatMessage.class,
                SANDALWOODSSOFTTECH_EditChatVoice.class, SANDALWOODSSOFTTECH_EditChatPhoto.class};
        ListView list = page.chatListView;
        for (int i = 0; i < 4; i++) {
            // getChildAt takes a child index, so the adapter position is shifted by the first
            // visible position.
            list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
            Intent edit = shadowOf(page).getNextStartedActivity();
            if (i == 0) {
                assertNull(edit);
                continue;
            }
            assertEquals(screens[i].getName(), edit.getComponent().getClassName());
            // The edit screen receives the tapped row's stored message under the extra
            // editMessage.
            ChatMessage m = edit.getParcelableExtra("editMessage");
            assertEquals(stored.get(i).type, m.type);
            assertEquals(stored.get(i).id, m.id);
        }
    }

    @Test
    public void dateDialogShowsANonBlankDateAndToastsOnABlankOne() throws Exception {
        profile("Ann", null, 0, 0, "At work");
        profile("Bob", null, 0, 0, "At work");
        SANDALWOODSSOFTTECH_ChatPage page = chatPage("Ann");
        for (String date : new String[]{"  ", "1 May"}) {
            // On the second pass this shows that the blank entry changed no profile's date.
            assertEquals("TODAY,TODAY", query("SELECT group_concat(ConcvDate) FROM profiles"));
            click(page, R.id.changeDateTW);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            page.dateEditText.setText(date);
            dialog.findViewById(R.id.done_btn).performClick();
            // The dialog closes even for a blank date; only the toast tells the two cases apart.
            assertFalse(dialog.isShowing());
        }
        assertEquals("Please Enter come Text", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("1 May", page.changeDateText.getText().toString());
        // Only the open profile's date changes; Bob keeps TODAY.
        assertEquals("Ann 1 May,Bob TODAY", query("SELECT group_concat(Name || ' ' || ConcvDate) FROM profiles"));
        assertEquals("1 May", chatPage("Ann").changeDateText.getText().toString());
    }

    @Test
    public void headerShowsTypingOverOnlineOverStatusAndHidesAShortStatus() throws Exception {
        profile("Tia", null, 1, 1, "At work");
        profile("Oli", null, 1, 0, "At work");
        profile("Sam", null, 0, 0, "ok");
        // Typing outranks online, and online outranks the status text. Sam's short status ok hides
        // the line altogether, while At work shows in the other tests.
        String[] expected = {"typing...", "online", null};
        String[] names = {"Tia", "Oli", "Sam"};
        for (int i = 0; i < 3; i++) {
            TextView seen = chatPage(names[i]).findViewById(R.id.lastSeenTextView);
            if (expected[i] == null) {
                assertEquals(View.GONE, seen.getVisibility());
            } else {
                assertEquals(expected[i], seen.getText().toString());
            }
        }
    }

    @Test
    public void refusedStorageShowsTheSnackbarAndAsksOnlyOnce() throws Exception {
        profile("Ann", null, 0, 0, "At work");
        SANDALWOODSSOFTTECH_ChatPage page = chatPage("Ann");
        click(page, R.id.cameraImageView);
        assertEquals(READ_EXTERNAL_STORAGE, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        // Cleared before the refusal so the null check below sees only screens started after it.
        shadowOf(page).clearNextStartedActivities();
        page.onRequestPermissionsResult(124, new String[]{READ_EXTERNAL_STORAGE}, new int[]{-1});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 permission(s) rejected", snackbar(page));
        click(page, R.id.attachment_bottom_imageView);
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void headerButtonsOpenCallVideoSettingsAndEditProfile() throws Exception {
        profile("Ann", null, 0, 0, "At work");
        SANDALWOODSSOFTTECH_ChatPage page = chatPage("Ann");
        int[] buttons = {R.id.phone_imageView, R.id.attachment_imageView, R.id.options_imageView, R.id.titleLayout};
        Class<?>[] screens = {SANDALWOODSSOFTTECH_CallPage.class, SANDALWOODSSOFTTECH_VideoCallingActivity.class,
                SANDALWOODSSOFTTECH_Settings.class, SANDALWOODSSOFTTECH_EditProfile.class};
        for (int i = 0; i < 4; i++) {
            // The page stays open through the first three buttons; only the title button finishes
            // it, as the check after the loop confirms.
            assertFalse(page.isFinishing());
            click(page, buttons[i]);
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the call screen and the edit-profile screen receive the profile name.
            if (i == 0 || i == 3) {
                assertEquals("Ann", next.getStringExtra("Name"));
            }
        }
        assertTrue(page.isFinishing());
    }

    @Test
    public void emojiButtonOpensAndClosesThePopupAndBackClosesItFirst() throws Exception {
        profile("Ann", null, 0, 0, "At work");
        SANDALWOODSSOFTTECH_ChatPage page = chatPage("Ann");
        // The popup shows only once keyboard insets arrive, so each open is followed by
        // keyboardOpens.
        click(page, R.id.emojiToggleImageView);
        keyboardOpens(page);
        assertTrue(page.emojiPopup.isShowing());
        click(page, R.id.emojiToggleImageView);
        assertFalse(page.emojiPopup.isShowing());
        click(page, R.id.emojiToggleImageView);
        keyboardOpens(page);
        // The first back press closes the popup and keeps the page; only the second finishes it.
        page.onBackPressed();
        assertFalse(page.emojiPopup.isShowing());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    /** The soft keyboard the popup asked for comes up and stays up, as the system reports it in the insets. */
    static void keyboardOpens(Activity a) {
        // Runs pending main-looper work so the popup's insets listener is on the decor view before
        // it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View decor = a.getWindow().getDecorView();
        // The listener sits in the platform View's private listener record, so it is read by
        // reflection.
        View.OnApplyWindowInsetsListener popup = ReflectionHelpers.getField(
                ReflectionHelpers.getField(decor, "mListenerInfo"), "mOnApplyWindowInsetsListener");
        WindowInsets keyboard = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 0, 0, 900)).build();
        // Wrapped so that every later dispatch, whatever insets it carries, hands the popup the
        // 900-pixel bottom inset, which keeps the keyboard up.
        decor.setOnApplyWindowInsetsListener((v, insets) -> popup.onApplyWindowInsets(v, keyboard));
        decor.dispatchApplyWindowInsets(keyboard);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
