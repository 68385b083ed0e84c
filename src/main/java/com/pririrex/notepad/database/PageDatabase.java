package com.pririrex.notepad.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.pririrex.notepad.models.Page;

/*
This class will store the information of individual pages ie.. the page names, time at which is was
created and the view type. However, it will not store any information related to the individual pages
like name of the page to display, description of each operation and others which will be stored in
the table of NoteDatabase.java
 */

public class PageDatabase extends SQLiteOpenHelper {

    /**
     * Pages live in a separate file from notes, so the two tables cannot be joined in one query.
     */
    private static final String DATABASE_NAME = "Page.db";
    /**
     * onUpgrade does nothing, so any schema change made here needs matching code there.
     */
    private static final int DATABASE_VERSION = 1;


    /**
     * Pages are found by time in getData, but are updated and deleted by _ID.
     */
    public static class FeedEntry implements BaseColumns {

        public static final String PAGE_TABLE = "pages";
        public static final String COLUMN_1 = "name";
        public static final String COLUMN_2 = "time";
        public static final String COLUMN_3 = "viewType";

    }

    public PageDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        String query = "CREATE TABLE " + FeedEntry.PAGE_TABLE + " ("
                + FeedEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + FeedEntry.COLUMN_1 + " TEXT, " + FeedEntry.COLUMN_2 + " TEXT, "
                + FeedEntry.COLUMN_3 + " INTEGER);";


        sqLiteDatabase.execSQL(query);
    }


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }



    // insert the data to the table
    public boolean insertData(Page page)
    {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(FeedEntry.COLUMN_1, page.getName());
        contentValues.put(FeedEntry.COLUMN_2, page.getTime());
        contentValues.put(FeedEntry.COLUMN_3, page.getViewType());
        long result = db.insert(FeedEntry.PAGE_TABLE, null, contentValues);
        db.close();
        return result != -1;
    }


    //fetch the data from the table
    public Cursor getAllData() {

        // Kept open so the returned cursor stays readable; the caller closes the cursor.
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT * FROM " + FeedEntry.PAGE_TABLE;

        return db.rawQuery(query, null);
    }


    //fetch the data for one time, used to get the name of one page
    public Cursor getData(String time) {

        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT " + FeedEntry._ID + ", " + FeedEntry.COLUMN_1 + ", " + FeedEntry.COLUMN_2 +
                ", " + FeedEntry.COLUMN_3 + " FROM " + FeedEntry.PAGE_TABLE + " WHERE " +
                FeedEntry.COLUMN_2 + " = ?";

        return db.rawQuery(query, new String[]{String.valueOf(time)});
    }


    //update the table
    public boolean updateData(Page page) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(FeedEntry.COLUMN_1, page.getName());
        contentValues.put(FeedEntry.COLUMN_2, page.getTime());
        contentValues.put(FeedEntry.COLUMN_3, page.getViewType());

        int result = db.update(FeedEntry.PAGE_TABLE, contentValues, FeedEntry._ID + " = ?", new String[]{String.valueOf(page.getID())});

        db.close();
        return result == 1;
    }


    //delete one record from the table
    public boolean deleteData(int id) {

        SQLiteDatabase db = this.getWritableDatabase();
        int result = db.delete(FeedEntry.PAGE_TABLE, FeedEntry._ID + " = ?", new String[]{String.valueOf(id)});

        db.close();
        return result == 1;

    }
}
