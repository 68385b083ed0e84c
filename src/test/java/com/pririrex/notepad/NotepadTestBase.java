package com.pririrex.notepad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pririrex.notepad.activities.MainActivity;
import com.pririrex.notepad.database.NoteDatabase;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the app's screens as Android does and waits for the work they hand to other threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class NotepadTestBase {

    /**
     * FileProvider keeps the folders it resolved in a static cache, which would point the next
     * test at the last test's folders.
     */
    @Before
    public void forgetFileProviderFolders() throws Exception {
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what the main thread has due, and the frames and short delays after it. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Waits for work on other threads to post its result, running the main thread meanwhile. */
    protected static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            settle();
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
        settle();
    }

    /** How many notes Notepad.db holds. */
    protected static int noteCount() {
        Cursor cursor = new NoteDatabase(context()).getAllData();
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    protected static RecyclerView noteList(Activity activity) {
        return activity.findViewById(R.id.home_note_list);
    }

    /** Waits until the note list has a new adapter, which addNote sets once it has loaded. */
    protected static void awaitNotes(Activity activity, RecyclerView.Adapter<?> before) {
        await(() -> noteList(activity).getAdapter() != null && noteList(activity).getAdapter() != before);
    }

    protected static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        awaitNotes(controller.get(), null);
        return controller;
    }

    protected static void addNote(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.home_note_text)).setText(text);
        activity.findViewById(R.id.home_add_btn).performClick();
        settle();
    }

    protected static RecyclerView.ViewHolder row(Activity activity, int position) {
        RecyclerView list = noteList(activity);
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position);
    }
}
