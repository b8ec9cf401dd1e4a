/*
 * Shows an editable simulated conversation for one profile and stores it in ChatDatabase. onCreate
 * reads the profile from the intent extras and wires the header, the change-date dialog, the input
 * row and the emoji popup. Each onResume runs LoadChatTask, which reloads the chats for profileId
 * off the main thread and attaches a new adapter. Sending appends a ChatMessage to the shared
 * messages list so it shows at once, then InsertChatTask writes it to the chats table. sendMessage
 * relies on messages and conversationAdapter, which LoadChatTask sets first.
 */
package com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fake.chat.conversation.free.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.main.zbr.sandalwoodssofttech.fakechatconversationfakechatmessenger.whatsapp.utils.CircleImageView;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ConversationAdapter;
import app.base.BaseActivity;
import app.base.InitHelper;
import app.chat.db.ChatDatabase;
import app.chat.model.ChatMessage;
import app.listeners.AllowPermissionListener;
import app.listeners.ChatItemClickListener;
import app.listeners.EmojiClickListener;
import app.listeners.EmojiSendListener;
import app.listeners.EmojiVisibilityListener;
import app.listeners.EmojiKeyboardListener;
import app.listeners.KeyboardOpenListener;
import app.util.MediaUtils;
import common.helpers.CursorHelper;

/**
 * Conversation state is kept in instance fields shared by onCreate, the click handlers and the two
 * AsyncTask inner classes.
 */
@SuppressLint("WrongConstant")
public class SANDALWOODSSOFTTECH_ChatPage extends BaseActivity {

    /**
     * Comes from the "PID" extra; it keys the chats query, every inserted chat row and the
     * profiles row whose date the dialog updates.
     */
    public int profileId;
    public EmojiPopup emojiPopup;
    /**
     * Only ever 0 or 1, flipped by setNextMessageAuthor and copied into the direction of each new
     * message.
     */
    public int messageAuthor = 0;
    /**
     * Holds the storage permission when its preference flag is already false; its size is the
     * number shown in the Snackbar.
     */
    public ArrayList<String> rejectedPermissions = new ArrayList<>();
    /**
     * addPictureMsg sets this to 124 before requesting, matching the literal case in
     * onRequestPermissionsResult.
     */
    public int permissionRequestCode = 0;
    /**
     * Set in onActivityResult just before sendMessage(1) reads it into the photo message.
     */
    public String photoPath;
    public ChatDatabase chatDatabase;
    /**
     * Replaced on every LoadChatTask run; the adapter gets this same list, so add plus
     * notifyDataSetChanged is enough to show a new message.
     */
    public List<ChatMessage> messages;
    public ConversationAdapter conversationAdapter;
    public ImageView authorBubble;
    public ListView chatListView;
    public EditText dateEditText;
    public ViewGroup rootView;
    public ImageView backgroundImageView;
    public EmojiEditText messageEditText;
    public ImageView sendButton;
    public ImageView emojiToggleButton;
    public ImageView cameraButton;
    public ImageView attachmentBottomButton;
    public SharedPreferences preferences;
    public String profilePhotoUrl; // if null, default picture from resources will be set

    public String name;
    public String status;
    /**
     * Both read as flags where 1 means set; they pick the header subtitle and are passed on
     * unchanged to the profile editor.
     */
    public int isOnline, isTyping;
    public TextView changeDateText;
    public AdView adView;
    public ImageView backArrow;
    public Dialog dialog;
    public Button doneButton;
    public ImageView videoCallButton;

