package app.chat.ui;

import android.content.ContentValues;
import android.view.View;
import android.widget.AdapterView;

import app.adapters.ChatListAdapter;

/**
 * Marks the pressed chat unread, or read again, in the profiles table and shows the new state.
 * Returning true marks the long press as handled, so it never also fires the item click.
 */
public class ChatItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final ChatsFragment fragment;

    public ChatItemLongClickListener(ChatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // positions from 100 on are shifted by one row
        int index = i >= ChatListAdapter.splitSize ? i - 1 : i;
        int isRead = fragment.chats.get(index).read;
        fragment.chats.get(index).read = isRead == 1 ? 0 : 1;
        ContentValues values = new ContentValues();
        values.put("isRead", fragment.chats.get(index).read);
        fragment.database.getWritableDatabase().update("profiles", values, "ID = ?",
                new String[]{String.valueOf(fragment.chats.get(index).id)});
        fragment.adapter.notifyDataSetChanged();
        return true;
    }
}
