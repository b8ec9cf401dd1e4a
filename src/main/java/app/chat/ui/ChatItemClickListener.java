/*
 * Opens the chat page for the tapped row. It passes that profile's id, name, photo, online and
 * typing flags and status as intent extras.
 */
package app.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_ChatPage;

import app.adapters.ChatListAdapter;

public class ChatItemClickListener implements AdapterView.OnItemClickListener {

    public final ChatsFragment fragment;

    public ChatItemClickListener(ChatsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // positions from 100 on are shifted by one row
        int index = i >= ChatListAdapter.splitSize ? i - 1 : i;
        // Positions below ChatListAdapter.splitSize index chats directly, and later positions lose
        // one. For example, a tap at splitSize + 2 reads chats.get(splitSize + 1).
        Bundle bundle = new Bundle();
        Intent chatPage = new Intent(fragment.getActivity(), SANDALWOODSSOFTTECH_ChatPage.class);
        // PID carries the profiles row ID, the same value that chats rows store in their PID
        // column; the read flag is not sent.
        bundle.putInt("PID", fragment.chats.get(index).id);
        bundle.putString("Name", fragment.chats.get(index).name);
        bundle.putString("ProfilePhoto", fragment.chats.get(index).photo);
        bundle.putInt("isOnline", fragment.chats.get(index).online);
        bundle.putInt("isTyping", fragment.chats.get(index).typing);
        bundle.putString("Status", fragment.chats.get(index).status);
        chatPage.putExtras(bundle);
        fragment.startActivity(chatPage);
    }
}
