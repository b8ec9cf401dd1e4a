/*
 * Stores chat profiles and their messages in a local SQLite database with two tables, profiles and
 * chats, where each chats row points to its profile through PID. Callers get one shared helper
 * from getInstance. onCreate builds both tables the first time the file is opened. The other
 * methods update, delete or read rows, and getChats turns message rows into ChatMessage objects in
 * send order.
 */
package app.chat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.chat.model.ChatMessage;
import common.helpers.CursorHelper;

public class ChatDatabase extends SQLiteOpenHelper {

    /**
     * Cached shared helper, set by the first getInstance call and returned on every later call.
     */
    public static ChatDatabase instance;

    public ChatDatabase(Context context) {
        // Raising the version number makes SQLiteOpenHelper call onUpgrade on existing installs;
        // onCreate runs only when the database file does not exist yet.
        super(context, "sqlite_db_3", null, 3);
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and build two helpers.
     */
    public static synchronized ChatDatabase getInstance(Context context) {
        return instance == null ? (instance = new ChatDatabase(context)) : instance;
    }

    /**
     * Overwrites every message column of the row with the given ID. The result counts changed
     * rows: 1 when the ID exists and 0 otherwise, since ID is the primary key. newToFrom is stored
     * in toFrom, which getChats reads back as the message direction.
     */
    public int updateChat(int id, int newType, String newMessageBody, String newPhotoSrc,
                          String newRecordSrc, int newToFrom, String newSendTime, int newStatus) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Type", newType);
        contentValues.put("Message", newMessageBody);
        contentValues.put("Photo", newPhotoSrc);
        contentValues.put("Record", newRecordSrc);
        contentValues.put("toFrom", newToFrom);
        contentValues.put("SentTime", newSendTime);
        contentValues.put("Status", newStatus);
        return db.update("chats", contentValues, "ID = ?", new String[]{String.valueOf(id)});
    }

    public void deleteChat(int id) {
        SQLiteDatabase db = getWritableDatabase();
        // Deleting an ID that is not present changes no rows and raises no error.
        db.delete("chats", "ID = ?", new String[]{String.valueOf(id)});
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here fixes the positional indexes that getChats and ChatsFragment read,
        // so adding or moving a column means updating those indexes too.
        String[] createStatement = new String[]{
                "CREATE TABLE profiles(ID INTEGER PRIMARY KEY AUTOINCREMENT,Name TEXT,Photo TEXT,isOnline INTEGER,isTyping INTEGER,isRead INTEGER,Status TEXT,ConcvDate TEXT)",
                "CREATE TABLE chats(ID INTEGER PRIMARY KEY AUTOINCREMENT,PID INTEGER,Type INTEGER,Message TEXT," +
                        "Photo TEXT,Record TEXT,toFrom INTEGER,SentTime TEXT," +
                        "Status INTEGER)"
        };
        for (int i = 0; i < createStatement.length; i++) {
            db.execSQL(createStatement[i]);
        }
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public List<ChatMessage> getChats(int pid) {
        List<ChatMessage> chats = new ArrayList<>();
        // The list always opens with one blank entry of id 0, so stored messages start at index 1.
        chats.add(new ChatMessage(0, 0, "", "", "", 0, "", 0));
        // SentTime is TEXT, so rows sort by string comparison, and messages with equal SentTime
        // fall back to insertion order through ID.
        String selectQuery = "SELECT * FROM chats WHERE PID=" + pid + " ORDER BY SentTime ASC, ID ASC";
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                // Column 1 (PID) is skipped; the remaining columns map in order to id, type,
                // message, photo, record, direction (toFrom), sentTime and status.
                ChatMessage chat = new ChatMessage(
                        CursorHelper.getInt(c, 0),
                        CursorHelper.getInt(c, 2),
                        c.getString(3),
                        c.getString(4),
                        c.getString(5),
                        CursorHelper.getInt(c, 6),
                        c.getString(7),
                        CursorHelper.getInt(c, 8)
                );
                chats.add(chat);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return chats;
    }

    public String getConversationDate(int pid) {
        // Reads only the ConcvDate column of the profile whose ID matches pid.
        String query = "SELECT ConcvDate FROM profiles WHERE id=" + pid;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(query, null);
        c.moveToFirst();
        String date = c.getString(0);
        c.close();
        db.close();
        return date;
    }


}
