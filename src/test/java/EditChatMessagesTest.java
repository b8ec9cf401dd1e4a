/*
 * Robolectric tests of the three edit screens a tapped chat message opens: text, photo and voice.
 * Before each test one profile is inserted straight into the profiles table, the main screen is
 * opened and its only row tapped, and the chat page is built from the intent that tap started.
 * Each test sends one message, opens its edit screen through editMessage, then saves or deletes.
 * Results are checked in the chats table through db and on the chat page's row. editCommon covers
 * the sent-time picker, the sender toggle and the tick cycle that all three screens share.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fake.chat.conversation.free.R;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.SANDALWOODSSOFTTECH_MainActivity;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_ChatPage;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_EditChatMessage;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_EditChatPhoto;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_EditChatVoice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTimePickerDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.chat.db.ChatDatabase;

/** Editing text, photo and voice messages, opened by tapping a message on the chat page. */
@RunWith(RobolectricTestRunner.class)
public class EditChatMessagesTest extends Screens {
    private final Application app = app();
    /**
     * Kept so that saved and deleted can pause and resume the page, making it reread its messages.
     */
    private ActivityController<SANDALWOODSSOFTTECH_ChatPage> chat;
    private SANDALWOODSSOFTTECH_ChatPage page;

    @Before
    public void openChatPage() throws Exception {
        // Only name, status and date are given; every other column keeps its default.
        ContentValues profile = new ContentValues();
        profile.put("Name", "Ann");
        profile.put("Status", "Hello there");
        profile.put("ConcvDate", "TODAY");
        ChatDatabase.getInstance(app).getWritableDatabase().insert("profiles", null, profile);
        Activity main = Robolectric.buildActivity(SANDALWOODSSOFTTECH_MainActivity.class,
                new Intent(app, SANDALWOODSSOFTTECH_MainActivity.class)).setup().get();
        idle();
        ListView list = main.findViewById(R.id.chats_listView);
        // Row 0 is the only profile.
        list.performItemClick(list.getChildAt(0), 0, 0);
        chat = Robolectric.buildActivity(SANDALWOODSSOFTTECH_ChatPage.class, next(main)).setup();
        page = chat.get();
    }

    @Test
    public void editTextMessageThenDelete() throws Exception {
        page.messageEditText.setText("hello");
        page.sendButton.performClick();
        SANDALWOODSSOFTTECH_EditChatMessage edit = editMessage();
        // The edit screen opens with the sent text.
        EditText text = edit.findViewById(R.id.messageEditText_edit);
        assertEquals("hello", text.getText().toString());
        editCommon(edit);
        text.setText("bye");
        // Type 0 is text; toFrom 1 and Status 1 are what the sender flip and the tick cycle in
        // editCommon leave behind.
        saved(edit, "Type|Message|toFrom|Status", "0|bye|1|1");
        assertEquals("bye", text(row(), R.id.msgTextView));
        // The row shows the time picked in editCommon.
        assertEquals("09:05", text(row(), R.id.timeTextView));
        deleted(editMessage());
    }

    @Test
    public void blankTextKeepsScreenOpen() throws Exception {
        page.messageEditText.setText("hello");
        page.sendButton.performClick();
        SANDALWOODSSOFTTECH_EditChatMessage edit = editMessage();
        ((EditText) edit.findViewById(R.id.messageEditText_edit)).setText("   ");
        click(edit, "Save");
        // Whitespace-only text counts as blank: a snackbar shows, the screen stays open and the
        // stored message is untouched.
        assertEquals("Type a message", snackbar(edit));
        assertFalse(edit.isFinishing());
        assertEquals("hello", db("Message"));
    }

    @Test
    public void editPhotoMessageReplacesPictureThenDelete() throws Exception {
        // Granted first, so the camera tap goes straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        page.findViewById(R.id.cameraImageView).performClick();
        pick(page);
        SANDALWOODSSOFTTECH_EditChatPhoto edit = editMessage();
        ImageView photo = edit.findViewById(R.id.messageImageView_edit);
        // The picture appears after a delay, so it is polled for before the screen is used.
        until(() -> photo.getDrawable() != null);
        editCommon(edit);
        // Tapping the picture picks a replacement.
        photo.performClick();
        String picked = pick(edit);
        // Type 1 is a photo, and Photo holds the newly picked path.
        saved(edit, "Type|Photo|toFrom|Status", "1|" + picked + "|1|1");
        assertEquals("09:05", text(row(), R.id.timeTextView));
        deleted(editMessage());
    }

