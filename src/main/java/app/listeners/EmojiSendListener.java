/*
 * Keeps the chat page and ignores the view passed with each backspace press in the emoji popup;
 * the body is empty, so nothing else changes on this screen.
 */
package app.listeners;

import android.view.View;

import com.vanniktech.emoji.listeners.OnEmojiBackspaceClickListener;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_ChatPage;

/**
 * Backspace in the emoji popup; the popup has already deleted from the message field.
 */
public class EmojiSendListener implements OnEmojiBackspaceClickListener {
    public final SANDALWOODSSOFTTECH_ChatPage activity;

    public EmojiSendListener(SANDALWOODSSOFTTECH_ChatPage activity) {
        this.activity = activity;
    }

    @Override
    public void onEmojiBackspaceClick(View v) {
    }
}
