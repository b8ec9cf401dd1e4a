/*
 * Feeds a ListView of chat profiles with one row per profile, plus a blank placeholder row at
 * index splitSize when the list is long enough. For each row, getView reads that profile's newest
 * message and its trailing run of incoming messages from ChatDatabase. It then picks the preview
 * text, tick icon, unread counter, date colour and media icon from the message's content and
 * direction. The constructor fixes where the placeholder sits, and getItemViewType must agree with
 * it, so both depend on splitSize.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fake.chat.conversation.free.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.chat.db.ChatDatabase;
import app.chat.model.ChatMessage;
import app.chat.model.Profile;
import app.util.MediaUtils;
import common.helpers.CursorHelper;

/**
 * Adapter that holds the chats list
 * */
@SuppressLint("WrongConstant")
public class ChatListAdapter extends BaseAdapter {

	public Activity activity;
	public List<Profile> chats;
	public LayoutInflater inflater;
	/**
	 * Type codes returned by getItemViewType; because getViewTypeCount returns 2, they must stay
	 * within 0 and 1.
	 */
	public int headerViewType=1, itemViewType=0;
	/**
	 * Shared by the constructor, which inserts the placeholder at this index, and getItemViewType,
	 * which treats this index as the header; changing it after an adapter is built puts the two
	 * out of step.
	 */
	public static int splitSize=100;
	public ChatDatabase database;

	public ChatListAdapter(Activity activity, List<Profile> chats) {
		this.activity = activity;
		// The loop inserts the placeholder just before original element splitSize, so with 150
		// chats the list grows to 151, the placeholder sits at 100 and the old entries 100 to 149
		// move to 101 to 150.
		if(chats.size()>=splitSize){		// add fake header item
			this.chats=new ArrayList<>();
			for(int i=0;i<chats.size();i++){
				if(i==splitSize){
					this.chats.add(new Profile(0,"-","-",0,0,0,"-"));
				}
				this.chats.add(chats.get(i));
			}
			// With exactly 100 chats the loop never reaches i==100, so the placeholder is appended
			// afterwards and still lands at index 100.
			if(chats.size()==splitSize){	// add if list exactly 100 elements
				this.chats.add(new Profile(0,"-","-",0,0,0,"-"));
			}
		}
		else{
			// Below splitSize the caller's list object is kept as is, so later changes to it show
			// up here.
			this.chats = chats;
		}
		database=ChatDatabase.getInstance(activity);
	}

	@Override
	public int getCount() {
		return chats.size();
	}

