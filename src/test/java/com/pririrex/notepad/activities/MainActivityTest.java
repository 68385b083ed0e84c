/*
 * Exercises the main screen against a real note store. It covers startup with and without stored
 * notes, adding text and to-do notes, search, the long-press sheet's copy, edit, favourite, remove
 * and share actions, and the hide-keyboard setting. Tests seed the store through NoteDatabase
 * where needed, start MainActivity through the base class and act by clicking views. They then
 * read back both the adapter rows and the database. EditActivity and SettingsActivity are built
 * from the intents MainActivity starts, and their results or saved settings are fed back by hand.
 */
package com.pririrex.notepad.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.SwitchPreferenceCompat;
import androidx.fragment.app.Fragment;

import com.pririrex.notepad.NotepadTestBase;
import com.pririrex.notepad.R;
import com.pririrex.notepad.database.NoteDatabase;
import com.pririrex.notepad.fragments.SettingsFragment;
import com.pririrex.notepad.models.Note;
import com.pririrex.notepad.util.AppSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

public class MainActivityTest extends NotepadTestBase {

    @Test
    public void startShowsTheEmptyViewsAndAllNotes() {
        MainActivity activity = startMain().get();
        // Idling five seconds lets the delayed subtitle arrive before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals("All notes", ((Toolbar) activity.findViewById(R.id.home_toolbar)).getSubtitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_empty_image).getVisibility());
        assertEquals("No notes yet", ((TextView) activity.findViewById(R.id.home_empty_text)).getText().toString());
        // The empty state hides the list with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, noteList(activity).getVisibility());
    }

    @Test
    public void startListsStoredNotesOfEveryPageInOrder() {
        NoteDatabase db = new NoteDatabase(context());
        // Notes on pages 1 and 2 both show because no page is chosen. They list in insertion
        // order, so row 1 is "second".
        db.addData(new Note("first", "1000", 0, 0, 1));
        db.addData(new Note("second", "2000", 0, 0, 2));
        MainActivity activity = startMain().get();

        assertEquals(2, noteList(activity).getAdapter().getItemCount());
        assertEquals("second", ((TextView) row(activity, 1).itemView.findViewById(R.id.note_text)).getText().toString());
        assertEquals(View.VISIBLE, noteList(activity).getVisibility());
    }

    @Test
    public void addButtonStoresATextNoteAtTheEnd() {
        MainActivity activity = startMain().get();
        addNote(activity, "Buy milk");

        Cursor cursor = new NoteDatabase(context()).getAllData();
        assertTrue(cursor.moveToFirst());
        // Column 1 is the text, column 4 is 0 for a plain text note, and column 5 is -1 when no
        // page is chosen.
        assertEquals("Buy milk", cursor.getString(1));
        assertEquals(0, cursor.getInt(4));
        assertEquals(-1, cursor.getInt(5));
        cursor.close();
        assertEquals(1, noteList(activity).getAdapter().getItemCount());
        View item = row(activity, 0).itemView;
        assertEquals("Buy milk", ((TextView) item.findViewById(R.id.note_text)).getText().toString());
        // A note added a moment ago shows "just now" as its time.
        assertEquals("just now", ((TextView) item.findViewById(R.id.note_time)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.home_empty_text).getVisibility());
        // The input box is cleared after a successful add.
        assertEquals("", ((EditText) activity.findViewById(R.id.home_note_text)).getText().toString());
    }

    @Test
    public void addButtonWithAnEmptyBoxTogglesTheImageStrip() {
        MainActivity activity = startMain().get();
        View strip = activity.findViewById(R.id.home_image_list_container);
        // With an empty box the add button only toggles the strip, so two clicks return it to GONE
        // and nothing is stored.
        activity.findViewById(R.id.home_add_btn).performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
        activity.findViewById(R.id.home_add_btn).performClick();
        assertEquals(View.GONE, strip.getVisibility());
        assertEquals(0, noteCount());
    }

    @Test
    public void todoNotesKeepTheirTickAcrossARestart() {
        ActivityController<MainActivity> controller = startMain();
        MainActivity activity = controller.get();
        EditText box = activity.findViewById(R.id.home_note_text);
        // The to-do button switches the box's mode, seen in its hint, so the next added note is
        // stored with 2 in column 4.
        activity.findViewById(R.id.home_todo_btn).performClick();
        assertEquals("Type your to-do here", box.getHint().toString());
        addNote(activity, "Call Bob");

        CheckBox check = row(activity, 0).itemView.findViewById(R.id.todo_check_btn);
        // Ticking writes the indicator straight to the store: 1 when ticked and 0 after unticking.
        // indicator() reads it back by the note's time.
        check.performClick();
        Cursor cursor = new NoteDatabase(context()).getAllData();
        cursor.moveToFirst();
        String time = cursor.getString(2);
        assertEquals(2, cursor.getInt(4));
        cursor.close();
        assertEquals(1, indicator(time));
        // Rebinding after notifyDataSetChanged shows the check is drawn from the stored indicator,
        // not left over from the view's own state.
        noteList(activity).getAdapter().notifyDataSetChanged();
        settle();
        assertEquals(1, indicator(time));
        check = row(activity, 0).itemView.findViewById(R.id.todo_check_btn);
        assertTrue(check.isChecked());
        check.performClick();
        assertEquals(0, indicator(time));
        // The last click ticks it again before the activity is destroyed, so the restarted screen
        // must show it checked.
        check.performClick();
        controller.pause().stop().destroy();

        MainActivity restarted = startMain().get();
        CheckBox again = row(restarted, 0).itemView.findViewById(R.id.todo_check_btn);
        assertTrue(again.isChecked());
    }

