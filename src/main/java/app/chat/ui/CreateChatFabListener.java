/*
 * Click handler for the chat list's floating button. It starts the profile-creation activity from
 * the hosting fragment, the same screen the empty-list view opens.
 */
package app.chat.ui;

import android.content.Intent;
import android.view.View;

import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_CreateChatProfile;

public class CreateChatFabListener implements View.OnClickListener {
    public final ChatsFragment fragment;

    public CreateChatFabListener(ChatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getActivity(), SANDALWOODSSOFTTECH_CreateChatProfile.class));
    }
}
