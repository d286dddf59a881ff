/*
 * Stores the places picked in search in a local SQLite table and reads them back as SearchRecord
 * objects, newest first. Reads go through the private query helper, which builds each record from
 * the five columns in COLUMNS order. Each operation asks the single open helper for its database,
 * and close() releases it. Nothing enforces uniqueness, so the same place can be inserted more
 * than once, and deleteByName removes every copy.
 */
package cn.britenor.ywtc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.britenor.ywtc.bean.SearchRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The places chosen in the search screen (SQLite, table search_history).
 */
public class SearchHistoryDao {
    private static final String TABLE = "search_history";
    /**
     * The order matters: query reads cursor positions 0 to 4 in exactly this order, so adding or
     * reordering a column requires the same change there.
     */
    private static final String[] COLUMNS = {"name", "address", "distance", "latitude", "longitude"};
    private final HistoryOpenHelper helper;

    public SearchHistoryDao(Context context) {
        helper = new HistoryOpenHelper(context);
    }

    /**
     * Newest first.
     */
    public List<SearchRecord> getRecords() {
        return query(null, null, null);
    }

    /**
     * The record at exactly these coordinates, or null.
     */
    public SearchRecord findByLocation(double latitude, double longitude) {
        // This needs an exact match on both coordinates. Because query sorts by _id descending
        // with limit "1", the newest matching row is the one returned.
        List<SearchRecord> records = query("latitude = ? AND longitude = ?",
                new String[]{String.valueOf(latitude), String.valueOf(longitude)}, "1");
        return records.isEmpty() ? null : records.get(0);
    }

    /**
     * Deletes the records with this name and returns how many there were.
     */
    public int deleteByName(String name) {
        // This removes every row with that name, not just one; it returns 0 when no row matches.
        return helper.getWritableDatabase().delete(TABLE, "name = ?", new String[]{name});
    }

    public void deleteAll() {
        helper.getWritableDatabase().delete(TABLE, null, null);
    }

    public void insert(SearchRecord record) {
        ContentValues values = new ContentValues();
        values.put("name", record.getName());
        values.put("address", record.getAddress());
        values.put("distance", record.getDistance());
        values.put("latitude", record.getLatitude());
        values.put("longitude", record.getLongitude());
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    public void close() {
        helper.close();
    }

    private List<SearchRecord> query(String selection, String[] args, String limit) {
        List<SearchRecord> records = new ArrayList<>();
        // Sorting by _id descending puts the latest insert first; a null limit returns every row.
        Cursor cursor = helper.getWritableDatabase().query(TABLE, COLUMNS, selection, args, null, null, "_id DESC", limit);
        try {
            while (cursor.moveToNext()) {
                SearchRecord record = new SearchRecord();
                record.setName(cursor.getString(0));
                record.setAddress(cursor.getString(1));
                record.setDistance(cursor.getInt(2));
                record.setLatitude(cursor.getDouble(3));
                record.setLongitude(cursor.getDouble(4));
                records.add(record);
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }
        return records;
    }

    private static class HistoryOpenHelper extends SQLiteOpenHelper {

        HistoryOpenHelper(Context context) {
            // The database file is search_history.db at version 1; onCreate builds the table the
            // first time the database is opened.
            super(context, "search_history.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The autoincrement _id supplies the newest-first order used by query, and distance is
            // an INTEGER column to match the getInt read.
            db.execSQL("CREATE TABLE search_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, address TEXT,"
                    + " distance INTEGER, latitude REAL, longitude REAL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