    @Test
    public void editVoiceMessageLengthThenDelete() throws Exception {
        // Empty text, so the send makes a voice message.
        page.sendButton.performClick();
        SANDALWOODSSOFTTECH_EditChatVoice edit = editMessage();
        TextView length = edit.findViewById(R.id.recordTimeTextView);
        assertEquals("00:14", length.getText().toString());
        length.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        ShadowTimePickerDialog shadow = shadowOf(picker);
        // The length's two parts go into the picker's hour and minute fields, so 00:14 opens as 0
        // and 14.
        assertEquals("0:14", shadow.getHourOfDay() + ":" + shadow.getMinute());
        answer(picker, 1, 5);
        // Hour 1 and minute 5 come back as 01:05, with both parts zero-padded.
        assertEquals("01:05", length.getText().toString());
        editCommon(edit);
        // Type 2 is voice; the length is stored in Record and Message stays null.
        saved(edit, "Type|Record|Message|toFrom|Status", "2|01:05|null|1|1");
        assertEquals("01:05", text(row(), R.id.voice_record_time));
        assertEquals("09:05", text(row(), R.id.timeTextView));
        deleted(editMessage());
    }

    @Test
    public void voiceTimePickerRefusesMinuteZero() throws Exception {
        page.sendButton.performClick();
        SANDALWOODSSOFTTECH_EditChatVoice edit = editMessage();
        // The voice screen's sent-time view, not its length.
        TextView time = edit.findViewById(R.id.timeTextView);
        String shown = time.getText().toString();
        String sent = db("SentTime");
        time.performClick();
        answer((TimePickerDialog) ShadowDialog.getLatestDialog(), 10, 0);
        assertEquals("Please choose valid time", ShadowToast.getTextOfLatestToast());
        // The refused pick leaves the shown time as it was.
        assertEquals(shown, time.getText().toString());
        click(edit, "Save");
        assertTrue(edit.isFinishing());
        // Saving after the refusal keeps the original SentTime.
        assertEquals(sent, db("SentTime"));
    }

    /** The parts all three screens share: time 09:05, friend's message, ticks at status 1. */
    private void editCommon(Activity edit) {
        TextView time = edit.findViewById(R.id.timeTextView);
        // The view shows the stored SentTime, held in milliseconds, as HH:mm.
        assertEquals(hhmm(Long.parseLong(db("SentTime"))), time.getText().toString());
        time.performClick();
        answer((TimePickerDialog) ShadowDialog.getLatestDialog(), 9, 5);
        assertEquals("09:05", time.getText().toString());

        CompoundButton own = edit.findViewById(R.id.who_sent_toggle);
        // The toggle starts checked for an own message; one click turns it to the friend's, stored
        // later as toFrom 1.
        assertTrue(own.isChecked());
        own.performClick();
        ImageView ticks = edit.findViewById(R.id.forward_status);
        assertEquals(R.drawable.v_2_blues, icon(ticks));
        // Each tap moves one step through two gray, one gray and two blue ticks, so three taps
        // come full circle. The fourth leaves two gray, which is stored as Status 1.
        for (int res : new int[]{R.drawable.v_2_gray, R.drawable.v_1_gray, R.drawable.v_2_blues, R.drawable.v_2_gray}) {
            ticks.performClick();
            assertEquals(res, icon(ticks));
        }
    }

    private void saved(Activity edit, String columns, String expected) throws Exception {
        click(edit, "Save");
        assertTrue(edit.isFinishing());
        assertEquals(expected, db(columns));
        String sent = db("SentTime");
        // Only the clock part changes: the date stays today and the time becomes 09:05.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 09:05",
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(sent))));
        // Pausing and resuming the chat page makes it reload before its row is read.
        chat.pause().resume();
        idle();
    }

    private void deleted(Activity edit) throws Exception {
        click(edit, "Delete");
        assertTrue(edit.isFinishing());
        assertEquals("0", db("count(*)"));
        chat.pause().resume();
        idle();
        // The leading row remains after the only message is deleted.
        assertEquals(1, page.chatListView.getCount());
    }

    /** Taps the chat page's one message and opens the edit screen it starts. */
    private <T extends Activity> T editMessage() throws Exception {
        // Position 1 is the single message; position 0 is the leading row.
        page.chatListView.performItemClick(row(), 1, 1);
        return open(next(page));
    }

    private View row() {
        idle();
        ListView list = page.chatListView;
        // getChildAt takes a child index, so the position is shifted by the first visible one.
        return list.getChildAt(1 - list.getFirstVisiblePosition());
    }

    private static void answer(TimePickerDialog dialog, int hour, int minute) {
        // updateTime sets the picker, the positive button hands the value to the screen's
        // listener, and the idle runs anything that posts.
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static int icon(ImageView view) {
        // Compares icons by the resource id each drawable was created from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String hhmm(long millis) {
        return new SimpleDateFormat("HH:mm").format(new Date(millis));
    }

    private String db(String columns) {
        // Columns are given bar-separated, like the expected result, and turned into SQL's comma
        // list. With one message stored, the result is that message's values.
        return query("SELECT " + columns.replace('|', ',') + " FROM chats");
    }
}
