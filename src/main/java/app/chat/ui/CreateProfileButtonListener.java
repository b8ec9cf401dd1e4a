/*
 * Click handler for the empty chat list view. It starts the profile-creation activity from the
 * hosting fragment, the same target as the floating button.
 */
package app.chat.ui;

import android.content.Intent;
import android.view.View;

import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_CreateChatProfile;

public class CreateProfileButtonListener implements View.OnClickListener {
    public final ChatsFragment fragment;

    public CreateProfileButtonListener(ChatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), SANDALWOODSSOFTTECH_CreateChatProfile.class));
    }
}
