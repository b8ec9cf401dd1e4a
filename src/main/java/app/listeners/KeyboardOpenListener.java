/*
 * Keeps the chat page and ignores the keyboard height reported when the soft keyboard opens; the
 * method is empty, so no layout is changed here.
 */
package app.listeners;

import com.vanniktech.emoji.listeners.OnSoftKeyboardOpenListener;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_ChatPage;

/**
 * The soft keyboard opened under the chat page's emoji popup; the popup places itself.
 */
public class KeyboardOpenListener implements OnSoftKeyboardOpenListener {
    public final SANDALWOODSSOFTTECH_ChatPage activity;

    public KeyboardOpenListener(SANDALWOODSSOFTTECH_ChatPage activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardOpen(int keyBoardHeight) {
    }
}
