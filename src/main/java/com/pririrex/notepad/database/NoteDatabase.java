package com.pririrex.notepad.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.pririrex.notepad.models.Note;

/*
This class will store the information of individual notes under each page. The table will have
the number of the page on which the note is displayed, the description of the note, an indicator
for the active state of the note, the time to uniquely identify each record and the view type to
associate each record with different layout files.
*/

public class NoteDatabase extends SQLiteOpenHelper {

    /**
     * Notes are kept in their own file, apart from Page.db.
     */
    private static final String DATABASE_NAME = "Notepad.db";
    /**
     * Raising this number makes the helper run onUpgrade on devices that already have the table.
     */
    private static final int DATABASE_VERSION = 3;



    /**
     * The time column is used as the row key by every lookup, update and delete below.
     */
    public static class FeedEntry implements BaseColumns {
        public static final String NOTE_TABLE = "notes";
        public static final String COLUMN_1 = "note";
        public static final String COLUMN_2 = "time";
        public static final String COLUMN_3 = "indicator";
        public static final String COLUMN_4 = "viewType";
        public static final String COLUMN_5 = "pageNumber";
    }


    public NoteDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    //creating table
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // The pageNumber column links each note to a page.
        String query = "CREATE TABLE " + FeedEntry.NOTE_TABLE + " ("
                + FeedEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + FeedEntry.COLUMN_1 + " TEXT, " + FeedEntry.COLUMN_2 + " TEXT, "
                + FeedEntry.COLUMN_3 + " INTEGER, " + FeedEntry.COLUMN_4 + " INTEGER,"
                + FeedEntry.COLUMN_5 + " INTEGER);";

        sqLiteDatabase.execSQL(query);
    }



    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        // Runs for any version step and adds the pageNumber column unless the table has it already.
        Cursor columns = sqLiteDatabase.rawQuery("SELECT * FROM " + FeedEntry.NOTE_TABLE + " LIMIT 0", null);
        boolean hasPageNumber = columns.getColumnIndex(FeedEntry.COLUMN_5) != -1;
        columns.close();
        if (!hasPageNumber)
            sqLiteDatabase.execSQL("ALTER TABLE " + FeedEntry.NOTE_TABLE + " ADD COLUMN " + FeedEntry.COLUMN_5 + " INTEGER");
    }





    //Add data to the table
    public boolean addData(Note note) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(FeedEntry.COLUMN_1, note.getNote());
        contentValues.put(FeedEntry.COLUMN_2, note.getTime());
        contentValues.put(FeedEntry.COLUMN_3, note.getIndicator());
        contentValues.put(FeedEntry.COLUMN_4, note.getViewType());
        contentValues.put(FeedEntry.COLUMN_5, note.getPageNumber());

        long result = db.insert(FeedEntry.NOTE_TABLE, null, contentValues);
        db.close();
        return result != -1;
    }

    //return the data from the table
    public Cursor getAllData() {

        // The database is left open because the returned cursor reads from it; the caller must
        // close the cursor.
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT * FROM " + FeedEntry.NOTE_TABLE;
        return db.rawQuery(query, null);
    }





    //return the data related to one time passed as a parameter
    public Cursor getData(String time) {

        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT " + FeedEntry.COLUMN_1 + ", " + FeedEntry.COLUMN_2 +
                ", " + FeedEntry.COLUMN_3 + ", "+ FeedEntry.COLUMN_4 + " FROM "
                + FeedEntry.NOTE_TABLE + " WHERE " + FeedEntry.COLUMN_2 + " = ?";

        return db.rawQuery(query, new String[]{String.valueOf(time)});
    }


    //update data in the table
    public boolean updateData(String note, String time, int indicator) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(FeedEntry.COLUMN_1, note);
        contentValues.put(FeedEntry.COLUMN_2, time);
        contentValues.put(FeedEntry.COLUMN_3, indicator);
        int result = db.update(FeedEntry.NOTE_TABLE, contentValues, FeedEntry.COLUMN_2 + " = ?", new String[] {time});
        db.close();
        return result == 1;
    }


    //update the indicator of the note with the time passed as a parameter
    public boolean updateIndicator(String time, int indicator) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(FeedEntry.COLUMN_3, indicator);
        int result =  db.update(FeedEntry.NOTE_TABLE, contentValues, FeedEntry.COLUMN_2 + " = ?", new String[]{time});

        db.close();
        return result == 1;
    }


    //delete data from the table
    public boolean deleteData(String time) {

        SQLiteDatabase db = this.getWritableDatabase();
        int result = db.delete(FeedEntry.NOTE_TABLE, FeedEntry.COLUMN_2 + " = ?", new String[]{time});
        db.close();
        return result == 1;
    }
}
