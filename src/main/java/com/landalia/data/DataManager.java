/*
 * Stores camera contacts in a local SQLite database, one row per device per camera account, and
 * updates message send states. Every public method goes through db(), which lazily opens one
 * shared helper bound to the application context. Contacts map to rows through values() and back
 * through query(). Lookups, updates and deletes select rows by the activeUser and contactId pair.
 */
package com.landalia.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 摄像头联系人与消息的本地数据库，按摄像头账号（activeUser）区分
 */
public class DataManager {
    private static final String DB_NAME = "camera.db";
    private static DBHelper helper;
    private static Context helperContext;

    private static class DBHelper extends SQLiteOpenHelper {
        DBHelper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The contact columns match the seven fields written by values(); onLineState,
            // defenceState and the two boolean flags have no columns and live only in memory.
            db.execSQL("create table contact(id integer primary key autoincrement, activeUser text, contactId text,"
                    + " contactName text, contactType integer, contactPassword text, userPassword text, messageCount integer)");
            db.execSQL("create table message(id integer primary key autoincrement, activeUser text, msgFlag text,"
                    + " msgState integer)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Synchronized so concurrent callers share one helper; a new helper is built only when the
     * passed context's application context differs by identity from the stored one.
     */
    private static synchronized SQLiteDatabase db(Context context) {
        if (helper == null || helperContext != context.getApplicationContext()) {
            helperContext = context.getApplicationContext();
            helper = new DBHelper(helperContext);
        }
        // The writable database is used for reads as well as writes.
        return helper.getWritableDatabase();
    }

    /**
     * Only the seven persisted fields are copied; the id column is filled by autoincrement.
     */
    private static ContentValues values(Contact contact) {
        ContentValues values = new ContentValues();
        values.put("activeUser", contact.activeUser);
        values.put("contactId", contact.contactId);
        values.put("contactName", contact.contactName);
        values.put("contactType", contact.contactType);
        values.put("contactPassword", contact.contactPassword);
        values.put("userPassword", contact.userPassword);
        values.put("messageCount", contact.messageCount);
        return values;
    }

    /**
     * Insert does not look for an existing row with the same pair, so two calls store two rows.
     */
    public static void insertContact(Context context, Contact contact) {
        db(context).insert("contact", null, values(contact));
    }

    public static void updateContact(Context context, Contact contact) {
        // Every persisted column is rewritten on each row matching the pair; when no row matches,
        // nothing changes.
        db(context).update("contact", values(contact), "activeUser=? and contactId=?",
                new String[]{contact.activeUser, contact.contactId});
    }

    public static void deleteContactByActiveUserAndContactId(Context context, String activeUser, String contactId) {
        db(context).delete("contact", "activeUser=? and contactId=?", new String[]{activeUser, contactId});
    }

    public static List<Contact> findContactByActiveUser(Context context, String activeUser) {
        return query(context, "activeUser=?", new String[]{activeUser});
    }

    public static Contact findContactByActiveUserAndContactId(Context context, String activeUser, String contactId) {
        List<Contact> list = query(context, "activeUser=? and contactId=?", new String[]{activeUser, contactId});
        // When several rows match, the one with the lowest id is returned; with no match the
        // result is null.
        return list.isEmpty() ? null : list.get(0);
    }

    private static List<Contact> query(Context context, String where, String[] args) {
        List<Contact> list = new ArrayList<Contact>();
        // A null column list selects all columns, and ordering by id returns rows in insertion
        // order.
        Cursor cursor = db(context).query("contact", null, where, args, null, null, "id");
        while (cursor.moveToNext()) {
            Contact contact = new Contact();
            contact.activeUser = cursor.getString(cursor.getColumnIndex("activeUser"));
            contact.contactId = cursor.getString(cursor.getColumnIndex("contactId"));
            contact.contactName = cursor.getString(cursor.getColumnIndex("contactName"));
            contact.contactType = cursor.getInt(cursor.getColumnIndex("contactType"));
            contact.contactPassword = cursor.getString(cursor.getColumnIndex("contactPassword"));
            contact.userPassword = cursor.getString(cursor.getColumnIndex("userPassword"));
            contact.messageCount = cursor.getInt(cursor.getColumnIndex("messageCount"));
            list.add(contact);
        }
        cursor.close();
        return list;
    }

    /**
     * 按消息标记更新发送状态
     */
    public static void updateMessageStateByFlag(Context context, String msgFlag, int state) {
        // Every message row carrying this flag gets the new state.
        ContentValues values = new ContentValues();
        values.put("msgState", state);
        db(context).update("message", values, "msgFlag=?", new String[]{msgFlag});
    }
}
