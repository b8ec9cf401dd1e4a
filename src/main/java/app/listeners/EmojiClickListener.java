/*
 * Keeps a reference to the chat page and ignores both arguments of each pick; the body is empty,
 * so picking an emoji does nothing beyond what the emoji library's popup itself does.
 */
package app.listeners;

import com.vanniktech.emoji.EmojiImageView;
import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.listeners.OnEmojiClickListener;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_ChatPage;

/**
 * An emoji was picked; the popup has already put it into the message field.
 */
public class EmojiClickListener implements OnEmojiClickListener {
    public final SANDALWOODSSOFTTECH_ChatPage activity;

    public EmojiClickListener(SANDALWOODSSOFTTECH_ChatPage activity) {
        this.activity = activity;
    }

    @Override
    public void onEmojiClick(EmojiImageView imageView, Emoji emoji) {
    }
}