    /**
     * Looks up one note by its time. In getData's cursor the indicator sits in column 2, unlike
     * getAllData's, whose column 2 is the time.
     */
    private static int indicator(String time) {
        Cursor cursor = new NoteDatabase(context()).getData(time);
        cursor.moveToFirst();
        int indicator = cursor.getInt(2);
        cursor.close();
        return indicator;
    }

    @Test
    public void searchFiltersTextAndTodoNotesOnly() {
        NoteDatabase db = new NoteDatabase(context());
        // Three of the five notes contain "apple" as text or to-do: the tart, the juice and the
        // pie added below. The image note's path also contains "apple" but is not counted.
        db.addData(new Note("Apple tart", "1000", 0, 0, -1));
        db.addData(new Note("banana", "2000", 0, 0, -1));
        db.addData(new Note("apple juice", "3000", 0, 2, -1));
        db.addData(new Note("/pictures/apple.jpg", "4000", 0, 1, -1));
        MainActivity activity = startMain().get();
        addNote(activity, "apple pie");
        Toolbar toolbar = activity.findViewById(R.id.home_toolbar);
        MenuItem search = toolbar.getMenu().findItem(R.id.home_search);
        search.expandActionView();
        SearchView searchView = (SearchView) search.getActionView();

        // Case and surrounding spaces are ignored, since "  APPLE " still finds three notes with
        // "Apple tart" first.
        searchView.setQuery("  APPLE ", false);
        await(() -> noteList(activity).getAdapter().getItemCount() == 3);
        assertEquals("Apple tart", ((TextView) row(activity, 0).itemView.findViewById(R.id.note_text)).getText().toString());

        // An empty query brings back all five notes, the image note included.
        searchView.setQuery("", false);
        await(() -> noteList(activity).getAdapter().getItemCount() == 5);

        searchView.setQuery("cherry", false);
        // With no match the empty text reads "No records found" instead of the no-notes message.
        await(() -> noteList(activity).getAdapter().getItemCount() == 0);
        assertEquals("No records found", ((TextView) activity.findViewById(R.id.home_empty_text)).getText().toString());
    }

    /**
     * Stores one text note at time "5000" with page -1, and the tests below look it up by that
     * time.
     */
    private static MainActivity withOneNote(String text) {
        new NoteDatabase(context()).addData(new Note(text, "5000", 0, 0, -1));
        return startMain().get();
    }

    /**
     * Opens the bottom sheet for one note by long-pressing its row's container, and settles before
     * the sheet's rows are read.
     */
    private static void longPress(MainActivity activity, int position) {
        row(activity, position).itemView.findViewById(R.id.note_container).performLongClick();
        settle();
    }

    @Test
    public void longPressShowsTheRowsThatSuitTheNote() {
        NoteDatabase db = new NoteDatabase(context());
        db.addData(new Note("a to-do", "1000", 0, 2, -1));
        db.addData(new Note("/music/a.m4a", "2000", 0, 3, -1));
        MainActivity activity = startMain().get();

        // A to-do (type 2) hides the favourite row but keeps copy. A type 3 audio note hides copy
        // and edit but keeps share and remove.
        row(activity, 0).itemView.findViewById(R.id.todo_container).performLongClick();
        assertEquals(View.GONE, activity.findViewById(R.id.bs_favourite_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bs_copy_layout).getVisibility());

        row(activity, 1).itemView.findViewById(R.id.voice_note_container).performLongClick();
        assertEquals(View.GONE, activity.findViewById(R.id.bs_copy_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bs_edit_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bs_share_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bs_remove_layout).getVisibility());
    }

