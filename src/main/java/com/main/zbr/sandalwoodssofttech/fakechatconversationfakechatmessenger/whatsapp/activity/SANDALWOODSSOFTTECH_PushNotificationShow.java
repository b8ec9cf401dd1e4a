/*
 * Shows a notification as a one-sided chat. The header shows the app icon, the app name and the
 * online label, and a ListView gets two incoming messages through ConversationAdapter. The second
 * message's content comes from the static NotificationHolder.notification.
 */
package com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fake.chat.conversation.free.R;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.utils.CircleImageView;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.adapters.ConversationAdapter;
import app.chat.model.ChatMessage;
import app.chat.model.ChatSummary;
import app.push.notification.data.holder.NotificationHolder;

public class SANDALWOODSSOFTTECH_PushNotificationShow extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sandalwoodssofttech_push_notification_show);

        CircleImageView displayPhoto = (CircleImageView) findViewById(R.id.userPicture);

        Glide.with(this)
                .load(R.mipmap.ic_launcher_round)
                .into(displayPhoto);

        ListView chatList = (ListView)findViewById(R.id.chatPage_listView);

        TextView lastSeen = (TextView)findViewById(R.id.lastSeenTextView);
        TextView userName = (TextView)findViewById(R.id.userNameTextView);
        userName.setText(getString(R.string.app_name));
        lastSeen.setText(R.string.online);

        ArrayList<ChatMessage> messages = new ArrayList<>();

        ChatMessage message = new ChatMessage();
        // NotificationHolder.notification must be set before launch. It is cleared when the
        // screen finishes, so each notification is shown once and a recreated screen still has it.
        ChatSummary summary = NotificationHolder.notification;
        // The first row is an incoming message with empty text.
        message.message = "";
        message.direction = 1;
        messages.add(message);

        message = new ChatMessage();
        // The second incoming row carries the summary's photo value in its message field.
        message.message = summary.photo;
        message.direction = 1;
        messages.add(message);

        ConversationAdapter chatAdapter = new ConversationAdapter(this, messages, null);
        chatList.setAdapter(chatAdapter);

        // Selecting the position equal to the item count scrolls the list to its end, so the last
        // row is in view.
        chatList.setSelection(chatList.getCount());

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (isFinishing())
            NotificationHolder.notification = null;
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        BackPressHandler.handle();
        // Finishing here makes isFinishing() true in onDestroy, which then clears the holder.
        finish();

    }


}
