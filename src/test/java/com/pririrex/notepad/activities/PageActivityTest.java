/*
 * Tests the page screen that groups notes, and how a picked page narrows the main screen's list.
 * Pages are seeded through PageDatabase, and the chosen page is preset or checked in a shared
 * preference under a number key and a name key. After "All notes" is picked or the chosen page is
 * deleted, those keys hold -1 and "All notes". Tests start the activities with Robolectric and
 * scroll each row into view before touching it. PageActivity's result is fed back to MainActivity
 * by hand, followed by awaitNotes.
 */
package com.pririrex.notepad.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pririrex.notepad.NotepadTestBase;
import com.pririrex.notepad.R;
import com.pririrex.notepad.constant.Constant;
import com.pririrex.notepad.database.NoteDatabase;
import com.pririrex.notepad.database.PageDatabase;
import com.pririrex.notepad.models.Note;
import com.pririrex.notepad.models.Page;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

public class PageActivityTest extends NotepadTestBase {

    private static PageActivity startPages() {
        PageActivity activity = Robolectric.buildActivity(PageActivity.class).setup().get();
        settle();
        return activity;
    }

    private static RecyclerView pageList(PageActivity activity) {
        return activity.findViewById(R.id.page_list);
    }

    /**
     * Scrolls first so the row has a bound holder, because findViewHolderForAdapterPosition
     * returns null for rows off screen.
     */
    private static View pageRow(PageActivity activity, int position) {
        pageList(activity).scrollToPosition(position);
        settle();
        return pageList(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static SharedPreferences pagePreference() {
        return context().getSharedPreferences(Constant.PAGE_PREFERENCE, Context.MODE_PRIVATE);
    }

    /**
     * Inserts a page whose time is its name plus "-time", then reads its id back from column 0 so
     * notes can be assigned to it.
     */
    private static int addPage(String name) {
        PageDatabase db = new PageDatabase(context());
        db.insertData(new Page(name, name + "-time", 0));
        Cursor cursor = db.getData(name + "-time");
        cursor.moveToFirst();
        int id = cursor.getInt(0);
        cursor.close();
        return id;
    }

    @Test
    public void pagesButtonOpensTheListWithAllNotesFirst() {
        addPage("Work");
        MainActivity main = startMain().get();
        main.findViewById(R.id.home_pages_btn).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PageActivity.class.getName(), intent.getComponent().getClassName());

        PageActivity pages = Robolectric.buildActivity(PageActivity.class, intent).setup().get();
        settle();
        // The list has one row more than the stored pages: row 0 is the fixed "All notes" entry,
        // and stored pages follow numbered from 1.
        assertEquals(2, pageList(pages).getAdapter().getItemCount());
        assertEquals("All notes", text(pageRow(pages, 0), R.id.page_name));
        assertEquals("1", text(pageRow(pages, 1), R.id.page_number));
        assertEquals("Work", text(pageRow(pages, 1), R.id.page_name));
    }

    @Test
    public void addButtonStoresANamedPageOnly() {
        PageActivity activity = startPages();
        EditText name = activity.findViewById(R.id.page_text);
        // An empty name adds nothing, so the count stays at the single "All notes" row.
        activity.findViewById(R.id.page_add_btn).performClick();
        assertEquals(1, pageList(activity).getAdapter().getItemCount());

        name.setText("Ideas");
        activity.findViewById(R.id.page_add_btn).performClick();
        settle();
        assertEquals(2, pageList(activity).getAdapter().getItemCount());
        assertEquals("Ideas", text(pageRow(activity, 1), R.id.page_name));
        // The name box is cleared once the page is stored.
        assertEquals("", name.getText().toString());
        Cursor cursor = new PageDatabase(context()).getAllData();
        assertTrue(cursor.moveToFirst());
        assertEquals("Ideas", cursor.getString(1));
        cursor.close();
    }

    @Test
    public void pickingAPageFiltersTheNotesAndIsKept() {
        int work = addPage("Work");
        NoteDatabase db = new NoteDatabase(context());
        // One note is on Work and one on the next page id, so picking Work must show exactly one
        // note.
        db.addData(new Note("at work", "1000", 0, 0, work));
        db.addData(new Note("at home", "2000", 0, 0, work + 1));
        MainActivity main = startMain().get();
        main.findViewById(R.id.home_pages_btn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();

        PageActivity pages = Robolectric.buildActivity(PageActivity.class, started.intent).setup().get();
        settle();
        // Tapping a page row finishes PageActivity with that page as its result.
        pageRow(pages, 1).performClick();
        assertTrue(pages.isFinishing());
        RecyclerView.Adapter<?> before = noteList(main).getAdapter();
        shadowOf(main).receiveResult(started.intent, shadowOf(pages).getResultCode(), shadowOf(pages).getResultIntent());
        awaitNotes(main, before);

        assertEquals("Work", ((Toolbar) main.findViewById(R.id.home_toolbar)).getSubtitle());
        assertEquals(1, noteList(main).getAdapter().getItemCount());
        // A note added while a page is chosen stores that page's id in column 5.
        addNote(main, "new at work");
        Cursor cursor = db.getAllData();
        cursor.moveToLast();
        assertEquals(work, cursor.getInt(5));
        cursor.close();

        // A fresh MainActivity reads the choice back from the preference, keeping the Work
        // subtitle and both Work notes.
        MainActivity restarted = startMain().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Work", ((Toolbar) restarted.findViewById(R.id.home_toolbar)).getSubtitle());
        assertEquals(2, noteList(restarted).getAdapter().getItemCount());

        restarted.findViewById(R.id.home_pages_btn).performClick();
        started = shadowOf(restarted).getNextStartedActivityForResult();
        pages = Robolectric.buildActivity(PageActivity.class, started.intent).setup().get();
        settle();
        // Row 0 clears the choice: all three notes return and the stored page number goes back to
        // -1.
        pageRow(pages, 0).performClick();
        before = noteList(restarted).getAdapter();
        shadowOf(restarted).receiveResult(started.intent, shadowOf(pages).getResultCode(), shadowOf(pages).getResultIntent());
        awaitNotes(restarted, before);
        assertEquals(3, noteList(restarted).getAdapter().getItemCount());
        assertEquals(-1, pagePreference().getInt(Constant.KEY_PAGE_NUMBER, 0));
    }

    /**
     * Depth-first search of a view tree for the first view of the given type, the root included.
     * It returns null if none matches, and here it finds the rename dialog's text box without an
     * id.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void renameChangesTheRowTheStoreAndTheCurrentName() {
        int id = addPage("Old");
        // The page is preset as the current choice, so the rename must also update the stored
        // current name.
        pagePreference().edit().putInt(Constant.KEY_PAGE_NUMBER, id).putString(Constant.KEY_PAGE_NAME, "Old").commit();
        PageActivity activity = startPages();
        pageRow(activity, 1).performLongClick();
        assertEquals("Manage page", ((TextView) activity.findViewById(R.id.bs_title)).getText().toString());
        // The sheet's title reads "Manage page", and share is hidden for pages.
        assertEquals(View.GONE, activity.findViewById(R.id.bs_share_layout).getVisibility());
        activity.findViewById(R.id.bs_edit_layout).performClick();

        // Clicking the dialog's positive button applies the typed name.
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText("New");
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        assertEquals("New", text(pageRow(activity, 1), R.id.page_name));
        // The rename keeps the page's time key, so "Old-time" still finds it.
        Cursor cursor = new PageDatabase(context()).getData("Old-time");
        cursor.moveToFirst();
        assertEquals("New", cursor.getString(1));
        cursor.close();
        assertEquals("New", pagePreference().getString(Constant.KEY_PAGE_NAME, null));
    }

    @Test
    public void deleteRemovesThePageItsNotesAndFilesAndTheChoice() throws Exception {
        // Trip is the chosen page and holds a text note and an image note backed by a real temp
        // file. Home holds one note that must survive.
        int id = addPage("Trip");
        int kept = addPage("Home");
        File picture = File.createTempFile("trip", ".jpg");
        NoteDatabase db = new NoteDatabase(context());
        db.addData(new Note("packing list", "1000", 0, 0, id));
        db.addData(new Note(picture.getAbsolutePath(), "2000", 0, 1, id));
        db.addData(new Note("groceries", "3000", 0, 0, kept));
        pagePreference().edit().putInt(Constant.KEY_PAGE_NUMBER, id).putString(Constant.KEY_PAGE_NAME, "Trip").commit();

        PageActivity activity = startPages();
        pageRow(activity, 1).performLongClick();
        // The remove row asks for confirmation, and the dialog's positive button performs the
        // delete.
        activity.findViewById(R.id.bs_remove_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        assertEquals(2, pageList(activity).getAdapter().getItemCount());
        assertEquals("Home", text(pageRow(activity, 1), R.id.page_name));
        // The count is awaited rather than asserted at once; only the groceries note on Home
        // should remain.
        await(() -> noteCount() == 1);
        assertFalse(picture.exists());
        // Deleting the chosen page resets both preference keys to the "All notes" choice.
        assertEquals(-1, pagePreference().getInt(Constant.KEY_PAGE_NUMBER, 0));
        assertEquals("All notes", pagePreference().getString(Constant.KEY_PAGE_NAME, null));
    }

    @Test
    public void faqOpensTheHelpPage() {
        PageActivity activity = startPages();
        Toolbar toolbar = activity.findViewById(R.id.page_toolbar);
        // The FAQ menu item opens Constant.FAQ_URI through an ACTION_VIEW intent.
        activity.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.page_FAQ));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(Constant.FAQ_URI), intent.getData());
    }
}
