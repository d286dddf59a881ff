/*
 * Wraps a one-table SQLite database of message text and creation time, reached through
 * getInstance. Every instance method is synchronized on that one instance, so each call runs
 * alone; saveAll re-enters the same lock for each insert. getOldestIndex and replace are separate
 * calls that let a caller overwrite the oldest row instead of growing the table.
 */
package cn.britenor.ywtc.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.britenor.ywtc.bean.YouWeiDynamicEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The "有位动态" news items kept on the device (SQLite, table dynamic). One shared instance; after
 * close() the next call opens the database again.
 */
public class DynamicCache extends SQLiteOpenHelper {
    private static final String TABLE = "dynamic";
    /**
     * This is created on the first getInstance call and then kept for the life of the process.
     */
    private static DynamicCache instance;

    private DynamicCache(Context context) {
        super(context, "dynamic.db", null, 1);
    }

    public static synchronized DynamicCache getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the helper from holding on to the activity or service
            // that first asked for it.
            instance = new DynamicCache(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE dynamic (_id INTEGER PRIMARY KEY AUTOINCREMENT, message TEXT, create_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized int getCount() {
        Cursor cursor = getWritableDatabase().rawQuery("SELECT COUNT(*) FROM dynamic", null);
        try {
            // COUNT(*) always returns one row; the 0 fallback only covers an empty cursor.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Newest first.
     */
    public synchronized List<YouWeiDynamicEntity> getAll() {
        List<YouWeiDynamicEntity> list = new ArrayList<>();
        Cursor cursor = getWritableDatabase().query(TABLE, new String[]{"message", "create_time"},
                null, null, null, null, "create_time DESC, _id ASC");
        try {
            while (cursor.moveToNext()) {
                YouWeiDynamicEntity entity = new YouWeiDynamicEntity();
                entity.setMessage(cursor.getString(0));
                entity.setCreateTime(cursor.getLong(1));
                list.add(entity);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public synchronized void insert(YouWeiDynamicEntity entity) {
        getWritableDatabase().insert(TABLE, null, toValues(entity));
    }

    public synchronized void saveAll(List<YouWeiDynamicEntity> entities) {
        for (YouWeiDynamicEntity entity : entities) {
            insert(entity);
        }
    }

    /**
     * The row id of the oldest item, or -1 when there is none.
     */
    public synchronized int getOldestIndex() {
        Cursor cursor = getWritableDatabase().query(TABLE, new String[]{"_id"},
                null, null, null, null, "create_time ASC, _id ASC", "1");
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        } finally {
            cursor.close();
        }
    }

    /**
     * Puts the entity in the row with the id from getOldestIndex.
     */
    public synchronized void replace(int index, YouWeiDynamicEntity entity) {
        // The id goes in as a bound argument. With -1, or an id no longer present, no row matches
        // and nothing changes.
        getWritableDatabase().update(TABLE, toValues(entity), "_id = ?", new String[]{String.valueOf(index)});
    }

    @Override
    public synchronized void close() {
        super.close();
    }

    /**
     * _id is left out, so insert lets SQLite assign it and update keeps the row's existing id.
     */
    private static ContentValues toValues(YouWeiDynamicEntity entity) {
        ContentValues values = new ContentValues();
        values.put("message", entity.getMessage());
        values.put("create_time", entity.getCreateTime());
        return values;
    }
}
