/*
 * Keeps the chat page and reacts to the soft keyboard closing with an empty method, so a keyboard
 * close changes no state here and leaves the popup alone.
 */
package app.listeners;

import com.vanniktech.emoji.listeners.OnSoftKeyboardCloseListener;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_ChatPage;

/**
 * The soft keyboard closed under the chat page's emoji popup; the popup closes itself.
 */
public class EmojiKeyboardListener implements OnSoftKeyboardCloseListener {
    public final SANDALWOODSSOFTTECH_ChatPage activity;

    public EmojiKeyboardListener(SANDALWOODSSOFTTECH_ChatPage activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardClose() {
    }
}
