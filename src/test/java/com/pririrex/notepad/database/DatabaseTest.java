/*
 * Tests of NoteDatabase and PageDatabase on Robolectric's SQLite. Notes are addressed by their
 * time string and pages by their integer id. Updates and deletes return false when no row matched,
 * which the tests check with missing keys. The upgrade test builds an older Notepad.db by hand and
 * expects NoteDatabase to open it and store page numbers.
 */
package com.pririrex.notepad.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pririrex.notepad.NotepadTestBase;
import com.pririrex.notepad.models.Note;
import com.pririrex.notepad.models.Page;

import org.junit.Test;

public class DatabaseTest extends NotepadTestBase {

    @Test
    public void notesAreFoundUpdatedAndDeletedByTheirTime() {
        NoteDatabase db = new NoteDatabase(context());
        // Note arguments are text, time, indicator, view type and page number.
        assertTrue(db.addData(new Note("text", "100", 0, 2, 4)));
        assertTrue(db.addData(new Note("other", "200", 1, 0, 4)));

        // updateData changes the text and indicator of the note with that time, and leaves the
        // view type (2) untouched.
        assertTrue(db.updateData("changed", "100", 1));
        // getData returns note, time, indicator and view type with no id. getAllData starts with
        // _id, so its indices are one higher: 1 is the note, 3 the indicator, 5 the page.
        Cursor cursor = db.getData("100");
        assertTrue(cursor.moveToFirst());
        assertEquals("changed", cursor.getString(0));
        assertEquals("100", cursor.getString(1));
        assertEquals(1, cursor.getInt(2));
        assertEquals(2, cursor.getInt(3));
        cursor.close();

        assertTrue(db.updateIndicator("200", 0));
        // An unknown time matches no row, so the update reports false.
        assertFalse(db.updateIndicator("300", 1));
        assertTrue(db.deleteData("100"));
        assertFalse(db.deleteData("100"));
        cursor = db.getAllData();
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("other", cursor.getString(1));
        assertEquals(0, cursor.getInt(3));
        assertEquals(4, cursor.getInt(5));
        cursor.close();
    }

    @Test
    public void upgradeAddsThePageColumnOnlyWhereItIsMissing() {
        // In the first pass the old table lacks pageNumber; in the second it already has it.
        // Adding the column again in the second pass would fail in SQLite with a duplicate column
        // name.
        for (String pageColumn : new String[]{"", ", pageNumber INTEGER"}) {
            // Deleting first makes each pass start from the hand-made table.
            context().deleteDatabase("Notepad.db");
            SQLiteDatabase old = context().openOrCreateDatabase("Notepad.db", 0, null);
            old.execSQL("CREATE TABLE notes (_id INTEGER PRIMARY KEY AUTOINCREMENT, note TEXT, time TEXT, indicator INTEGER, viewType INTEGER" + pageColumn + ")");
            // Version 2 marks the file as older, so NoteDatabase upgrades it when opened.
            old.setVersion(2);
            old.close();
            NoteDatabase db = new NoteDatabase(context());
            assertTrue(db.addData(new Note("text", "100", 0, 0, 4)));
            Cursor cursor = db.getAllData();
            cursor.moveToFirst();
            // The column is looked up by name because its position differs between the two table
            // shapes.
            assertEquals(4, cursor.getInt(cursor.getColumnIndex("pageNumber")));
            cursor.close();
            db.close();
        }
    }

    @Test
    public void pagesAreFoundByTimeAndChangedByTheirId() {
        PageDatabase db = new PageDatabase(context());
        assertTrue(db.insertData(new Page("Work", "100", 0)));
        Cursor cursor = db.getData("100");
        assertTrue(cursor.moveToFirst());
        int id = cursor.getInt(0);
        assertEquals("Work", cursor.getString(1));
        cursor.close();

        assertTrue(db.updateData(new Page(id, "Office", "100", 0)));
        // An id with no row makes the update report false.
        assertFalse(db.updateData(new Page(id + 1, "Nowhere", "900", 0)));
        cursor = db.getAllData();
        cursor.moveToFirst();
        assertEquals("Office", cursor.getString(1));
        cursor.close();
        assertTrue(db.deleteData(id));
        // A second delete of the same id finds nothing and reports false.
        assertFalse(db.deleteData(id));
    }
}
