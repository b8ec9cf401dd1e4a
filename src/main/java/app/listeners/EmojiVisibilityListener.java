/*
 * Keeps the chat page and does nothing when its emoji popup is dismissed, so no flag or icon is
 * reset here when the popup goes away.
 */
package app.listeners;

import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_ChatPage;

/**
 * The chat page's emoji popup was closed; the next tap on the emoji button opens it again.
 */
public class EmojiVisibilityListener implements OnEmojiPopupDismissListener {
    public final SANDALWOODSSOFTTECH_ChatPage activity;

    public EmojiVisibilityListener(SANDALWOODSSOFTTECH_ChatPage activity) {
        this.activity = activity;
    }

    @Override
    public void onEmojiPopupDismiss() {
    }
}
