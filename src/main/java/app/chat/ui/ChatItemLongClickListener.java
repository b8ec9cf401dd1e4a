package app.chat.ui;

import android.view.View;
import android.widget.AdapterView;

import app.adapters.ChatListAdapter;

/**
 * Returning true marks the long press as handled, so it never also fires the item click.
 */
public class ChatItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final ChatsFragment fragment;

    public ChatItemLongClickListener(ChatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        int splitSize = ChatListAdapter.splitSize;
        // positions from 100 on are shifted by one row
        int index = i >= 100 ? i - 1 : i;
        int isRead = fragment.chats.get(index).read;
        return true;
    }
}