    /**
     * Runtime permissions begin at API 23, so on API 22 or lower this returns true without asking
     * the system.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final boolean hasPermission(String permission) {
        //in case of M version, need to check
        return Build.VERSION.SDK_INT <=  Build.VERSION_CODES.LOLLIPOP_MR1
                || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reacts only to request code 1 from openImagePicker with RESULT_OK; any other result is
     * ignored and nothing is sent.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
                Uri selectedImageUri = data.getData();

                // The content Uri from the chooser is turned into a file path, because the photo
                // message stores a path.
                photoPath = MediaUtils.getPathFromUri(getBaseContext(), selectedImageUri);
                sendMessage(1);
        }
    }

    /**
     * Request code 1 ties the chooser's result back to onActivityResult.
     */
    public void openImagePicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), 1);
    }

    /**
     * A nonzero argument gives a photo message (type 1) carrying photoPath. Otherwise non-empty
     * text gives a text message that keeps ChatMessage's default type. An empty field gives a
     * voice message (type 2) with the fixed length "00:14". For example, sendButton with an empty
     * field adds a voice record.
     */
    public void sendMessage(int photoOrText) {
        String text = messageEditText.getText().toString();
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.direction = messageAuthor;
        // photo message
        if (photoOrText != 0) {
            chatMessage.photo = photoPath;
            chatMessage.type = 1;
        } else if (text.length() > 0) {
            chatMessage.message = text;
        } else { // voice message
            chatMessage.record = "00:14";
            chatMessage.type = 2;
        }
        // The message is shown before it is stored; InsertChatTask later writes the row id into
        // this same object.
        messages.add(chatMessage);
        conversationAdapter.notifyDataSetChanged();
        // Clearing the field fires the TextWatcher, which puts back the mic icon and the one-line
        // field.
        messageEditText.setText("");
        // The insert runs on a background thread so the UI does not wait on SQLite.
        new InsertChatTask().execute(chatMessage);
        // Scrolls the list to its newest row.
        chatListView.setSelection(chatListView.getCount());
    }


    /**
     * Below API 23, or once storage read is granted, the picker opens straight away. Otherwise the
     * preference named after the permission decides: a missing key reads true, meaning it was
     * never asked. First tap: the key is absent, the permission is requested and the flag is
     * stored as false. Later taps find false, put the permission in rejectedPermissions and show
     * the Snackbar.
     */
    @SuppressWarnings("unchecked")
    @TargetApi(Build.VERSION_CODES.M)
    public void addPictureMsg(View v) {
        // Pick a picture from the gallery

        //permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            final List<String> requestedPermissions = new ArrayList<>();
            requestedPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

            // onRequestPermissionsResult matches this code to decide what follows the system
            // dialog.
            permissionRequestCode = 124;

            //take to be asked ones
            final ArrayList<String> permissionsToBeAsked = new ArrayList<>();
            for (String p : requestedPermissions) {
                // A true flag, the default for a missing key, means the permission has not been
                // asked yet.
                if (!hasPermission(p) && preferences.getBoolean(p, true)) {
                    permissionsToBeAsked.add(p);
                }
            }

            //take to be don't ask ones
            rejectedPermissions = new ArrayList<>();
            for (String p : requestedPermissions) {
                // A false flag means it was asked before, so it is not requested again from here.
                if (!hasPermission(p) && !preferences.getBoolean(p, true)) {
                    rejectedPermissions.add(p);
                }
            }

            if (permissionsToBeAsked.size() > 0) {
                // The return after this loop leaves the rest to onRequestPermissionsResult once
                // the user answers the dialog.
                requestPermissions(permissionsToBeAsked.toArray(new String[permissionsToBeAsked.size()]), permissionRequestCode);

                for (String p : permissionsToBeAsked) {
                    // remember that this permission has already been asked
                    CursorHelper.putBoolean(preferences, p, false);
                }
                return;
            } else if (rejectedPermissions.size() < requestedPermissions.size()) { // some permissions are granted
                openImagePicker();
            }

            //Snack to be shown
            if (rejectedPermissions.size() > 0) {
                // Shows the count, for example "1 " plus the rejection text, with an action
                // handled by AllowPermissionListener.
                final Snackbar snackBar = Snackbar.make(
                        rootView,
                        String.valueOf(rejectedPermissions.size()) + " " + getString(R.string.permission_rejected),
                        Snackbar.LENGTH_LONG);
                snackBar.setAction(getString(R.string.allow_to_ask), new AllowPermissionListener(this));
                snackBar.show();
            }
            return;
        }

        openImagePicker();
    }

    /**
     * An open emoji popup is closed first; only a second back press reaches BackPressHandler. The
     * back arrow calls this too, so both paths behave the same.
     */
    @Override
    public void onBackPressed() {
        if (emojiPopup != null && emojiPopup.isShowing()) {
            emojiPopup.dismiss();
        } else {
            BackPressHandler.handle();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before setContentView so the layout is sized without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.sandalwoodssofttech_chat_page);
        try {
            // A failure in InitHelper is only printed, so the screen still builds.
            new InitHelper(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        CircleImageView profilePicture = (CircleImageView) findViewById(R.id.userPicture);
        RelativeLayout titleLayout = (RelativeLayout)findViewById(R.id.titleLayout);
        ImageView phoneImageView = (ImageView)findViewById(R.id.phone_imageView);
        chatListView = (ListView)findViewById(R.id.chatPage_listView);
        authorBubble = (ImageView)findViewById(R.id.msgAuthorBubble);
        messageEditText = (EmojiEditText) findViewById(R.id.messageEditText);
        cameraButton = (ImageView)findViewById(R.id.cameraImageView);
        attachmentBottomButton = (ImageView)findViewById(R.id.attachment_bottom_imageView);
        sendButton = (ImageView)findViewById(R.id.sendButton);
        emojiToggleButton = (ImageView)findViewById(R.id.emojiToggleImageView);
        rootView = (ViewGroup) findViewById(R.id.main_activity_root_view);
        changeDateText = (TextView)findViewById(R.id.changeDateTW);
        backgroundImageView = (ImageView)findViewById(R.id.bgImage);
        videoCallButton = (ImageView) findViewById(R.id.attachment_imageView);
        backArrow = (ImageView)findViewById(R.id.backArrow);
        adView = (AdView) findViewById(R.id.adView);
        loadBannerAd(adView);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             onBackPressed();
            }
        });


        // Change date dialog
        dialog = new Dialog(this);
        // The dialog cannot be cancelled, so only the Done button closes it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.sandalwoodssofttech_change_toolbar_name);
        LinearLayout dialogLayout = (LinearLayout) dialog.findViewById(R.id.mainlayout);

        // Scales a 900x600 box designed for a 1080x1920 screen. On a 720x1280 screen: 900*720/1080
        // = 600 and 600*1280/1920 = 400. Multiplying before dividing keeps the integer result from
        // truncating to zero.
        FrameLayout.LayoutParams dialogLayoutParams = new FrameLayout.LayoutParams(900 * getResources().getDisplayMetrics().widthPixels / 1080, 600 * getResources().getDisplayMetrics().heightPixels / 1920);
        dialogLayout.setLayoutParams(dialogLayoutParams);

        doneButton = (Button) dialog.findViewById(R.id.done_btn);
        dateEditText = (EditText) dialog.findViewById(R.id.edit_text);
        dateEditText.setHint("Set Date");

        changeDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed text that is not empty becomes the header date and is saved in the
                // ConcvDate column of this profile's row. Empty input only shows a toast, and the
                // dialog closes in either case.
                String text = dateEditText.getText().toString().trim();
                if(!TextUtils.isEmpty(text)) {
                    changeDateText.setText(text);
                    ContentValues values = new ContentValues();
                    values.put("ConcvDate", text);
                    // chatDatabase is assigned later in onCreate, but this runs only on a click,
                    // by which time it is set.
                    chatDatabase.getWritableDatabase().update("profiles", values, "ID = ?",
                            new String[]{String.valueOf(profileId)});
                } else {
                    Toast.makeText(SANDALWOODSSOFTTECH_ChatPage.this, "Please Enter come Text", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });

        videoCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SANDALWOODSSOFTTECH_ChatPage.this, SANDALWOODSSOFTTECH_VideoCallingActivity.class));
            }
        });
        // Starts at one line to match the empty-field state that the TextWatcher keeps.
        messageEditText.setMaxLines(1);

        LinearLayout changeDate = (LinearLayout) findViewById(R.id.changeDate);
        changeDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ImageView options = (ImageView) findViewById(R.id.options_imageView);
        options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SANDALWOODSSOFTTECH_ChatPage.this, SANDALWOODSSOFTTECH_Settings.class));
            }
        });

        // The same shared instance is read again by both AsyncTasks.
        chatDatabase = ChatDatabase.getInstance(SANDALWOODSSOFTTECH_ChatPage.this);
        // These keys match the ones the title click passes to the profile editor, so the profile
        // round-trips between the two screens.
        Bundle extras = getIntent().getExtras();
        profileId  = extras.getInt("PID");
        name = extras.getString("Name");
        profilePhotoUrl = extras.getString("ProfilePhoto");
        isOnline = extras.getInt("isOnline");
        isTyping = extras.getInt("isTyping");
        status = extras.getString("Status");

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        RequestBuilder<Drawable> thumbnailRequest;
        // A stored photo is decoded at 100x100 before Glide loads it; a null path falls back to
        // the bundled avatar.
        if (profilePhotoUrl != null) {

            thumbnailRequest = Glide.with(this)
                    .load(MediaUtils.decodeSampledBitmap(profilePhotoUrl, 100, 100));
        } else {
            thumbnailRequest = Glide.with(this)
                    .load(R.drawable.avatar);
        }

        thumbnailRequest.into(profilePicture);

        TextView userName = (TextView) findViewById(R.id.userNameTextView);
        userName.setText(name);

        TextView lastSeen = (TextView) findViewById(R.id.lastSeenTextView);
        // Typing wins over online, and online wins over status. A status under 4 characters hides
        // the line, so "Hey" (3) is hidden and "Busy" (4) is shown.
        if(isTyping == 1) lastSeen.setText(R.string.typing2);
        else if(isOnline == 1) lastSeen.setText(R.string.online);
        else if(status.length() <  4) lastSeen.setVisibility(View.GONE);
        else lastSeen.setText(status);

        // Opens the profile editor with the current profile. ProfilePhoto is left out when null,
        // so the editor reads null as this screen does. finish() keeps this chat off the back
        // stack.
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle extras = new Bundle();
                Intent editPage = new Intent(SANDALWOODSSOFTTECH_ChatPage.this, SANDALWOODSSOFTTECH_EditProfile.class);
                extras.putInt("PID", profileId);
                extras.putString("Name", name);
                if (profilePhotoUrl != null)
                    extras.putString("ProfilePhoto", profilePhotoUrl);
                extras.putInt("isOnline", isOnline);
                extras.putInt("isTyping", isTyping);
                extras.putString("Status", status);
                editPage.putExtras(extras);
                startActivity(editPage);
                finish();
            }
        });

        // The call screen gets only the name and, when set, the photo.
        phoneImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle extras = new Bundle();
                Intent callPage = new Intent(SANDALWOODSSOFTTECH_ChatPage.this, SANDALWOODSSOFTTECH_CallPage.class);
                extras.putString("Name", name);
                if(profilePhotoUrl != null)
                    extras.putString("ProfilePhoto", profilePhotoUrl);
                callPage.putExtras(extras);
                startActivity(callPage);
            }
        });

        // Both callbacks apply the same rule. Non-empty text shows the send icon, hides the camera
        // and attachment buttons, shows the author bubble and allows 3 lines; empty text does the
        // reverse. beforeTextChanged sees the text before the edit, and onTextChanged runs after
        // it, so its state is the one that stands.
        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() > 0) {
                    sendButton.setImageResource(R.drawable.w_send);
                    cameraButton.setVisibility(View.GONE);
                    attachmentBottomButton.setVisibility(View.GONE);
                    authorBubble.setVisibility(View.VISIBLE);
                    messageEditText.setMaxLines(3);
                } else {
                    sendButton.setImageResource(R.drawable.w_mic);
                    authorBubble.setVisibility(View.GONE);
                    cameraButton.setVisibility(View.VISIBLE);
                    attachmentBottomButton.setVisibility(View.VISIBLE);
                    messageEditText.setMaxLines(1);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    sendButton.setImageResource(R.drawable.w_send);
                    cameraButton.setVisibility(View.GONE);
                    attachmentBottomButton.setVisibility(View.GONE);
                    authorBubble.setVisibility(View.VISIBLE);
                    messageEditText.setMaxLines(3);
                } else {
                    sendButton.setImageResource(R.drawable.w_mic);
                    authorBubble.setVisibility(View.GONE);
                    cameraButton.setVisibility(View.VISIBLE);
                    attachmentBottomButton.setVisibility(View.VISIBLE);
                    messageEditText.setMaxLines(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The emoji popup is only built here: a click while it is hidden replaces it with a new
        // one and opens it, a click while it shows closes it. onBackPressed checks it for null.
        emojiToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A popup that is already showing is toggled closed and no new one is built.
                if (emojiPopup != null && emojiPopup.isShowing()) {
                    toggleEmojiKeyboard(view);
                    return;
                }
                // Each opening builds a fresh popup on the root view and hands each listener this
                // activity.
                final EmojiPopup.Builder builder = EmojiPopup.Builder.fromRootView(rootView);
                builder.setOnSoftKeyboardOpenListener(new KeyboardOpenListener(SANDALWOODSSOFTTECH_ChatPage.this));
                builder.setOnEmojiClickListener(new EmojiClickListener(SANDALWOODSSOFTTECH_ChatPage.this));
                builder.setOnSoftKeyboardCloseListener(new EmojiKeyboardListener(SANDALWOODSSOFTTECH_ChatPage.this));
                builder.setOnEmojiPopupDismissListener(new EmojiVisibilityListener(SANDALWOODSSOFTTECH_ChatPage.this));
                builder.setOnEmojiBackspaceClickListener(new EmojiSendListener(SANDALWOODSSOFTTECH_ChatPage.this));

                // build the popup for the message field
                emojiPopup = builder.build(messageEditText);
                // The popup has just been assigned, so toggleEmojiKeyboard has a non-null popup to
                // open.
                toggleEmojiKeyboard(view);
            }
        });
    }

    /**
     * doInBackground loads this profile's chats and builds the adapter off the main thread.
     * onPostExecute then sets the background, attaches the adapter and fills the date on the main
     * thread.
     */
    public class LoadChatTask extends AsyncTask<ChatMessage, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(ChatMessage... params) {
            // Replaces the list that sendMessage appends to, so later sends go into the reloaded
            // list.
            messages = chatDatabase.getChats(profileId);
            conversationAdapter = new ConversationAdapter(SANDALWOODSSOFTTECH_ChatPage.this, messages, profilePhotoUrl);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Setup Chat background
            RequestBuilder<Drawable> imageRequest;
            // An empty path means no custom background was saved, so the bundled bg drawable is
            // used; otherwise the file is decoded at 500x500.
            String path = MediaUtils.getBackground(preferences);
            if (!path.equals(""))
                imageRequest = Glide.with(SANDALWOODSSOFTTECH_ChatPage.this)
                        .load(MediaUtils.decodeSampledBitmap(path, 500, 500));
            else {
                imageRequest = Glide.with(SANDALWOODSSOFTTECH_ChatPage.this).load(R.drawable.bg);
            }

            imageRequest.into(backgroundImageView);


            // The adapter is set again on every resume, then the list jumps to its last row.
            chatListView.setAdapter(conversationAdapter);
            chatListView.setSelection(chatListView.getCount());
            // Inside this inner class, this is the LoadChatTask, not the activity.
            chatListView.setOnItemClickListener(new ChatItemClickListener(this));
            // The stored conversation date replaces whatever the header date showed before.
            changeDateText.setText(chatDatabase.getConversationDate(profileId));
        }
    }

    /**
     * Copies the message fields into a chats row for the current profileId, on a background
     * thread.
     */
    public class InsertChatTask extends AsyncTask<ChatMessage, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(ChatMessage... params) {
            ChatMessage chatMessage = params[0];
            SQLiteDatabase writableDatabase = chatDatabase.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("PID", profileId);
            values.put("Type", chatMessage.type);
            values.put("Message", chatMessage.message);
            values.put("Photo", chatMessage.photo);
            values.put("Record", chatMessage.record);
            values.put("toFrom", chatMessage.direction);
            // sendMessage never sets sentTime or status, so these take ChatMessage's defaults.
            values.put("SentTime", chatMessage.sentTime);
            values.put("Status", chatMessage.status);
            // SQLiteDatabase.insert returns the new row id, or -1 on failure, and the long is cast
            // to int.
            chatMessage.id = (int) writableDatabase.insert("chats", null, values);
            writableDatabase.close();
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Only request code 124 is handled, and it checks the live permission state rather than
     * grantResults.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            // Add Picture to ChatRoll
            case 124:
                // A grant opens the picker right away, so the user does not have to tap again.
                if(hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE))
                    openImagePicker();
                else {
                    // rejectedPermissions is replaced in addPictureMsg before asking, and starts
                    // empty on a screen recreated while the system dialog was open.
                    rejectedPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

                    // Same Snackbar as in addPictureMsg, showing the rejected count and the allow
                    // action.
                    final Snackbar snackBar = Snackbar.make(
                            rootView,
                            String.valueOf(rejectedPermissions.size()) + " " + getString(R.string.permission_rejected),
                            Snackbar.LENGTH_LONG);
                    snackBar.setAction(getString(R.string.allow_to_ask), new AllowPermissionListener(this));
                    snackBar.show();
                }

                break;
        }
    }

    /**
     * Needs emojiPopup built; the only caller, the emoji button, builds it before the first call.
     */
    public void toggleEmojiKeyboard(View view) {
        emojiPopup.toggle();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so edits made on other screens show when the user returns.
        new LoadChatTask().execute();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Sends the typed text, or a voice message when the field is empty.
     */
    public void sendButton(View view) {
        sendMessage(0);
    }

    /**
     * Flips the direction used for the next message only; messages already sent keep theirs. 0
     * pairs with the chat_send image and 1 with chat_receive.
     */
    public void setNextMessageAuthor(View view) {
        if(messageAuthor == 0) {
            messageAuthor = 1;
            authorBubble.setImageResource(R.drawable.chat_receive);
        }
        else {
            messageAuthor = 0;
            authorBubble.setImageResource(R.drawable.chat_send);
        }
    }
}