    @Test
    public void copyPutsTheNoteOnTheClipboard() {
        MainActivity activity = withOneNote("copy me");
        longPress(activity, 0);
        activity.findViewById(R.id.bs_copy_layout).performClick();

        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void editSavesTheTextAndBringsItBackIntoTheRow() {
        MainActivity activity = withOneNote("old text");
        longPress(activity, 0);
        activity.findViewById(R.id.bs_edit_layout).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditActivity.class.getName(), started.intent.getComponent().getClassName());

        // The editor is built from the intent MainActivity started, so it opens on the note's
        // current text.
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, started.intent).setup().get();
        EditText text = edit.findViewById(R.id.edit_text);
        assertEquals("old text", text.getText().toString());
        text.setText("");
        // Empty text keeps the editor open. Only non-empty text finishes it.
        edit.findViewById(R.id.edit_done_btn).performClick();
        assertFalse(edit.isFinishing());
        text.setText("new text");
        edit.findViewById(R.id.edit_done_btn).performClick();
        assertTrue(edit.isFinishing());

        // The editor's result code and intent are delivered by hand, as the framework would on
        // return. MainActivity then updates both the row and the store.
        shadowOf(activity).receiveResult(started.intent, shadowOf(edit).getResultCode(),
                shadowOf(edit).getResultIntent());
        settle();
        assertEquals("new text", ((TextView) row(activity, 0).itemView.findViewById(R.id.note_text)).getText().toString());
        Cursor cursor = new NoteDatabase(context()).getData("5000");
        cursor.moveToFirst();
        // getData's cursor keeps the text in column 0.
        assertEquals("new text", cursor.getString(0));
        cursor.close();
    }

    @Test
    public void favouriteFlipsTheIndicatorAndTheHeart() {
        MainActivity activity = withOneNote("dear");
        longPress(activity, 0);
        assertEquals("Favourite", ((TextView) activity.findViewById(R.id.bs_favourite_text)).getText().toString());
        // Favourite sets the indicator to 1 and the row's title dot to the heart drawable. The
        // second long press then offers "Remove favourite", which sets the indicator back to 0.
        activity.findViewById(R.id.bs_favourite_layout).performClick();
        settle();

        assertEquals(1, indicator("5000"));
        ImageView dot = row(activity, 0).itemView.findViewById(R.id.note_title_dot);
        assertEquals(R.drawable.ic_favorite, shadowOf(dot.getDrawable()).getCreatedFromResId());

        longPress(activity, 0);
        assertEquals("Remove favourite", ((TextView) activity.findViewById(R.id.bs_favourite_text)).getText().toString());
        activity.findViewById(R.id.bs_favourite_layout).performClick();
        assertEquals(0, indicator("5000"));
    }

    @Test
    public void removeDeletesTheNoteAndShowsTheEmptyViews() {
        MainActivity activity = withOneNote("gone soon");
        longPress(activity, 0);
        // No dialog is confirmed here, so the note is removed by this click and the settle that
        // follows.
        activity.findViewById(R.id.bs_remove_layout).performClick();
        settle();

        assertEquals(0, noteCount());
        assertEquals(0, noteList(activity).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_empty_text).getVisibility());
        assertEquals(View.INVISIBLE, noteList(activity).getVisibility());
    }

    @Test
    public void shareSendsATextNoteAsPlainText() {
        MainActivity activity = withOneNote("share me");
        longPress(activity, 0);
        activity.findViewById(R.id.bs_share_layout).performClick();

        // The plain-text send intent is wrapped in a chooser, so it is read back from the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("share me", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void keyboardSettingIsOnByDefaultAndReadOnResume() {
        ActivityController<MainActivity> controller = startMain();
        MainActivity activity = controller.get();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        EditText box = activity.findViewById(R.id.home_note_text);
        // Focus and the shown keyboard are set through shadows, so the add can be seen hiding the
        // keyboard.
        shadowOf(activity).setCurrentFocus(box);
        imm.showSoftInput(box, 0, null);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        addNote(activity, "one");
        // With the setting at its default, adding a note hides the keyboard.
        assertFalse(shadowOf(imm).isSoftInputVisible());

        Toolbar toolbar = activity.findViewById(R.id.home_toolbar);
        activity.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.home_settings));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // Pausing and stopping mirrors leaving for the settings screen, so the restart below runs
        // onResume again.
        controller.pause().stop();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        Fragment fragment = settings.getSupportFragmentManager().findFragmentById(R.id.settings_fragment_container);
        assertTrue(fragment instanceof SettingsFragment);
        // The hide-keyboard switch starts checked. One click turns it off, and AppSettings reads
        // false straight away.
        SwitchPreferenceCompat hide = ((SettingsFragment) fragment).findPreference(AppSettings.KEY_HIDE_KEYBOARD);
        assertNotNull(hide);
        assertTrue(hide.isChecked());
        hide.performClick();
        assertFalse(new AppSettings(context()).getKeyboardState());

        // Resuming re-reads the setting, so with it off adding "two" leaves the keyboard shown.
        controller.restart().resume();
        // The notes are awaited after resuming, so the next add does not overlap their reload.
        awaitNotes(activity, noteList(activity).getAdapter());
        shadowOf(activity).setCurrentFocus(box);
        imm.showSoftInput(box, 0, null);
        addNote(activity, "two");
        assertTrue(shadowOf(imm).isSoftInputVisible());
    }
}
