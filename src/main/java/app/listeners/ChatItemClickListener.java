/*
 * Routes a tap on a chat row to the editor for that message: it reads the message the adapter
 * holds at the tapped position, picks one of three edit screens by its type code, and starts that
 * screen with the message attached under "editMessage". The edit screen then reads the message
 * back under that same key.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_ChatPage;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_EditChatMessage;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_EditChatPhoto;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_EditChatVoice;

import app.chat.model.ChatMessage;

/**
 * A tapped message opens the edit screen of its type (0 text, 1 photo, else voice) with the message
 * as "editMessage". Row 0 is the blank placeholder and opens nothing.
 */
public class ChatItemClickListener implements AdapterView.OnItemClickListener {
    public final SANDALWOODSSOFTTECH_ChatPage.LoadChatTask task;

    public ChatItemClickListener(SANDALWOODSSOFTTECH_ChatPage.LoadChatTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Returns before any cast, so the placeholder row never reaches the ChatMessage cast.
        if (position == 0) {
            return;
        }
        // Every position above 0 must hold a ChatMessage, or this cast throws ClassCastException.
        ChatMessage message = (ChatMessage) adapterView.getItemAtPosition(position);
        Class<?> editScreen;
        if (message.type == 0) {
            editScreen = SANDALWOODSSOFTTECH_EditChatMessage.class;
        } else if (message.type == 1) {
            editScreen = SANDALWOODSSOFTTECH_EditChatPhoto.class;
        } else {
            editScreen = SANDALWOODSSOFTTECH_EditChatVoice.class;
        }
        // The adapter view's own context starts the screen, so the listener needs no reference to
        // the chat page for this.
        Context context = adapterView.getContext();
        Intent intent = new Intent(context, editScreen);
        // putExtra accepts the message only as a Parcelable or Serializable value, so ChatMessage
        // has to stay one of them for this line to compile.
        intent.putExtra("editMessage", message);
        context.startActivity(intent);
    }
}
