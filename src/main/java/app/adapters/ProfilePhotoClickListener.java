/*
 * Click handler that opens the profile-photo activity from the conversation adapter's activity.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity.SANDALWOODSSOFTTECH_AutoChangeProfilePhoto;

public class ProfilePhotoClickListener implements View.OnClickListener{
    public final ConversationAdapter adapter;

    public ProfilePhotoClickListener(ConversationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        // The intent carries no extras, so the opened activity gets no hint of which row was
        // tapped.
        Intent intent=new Intent(adapter.activity, SANDALWOODSSOFTTECH_AutoChangeProfilePhoto.class);
        adapter.activity.startActivity(intent);
    }
}
