/*
 * Shows the video call layout and finishes when its close view is tapped; as a base screen it
 * records itself as the front screen each time it resumes.
 */
package com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity;

import android.os.Bundle;
import android.view.View;

import com.fake.chat.conversation.free.R;

import app.base.BaseActivity;

/**
 * The video call screen opened from the chat page; its close button ends it.
 */
public class SANDALWOODSSOFTTECH_VideoCallingActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super runs first so the compat and base setup is done before the layout is set and its
        // views are looked up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sandalwoodssofttech_video_calling);

        findViewById(R.id.video_call_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