	@Override
	public Object getItem(int position) {
		return chats.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they shift when the placeholder is inserted and are not tied
		// to a profile.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Only position 100 is the header type. getView builds rows for the item type and an
		// empty view for the header.
		if(position==splitSize)
			return headerViewType;
		else
			return itemViewType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView;

		int type=getItemViewType(position);

		if (inflater == null) {
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		if(type==itemViewType) {
			rowView = inflater.inflate(R.layout.sandalwoodssofttech_chats_list_row, null);
			TextView lastMessage = rowView.findViewById(R.id.last_message_row);
			TextView date = rowView.findViewById(R.id.date_row);
			TextView count = rowView.findViewById(R.id.counter);
			ImageView photo = rowView.findViewById(R.id.profile_photo_row_imageview);
			ImageView readStatus = rowView.findViewById(R.id.readStatus_row);
			ImageView msgIcon = rowView.findViewById(R.id.messageType_row);

			TextView nameText=rowView.findViewById(R.id.name_text_row);

			nameText.setText(String.valueOf(chats.get(position).name));

			ChatMessage message;
			ColorStateList colorStateList=lastMessage.getTextColors();

			// Newest message of this chat
			String query = "SELECT * FROM chats WHERE PID=" + chats.get(position).id + " ORDER BY ID DESC LIMIT 1";
			SQLiteDatabase db = database.getReadableDatabase();
			Cursor cursor = db.rawQuery(query, null);
			cursor.moveToFirst();
			if (cursor.getCount() > 0) {
				// Columns 0 and 2 through 8 are mapped by position into ChatMessage and column 1
				// is not read, so the column order of the chats table matters here.
				message = new ChatMessage(CursorHelper.getInt(cursor, 0), CursorHelper.getInt(cursor, 2), cursor.getString(3),
						cursor.getString(4), cursor.getString(5), CursorHelper.getInt(cursor, 6), cursor.getString(7),
						CursorHelper.getInt(cursor, 8));
			} else {
				message = null;
			}
			cursor.close();
			db.close();

			// Counts the messages with direction 1 at the end of the chat, stopping at the first
			// one that is not 1. Index 0 is never counted, so directions [0,0,1,1] give 2.
			List<ChatMessage> messages=database.getChats(this.chats.get(position).id);
			int counter=0;
			for(int i=messages.size()-1;i>0;i--){
				if(messages.get(i).direction==1){
					counter++;
				}
				else{
					break;
				}
			}

			if (message != null) {
				// Preview content is chosen by priority: text first, then photo, then voice
				// record; otherwise the row shows no preview.
				if(message.message!=null) {
					lastMessage.setVisibility(View.VISIBLE);
					lastMessage.setText(message.message);
					// Outgoing messages (direction 0) get the tick icon and never the counter;
					// status 0, 1 and 3 each pick a drawable, and any other status leaves the
					// layout's default image.
					if (message.direction == 0) {
						readStatus.setVisibility(View.VISIBLE);
						count.setVisibility(View.INVISIBLE);
						date.setTextColor(colorStateList);
						if (message.status == 0) {
							readStatus.setImageResource(R.drawable.v_2_blues);
						} else if (message.status == 1) {
							readStatus.setImageResource(R.drawable.v_2_gray);
						} else if (message.status == 3) {
							readStatus.setImageResource(R.drawable.v_1_gray);
						}
					}
					else {
						readStatus.setVisibility(View.GONE);
						// For incoming messages the counter and green date appear only when the
						// profile's read flag is 1; the count is the trailing incoming run
						// computed above.
						if (chats.get(position).read == 1) {
							count.setVisibility(View.VISIBLE);
							count.setText(String.valueOf(counter));
							date.setTextColor(Color.parseColor("#05D364"));
						}    // Active list
						else {
							count.setVisibility(View.INVISIBLE);
							date.setTextColor(colorStateList);
						}    // Non active list
					}

					msgIcon.setVisibility(View.GONE);
				}
				else if(message.photo!=null){       // Message is image
					if (message.direction == 0) {
						readStatus.setVisibility(View.VISIBLE);
						count.setVisibility(View.INVISIBLE);
						date.setTextColor(colorStateList);
						if (message.status == 0) {
							readStatus.setImageResource(R.drawable.v_2_blues);
						} else if (message.status == 1) {
							readStatus.setImageResource(R.drawable.v_2_gray);
						} else if (message.status == 3) {
							readStatus.setImageResource(R.drawable.v_1_gray);
						}
					}
					else {
						readStatus.setVisibility(View.GONE);
						if (chats.get(position).read == 1) {
							count.setVisibility(View.VISIBLE);
							count.setText(String.valueOf(counter));
							date.setTextColor(Color.parseColor("#05D364"));
						}    // Active list
						else {
							count.setVisibility(View.INVISIBLE);
							date.setTextColor(colorStateList);
						}    // Non active list
					}

					// Message Type
					msgIcon.setVisibility(View.VISIBLE);
					// Photo previews replace the text with a fixed string resource and show a
					// camera icon.
					Glide.with(activity).load(R.drawable.camera).into(msgIcon);
					lastMessage.setText(activity.getString(R.string.image));
					lastMessage.setVisibility(View.VISIBLE);

				}
				else if(message.record!=null){       // Message is voice
					// Voice previews pick the icon by direction, voice_mic for outgoing and
					// voice_mic_green for incoming, and show the record field as the preview text.
					if(message.direction==0){
						readStatus.setVisibility(View.VISIBLE);
						count.setVisibility(View.INVISIBLE);
						date.setTextColor(colorStateList);
						if(message.status==0){
							readStatus.setImageResource(R.drawable.v_2_blues);
						}
						else if(message.status==1){readStatus.setImageResource(R.drawable.v_2_gray);}
						else if(message.status==3){readStatus.setImageResource(R.drawable.v_1_gray);}
						msgIcon.setImageResource(R.drawable.voice_mic);
					}
					else {
						readStatus.setVisibility(View.GONE);
						if(chats.get(position).read==1) {
							count.setVisibility(View.VISIBLE);
							count.setText(String.valueOf(counter));
							date.setTextColor(Color.parseColor("#05D364"));
						}    // Active list
						else {
							count.setVisibility(View.INVISIBLE);
							date.setTextColor(colorStateList);
						}    // Non active list
						msgIcon.setImageResource(R.drawable.voice_mic_green);
					}
					lastMessage.setText(message.record);
				}
				else{
					lastMessage.setText("");
					lastMessage.setVisibility(View.GONE);
					readStatus.setVisibility(View.GONE);
					msgIcon.setVisibility(View.GONE);
				}

				// sentTime is read as epoch milliseconds in a decimal string and shown as HH:mm in
				// the device's default time zone; a non-numeric value makes Long.valueOf throw.
				if (message.sentTime != null) {
					SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
					date.setText(sdf.format(new Date(Long.valueOf(message.sentTime))));
				} else
					date.setText("");
			}
			else{
				// With no stored message, every preview element is hidden and the date keeps its
				// original colour; its text stays as the layout supplies it.
				lastMessage.setText("");
				lastMessage.setVisibility(View.GONE);
				readStatus.setVisibility(View.GONE);
				msgIcon.setVisibility(View.GONE);
				count.setVisibility(View.INVISIBLE);
				date.setTextColor(colorStateList);
			}

			// Profile Photo
			if (chats.get(position).photo != null) {

				// The stored photo path is decoded through MediaUtils with a 100 by 100 request,
				// and the resulting Bitmap is handed to Glide; without a path the bundled avatar
				// is shown.
				Bitmap bitmap = MediaUtils.decodeSampledBitmap(chats.get(position).photo, 100, 100);
				Glide.with(activity).load(bitmap).into(photo);
			} else {
				Glide.with(activity).load(R.drawable.avatar).into(photo);
			}
		}

		else{
			// Header rows are an empty View with no content, which fills the placeholder slot.
			rowView = new View(activity);
		}
				
		return rowView;
	}



}
