/*
 * Shows the chat list. Each time the fragment resumes, it reloads every profile from the database,
 * newest conversation first, and rebinds the list, its empty view and its click handlers. The
 * public fields are state shared with the listeners: chats maps a row to its profile, database
 * receives read-flag writes and adapter refreshes the list. Both the empty view and the floating
 * button open profile creation.
 */
package app.chat.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fake.chat.conversation.free.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ChatListAdapter;
import app.chat.db.ChatDatabase;
import app.chat.model.Profile;
import common.helpers.CursorHelper;

public class ChatsFragment extends Fragment {

    /**
     * Replaced on every onResume; listener indexes point into whichever list is current.
     */
    public List<Profile> chats;
    public FloatingActionButton fab;
    public ChatListAdapter adapter;
    public ListView listView;
    public ChatDatabase database;
    public TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chats, container, false);
        listView = (ListView) view.findViewById(R.id.chats_listView);

        emptyView = (TextView) view.findViewById(R.id.notProfile);
        emptyView.setOnClickListener(new CreateProfileButtonListener(this));


        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        fab.setOnClickListener(new CreateChatFabListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreateView means profiles created or changed in other
        // screens appear when this one returns.
        database = ChatDatabase.getInstance(getContext());
        List<Profile> profiles = new ArrayList<>();
        SQLiteDatabase db = database.getReadableDatabase();
        // profiles ordered by the time of their latest message
        Cursor c = db.rawQuery("SELECT * FROM ( SELECT p.*, ( SELECT max(SentTime) FROM chats c WHERE c.PID = p.ID ) as ord FROM profiles p ) ORDER BY ord DESC",
                null);
        // Profiles with no messages get a NULL ord, which SQLite sorts after every other value in
        // DESC order, so they come last.
        if (c.moveToFirst()) {
            do {
                // Columns 0 to 6 are ID, Name, Photo, isOnline, isTyping, isRead and Status;
                // ConcvDate and the computed ord are not read.
                profiles.add(new Profile(CursorHelper.getInt(c, 0), c.getString(1), c.getString(2),
                        CursorHelper.getInt(c, 3), CursorHelper.getInt(c, 4), CursorHelper.getInt(c, 5), c.getString(6)));
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        chats = profiles;
        adapter = new ChatListAdapter(getActivity(), chats);
        listView.setAdapter(adapter);
        // getCount asks the new adapter, so an empty profiles table swaps the list for the
        // clickable empty view.
        if (listView.getCount() == 0) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        listView.setOnItemClickListener(new ChatItemClickListener(this));
        listView.setOnItemLongClickListener(new ChatItemLongClickListener(this));
        adapter.notifyDataSetChanged();
    }
}
