/*
 * Each instance is built for one long-clicked row and holds the lists, adapters and views
 * MainActivity shares with it, so it changes them in place. The caller picks one of the three
 * delete methods by note kind. Each deletes the database row keyed by the note's time first, and
 * only on success touches the lists, adapters and file. A failed row delete leaves all of them as
 * they were and shows a toast. Every success ends in onDeleted.
 */
package com.pririrex.notepad.util;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pririrex.notepad.R;
import com.pririrex.notepad.adapters.ImageNoteAdapter;
import com.pririrex.notepad.adapters.NoteAdapter;
import com.pririrex.notepad.database.NoteDatabase;
import com.pririrex.notepad.models.Note;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;
import java.util.List;

/**
 * Removes the long-clicked note from the database, from the lists MainActivity shows and, for image
 * and voice notes, its file; then closes the sheet and shows the empty views once nothing is left.
 */
public class Delete {

    private final Context context;
    private final List<Note> noteList;
    private final List<Note> imageNoteList;
    private final int position;
    private final NoteDatabase noteDatabase;
    private final BottomSheetBehavior<LinearLayout> bottomSheetBehavior;
    private final NoteAdapter noteAdapter;
    private final ImageNoteAdapter imageNoteAdapter;
    /**
     * Shown once noteList is empty; any of them that is a TextView also gets the no-notes text.
     */
    private final View[] emptyViews;
    private final RecyclerView noteListView;
    private final boolean fromImageNote;
    /**
     * May be null, so deleteVoiceNote checks it before stopping playback.
     */
    private final AudioPlayer audioPlayer;

    /**
     * position indexes imageNoteList when fromImageNote is true, noteList otherwise.
     */
    public Delete(Context context, List<Note> noteList, List<Note> imageNoteList, int position,
                  NoteDatabase noteDatabase, BottomSheetBehavior<LinearLayout> bottomSheetBehavior,
                  NoteAdapter noteAdapter, ImageNoteAdapter imageNoteAdapter, View[] emptyViews,
                  RecyclerView noteListView, boolean fromImageNote, AudioPlayer audioPlayer) {
        this.context = context;
        this.noteList = noteList;
        this.imageNoteList = imageNoteList;
        this.position = position;
        this.noteDatabase = noteDatabase;
        this.bottomSheetBehavior = bottomSheetBehavior;
        this.noteAdapter = noteAdapter;
        this.imageNoteAdapter = imageNoteAdapter;
        this.emptyViews = emptyViews;
        this.noteListView = noteListView;
        this.fromImageNote = fromImageNote;
        this.audioPlayer = audioPlayer;
    }

    public void deleteTextNote() {
        // The list and adapter change only after the row delete succeeds, so what is shown stays
        // matched to the table.
        if (noteDatabase.deleteData(noteList.get(position).getTime())) {
            noteList.remove(position);
            // Notifying with the same index just after removal lets the adapter animate that one
            // row instead of rebinding the list.
            noteAdapter.notifyItemRemoved(position);
            onDeleted();
        } else {
            showMessage(R.string.error_while_deleting);
        }
    }

    /**
     * An image note sits in both lists, at positions that may differ, so it is removed from each
     * by its time.
     */
    public void deleteImageNote() {
        Note note = (fromImageNote ? imageNoteList : noteList).get(position);
        if (noteDatabase.deleteData(note.getTime())) {
            // A list that lacks the note is left unchanged, because removeByTime finds no match in
            // it.
            removeByTime(noteList, noteAdapter, note.getTime());
            removeByTime(imageNoteList, imageNoteAdapter, note.getTime());
            // The file goes after the row. A failed file delete only shows a toast, and the note
            // stays deleted.
            deleteFile(note.getNote());
            onDeleted();
        } else {
            showMessage(R.string.error_while_deleting);
        }
    }

    /**
     * A voice note that is playing is stopped before its file goes.
     */
    public void deleteVoiceNote() {
        // isPlaying reports that some note is playing, not necessarily this one, and audioPlayer
        // may be null, so both checks are needed.
        if (AudioPlayer.isPlaying() && audioPlayer != null) {
            audioPlayer.stopAudio();
        }
        // Voice notes are looked up only in noteList, so position must index that list here.
        Note note = noteList.get(position);
        if (noteDatabase.deleteData(note.getTime())) {
            noteList.remove(position);
            noteAdapter.notifyItemRemoved(position);
            deleteFile(note.getNote());
            onDeleted();
        } else {
            showMessage(R.string.error_while_deleting);
        }
    }

    /**
     * Matching on time, the same key the database uses, stops at the first hit, so each call
     * removes at most one row and notifies at the index it had.
     */
    private static void removeByTime(List<Note> list, RecyclerView.Adapter<?> adapter, String time) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTime().equals(time)) {
                list.remove(i);
                adapter.notifyItemRemoved(i);
                return;
            }
        }
    }

    private void deleteFile(String path) {
        // File.delete returns false rather than throwing when the file is missing or cannot be
        // removed.
        if (!new File(path).delete()) {
            showMessage(R.string.file_not_removed_from_storage);
        }
    }

    private void onDeleted() {
        // The sheet is hidden on every success, even while notes remain.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // For example, deleting the only note leaves noteList empty, so the empty views appear and
        // the list is hidden; imageNoteList is not checked.
        if (noteList.isEmpty()) {
            for (View view : emptyViews) {
                view.setVisibility(View.VISIBLE);
                if (view instanceof TextView) ((TextView) view).setText(R.string.no_notes);
            }
            // INVISIBLE keeps the list's layout space, unlike GONE.
            noteListView.setVisibility(View.INVISIBLE);
        }
    }

    private void showMessage(int id) {
        Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
    }
}
