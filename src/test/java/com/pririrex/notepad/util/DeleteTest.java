/*
 * Tests of removing attachment notes from the main screen by long-pressing an item and choosing
 * remove in the bottom sheet. One test removes an image from the image strip and expects its file,
 * its row and its strip entry to go while the earlier text note stays. The other expects a note
 * whose file is missing to be removed anyway, with a toast saying the file was not removed from
 * storage.
 */
package com.pririrex.notepad.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pririrex.notepad.NotepadTestBase;
import com.pririrex.notepad.R;
import com.pririrex.notepad.activities.MainActivity;
import com.pririrex.notepad.database.NoteDatabase;
import com.pririrex.notepad.models.Note;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class DeleteTest extends NotepadTestBase {

    @Test
    public void anImageRemovedFromTheStripLeavesBothListsAndItsFile() throws Exception {
        File image = File.createTempFile("image", ".jpg");
        NoteDatabase db = new NoteDatabase(context());
        // A text note at time 1000 and an image note at time 2000, both on page -1. Only the image
        // is the file-backed note to be removed.
        db.addData(new Note("text before", "1000", 0, 0, -1));
        db.addData(new Note(image.getAbsolutePath(), "2000", 0, 1, -1));
        MainActivity main = startMain().get();
        main.findViewById(R.id.home_add_btn).performClick();
        RecyclerView strip = main.findViewById(R.id.home_image_list);
        settle();

        strip.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        main.findViewById(R.id.bs_remove_layout).performClick();
        settle();

        // The image file is deleted from disk, not just its row.
        assertFalse(image.exists());
        assertEquals(0, strip.getAdapter().getItemCount());
        assertEquals(1, noteList(main).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, noteList(main).getVisibility());
        // Only the text note's row is left in the database.
        assertEquals(1, noteCount());
    }

    @Test
    public void aMissingFileIsReportedButTheNoteStillGoes() {
        // No file exists at this path, so removing the file fails while removing the row still
        // succeeds.
        new NoteDatabase(context()).addData(new Note("/nowhere/voice.m4a", "3000", 0, 3, -1));
        MainActivity main = startMain().get();
        row(main, 0).itemView.findViewById(R.id.voice_note_container).performLongClick();
        main.findViewById(R.id.bs_remove_layout).performClick();

        assertEquals(main.getString(R.string.file_not_removed_from_storage), ShadowToast.getTextOfLatestToast());
        assertEquals(0, noteList(main).getAdapter().getItemCount());
        // With the list empty, the empty-state image is shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_empty_image).getVisibility());
    }
}
