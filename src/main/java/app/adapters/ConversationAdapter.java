/*
 * Builds one ListView row per ChatMessage, inflating a user or friend layout for text, image or
 * voice messages according to type and direction. Row 0 is always an invisible spacer. Every other
 * row hides its bubble corner and top spacing when it follows a message of the same direction. The
 * view fields are overwritten by each getView call and hold the views of the row built last;
 * updateReadStatus writes through the readStatus field, so it is only valid right after getView
 * has assigned it.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fake.chat.conversation.free.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.chat.model.ChatMessage;
import app.util.MediaUtils;

/**
 * Adapter that holds the conversation data
 * */
@SuppressLint("WrongConstant")
public class ConversationAdapter extends BaseAdapter {

	public Activity activity;
	public List<ChatMessage> messages;
	public String profilePhotoUrl;
	public LayoutInflater inflater;
	public View topView;
	/**
	 * Per-row view references reassigned on every getView call; they point only at the most
	 * recently built row, not at any particular message.
	 */
	public TextView messageText,timeText,voiceTime;
	public ImageView cornerUser,cornerFriend,messagePicture,cornerUserVoice,readStatus;
	public SharedPreferences preferences;

	public ConversationAdapter(Activity activity, List<ChatMessage> messages, String url) {
		this.activity = activity;
		this.messages = messages;
		this.profilePhotoUrl=url;
		preferences= PreferenceManager.getDefaultSharedPreferences(activity);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Maps status to a tick drawable: 0 gives v_2_blues, 1 gives v_2_gray and any other value
	 * v_1_gray. It changes whatever view readStatus currently holds, so calls from getView must
	 * follow the findViewById that sets it.
	 */
	public final void updateReadStatus(int i){
		if(messages.get(i).status==0){
			readStatus.setImageResource(R.drawable.v_2_blues);}
		else if(messages.get(i).status==1){
			readStatus.setImageResource(R.drawable.v_2_gray);}
		else{
			readStatus.setImageResource(R.drawable.v_1_gray);
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (inflater == null) {
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		View rowView;

		// Position 0 never shows its message: it gets an invisible user layout and returns before
		// the time is formatted, so its sentTime is never read. After it, type 0 builds a text
		// row, 1 an image row and any other value a voice row.
		if(position==0){
			rowView = inflater.inflate(R.layout.sandalwoodssofttech_conversation_user,null);
			LinearLayout rootRL=rowView.findViewById(R.id.rootRL);
			rootRL.setVisibility(View.INVISIBLE);
			topView=rowView.findViewById(R.id.topView);
			topView.setVisibility(View.GONE);
			return rowView;
		}

		else if(messages.get(position).type==0) {
			// message
			if(messages.get(position).direction==0){
				// User
				rowView = inflater.inflate(R.layout.sandalwoodssofttech_conversation_user,null);
                messageText = rowView.findViewById(R.id.msgTextView);
				timeText=rowView.findViewById(R.id.timeTextView);
				cornerUser=rowView.findViewById(R.id.corner_user);
				readStatus=rowView.findViewById(R.id.readStatus);
				topView=rowView.findViewById(R.id.topView);

				// From position 2 on, a message with the same direction as the one before hides
				// its corner and top spacing. Position 1 always shows them, because the row above
				// it is the hidden spacer. For example, directions [x,0,0,1] show the corner on
				// rows 1 and 3 but not on row 2.
				if(position>1){
					if(messages.get(position-1).direction== messages.get(position).direction){
						cornerUser.setVisibility(View.INVISIBLE);
						topView.setVisibility(View.GONE);
					}
					else{
						cornerUser.setVisibility(View.VISIBLE);
						topView.setVisibility(View.VISIBLE);
					}
				}
				else{
					cornerUser.setVisibility(View.VISIBLE);
					topView.setVisibility(View.VISIBLE);
				}
				// Read ticks are set only on user rows; friend layouts have no readStatus lookup.
				updateReadStatus(position);

			}
			else{
				// Friend
				rowView = inflater.inflate(R.layout.sandalwoodssofttech_conversation_friend,null);
				messageText = rowView.findViewById(R.id.msgTextView);
				timeText=rowView.findViewById(R.id.timeTextView);
				cornerFriend=rowView.findViewById(R.id.corner_friend);
				topView=rowView.findViewById(R.id.topView);

				if(position>1){
					if(messages.get(position-1).direction== messages.get(position).direction){
						cornerFriend.setVisibility(View.INVISIBLE);
						topView.setVisibility(View.GONE);
					}
					else{
						cornerFriend.setVisibility(View.VISIBLE);
						topView.setVisibility(View.VISIBLE);
					}
				}
				else{
					cornerFriend.setVisibility(View.VISIBLE);
					topView.setVisibility(View.VISIBLE);
				}

			}

			//Font size
			if(MediaUtils.readPref(preferences,"textSize").isEmpty()){
				messageText.setTextSize(16);
			}
			else{
				messageText.setTextSize(Float.valueOf(MediaUtils.readPref(preferences,"textSize")));
			}

			messageText.setText(messages.get(position).message);
		}

		else if(messages.get(position).type==1){
			//image
			if(messages.get(position).direction==0){
				//User
				rowView = inflater.inflate(R.layout.sandalwoodssofttech_conversation_user_picture,null);
				messagePicture=rowView.findViewById(R.id.msgPicture);
				timeText=rowView.findViewById(R.id.timeTextView);
				cornerUser=rowView.findViewById(R.id.corner_user_photo);
				readStatus=rowView.findViewById(R.id.readStatus);
				topView=rowView.findViewById(R.id.topView);


				if(position>1){
					if(messages.get(position-1).direction== messages.get(position).direction){
						cornerUser.setVisibility(View.INVISIBLE);
						topView.setVisibility(View.GONE);
					}
					else{
						cornerUser.setVisibility(View.VISIBLE);
						topView.setVisibility(View.VISIBLE);
					}
				}
				else{
					cornerUser.setVisibility(View.VISIBLE);
					topView.setVisibility(View.VISIBLE);
				}
				updateReadStatus(position);
			}
			else{
				//Friend
				rowView = inflater.inflate(R.layout.sandalwoodssofttech_conversation_friend_picture,null);
				messagePicture=rowView.findViewById(R.id.msgPicture);
				timeText=rowView.findViewById(R.id.timeTextView);
				cornerFriend=rowView.findViewById(R.id.corner_friend_photo);
				topView=rowView.findViewById(R.id.topView);

				if(position>1){
					if(messages.get(position-1).direction== messages.get(position).direction){
						cornerFriend.setVisibility(View.INVISIBLE);
						topView.setVisibility(View.GONE);
					}
					else{
						cornerFriend.setVisibility(View.VISIBLE);
						topView.setVisibility(View.VISIBLE);
					}
				}
				else{
					cornerFriend.setVisibility(View.VISIBLE);
					topView.setVisibility(View.VISIBLE);
				}

			}

			// Bitmap
			Bitmap bitmap=MediaUtils.decodeSampledBitmap(messages.get(position).photo,500,500);
			Glide.with(activity).load(bitmap).into(messagePicture);

		}


		else{
			//voice
			if(messages.get(position).direction==0){
				//User
				rowView = inflater.inflate(R.layout.sandalwoodssofttech_conversation_user_voice,null);
				messagePicture=rowView.findViewById(R.id.msgPicture);
				timeText=rowView.findViewById(R.id.timeTextView);
				voiceTime=rowView.findViewById(R.id.voice_record_time);
				cornerUserVoice=rowView.findViewById(R.id.corner_user_voice);
				readStatus=rowView.findViewById(R.id.readStatus);
				topView=rowView.findViewById(R.id.topView);

				if(position>1){
					if(messages.get(position-1).direction== messages.get(position).direction){
						cornerUserVoice.setVisibility(View.INVISIBLE);
						topView.setVisibility(View.GONE);
					}
					else{
						cornerUserVoice.setVisibility(View.VISIBLE);
						topView.setVisibility(View.VISIBLE);
					}
				}
				else{
					cornerUserVoice.setVisibility(View.VISIBLE);
					topView.setVisibility(View.VISIBLE);
				}
				updateReadStatus(position);


				// Outgoing voice rows show the user's own photo from the myProfilePhoto
				// preference, or the avatar when it is empty, and tapping that photo opens the
				// profile-photo activity.
				String url=preferences.getString("myProfilePhoto","");
				if(url.equals(""))
					Glide.with(activity).load(R.drawable.avatar).into(messagePicture);

				else {
					Bitmap bitmap = MediaUtils.decodeSampledBitmap(url, 500, 500);
					Glide.with(activity).load(bitmap).into(messagePicture);
				}

				RelativeLayout profilePhotoRL=rowView.findViewById(R.id.voice_my_profile_photo);
				profilePhotoRL.setOnClickListener(new ProfilePhotoClickListener(this));

			}
			else {
				//Friend
				rowView = inflater.inflate(R.layout.sandalwoodssofttech_conversation_friend_voice, null);
				messagePicture = rowView.findViewById(R.id.msgPicture);
				timeText = rowView.findViewById(R.id.timeTextView);
				voiceTime = rowView.findViewById(R.id.voice_record_time);
				// Incoming voice rows reuse the corner_user_voice id and the cornerUserVoice field
				// for their corner.
				cornerUserVoice = rowView.findViewById(R.id.corner_user_voice);
				topView = rowView.findViewById(R.id.topView);

				if(position>1){
					if(messages.get(position-1).direction== messages.get(position).direction){
						cornerUserVoice.setVisibility(View.INVISIBLE);
						topView.setVisibility(View.GONE);
					}
					else{
						cornerUserVoice.setVisibility(View.VISIBLE);
						topView.setVisibility(View.VISIBLE);
					}
				}
				else{
					cornerUserVoice.setVisibility(View.VISIBLE);
					topView.setVisibility(View.VISIBLE);
				}

				// The friend's photo comes from the url given to the constructor; null falls back
				// to the avatar.
				if(profilePhotoUrl!=null){
					Bitmap bitmap=MediaUtils.decodeSampledBitmap(profilePhotoUrl, 500, 500);
					Glide.with(activity).load(bitmap).into(messagePicture);
				}
				else {
					Glide.with(activity).load(R.drawable.avatar).into(messagePicture);
				}

			}
			// Both voice layouts show the message's record field in the duration text view.
			voiceTime.setText(messages.get(position).record);
		}


		// Every row except position 0 reaches this step, so each such message needs sentTime
		// holding epoch milliseconds as decimal digits; null or other text makes Long.valueOf
		// throw. The time is shown as HH:mm in the default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		timeText.setText(sdf.format(new Date(Long.valueOf(messages.get(position).sentTime))));

		
		return rowView;
	}



}
