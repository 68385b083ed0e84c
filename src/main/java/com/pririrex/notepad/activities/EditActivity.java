/*
 * Shows one stored note for editing and writes the changed text back. The note is looked up by the
 * time string passed in the launching intent. Its text, time and indicator are read in getData
 * before the editor is filled. Saving updates that same row, keeping its time and indicator, then
 * returns the list position and time to the caller and closes.
 */
package com.pririrex.notepad.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pririrex.notepad.R;
import com.pririrex.notepad.constant.Constant;
import com.pririrex.notepad.database.NoteDatabase;
import com.pririrex.notepad.databinding.ActivityEditBinding;
import com.pririrex.notepad.util.App;

public class EditActivity extends AppCompatActivity {

    private String mNote, mTime;
    private int mIndicator, editPosition;
    private NoteDatabase mNoteDatabase;
    private ActivityEditBinding binding;
    private App app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        app = (App) getApplication();
        app.setBannerAd(binding.editAdContainer);

        // Back on the toolbar starts a fresh MainActivity and finishes, so leaving this way sets
        // no result for the caller.
        binding.editToolbar.setNavigationOnClickListener(v -> {
            startActivity(new Intent(EditActivity.this, MainActivity.class));
            finish();
        });
        // The database object must exist before getData runs, because getData queries it straight
        // away.
        mNoteDatabase = new NoteDatabase(this);
        getData();
        binding.editText.setText(mNote);
    }

    @Override
    protected void onResume() {
        app.setBannerAd(binding.editAdContainer);
        super.onResume();
    }

    private void getData() {
        mTime = getIntent().getStringExtra(Constant.INTENT_NAME_TIME);
        // When the launching intent has no position extra, the position defaults to 0.
        editPosition = getIntent().getIntExtra(Constant.INTENT_NAME_EDIT_POSITION, 0);
        Cursor data = mNoteDatabase.getData(mTime);

        // If no row matches the time, mNote stays null so the editor opens empty, and mIndicator
        // keeps its default of 0.
        if (data.getCount() != 0) {
            data.moveToFirst();
            mNote = data.getString(0);
            // The time is overwritten with the stored value, and that value is the key updateData
            // later uses to find the row.
            mTime = data.getString(1);
            mIndicator = data.getInt(2);
        }
        data.close();
        mNoteDatabase.close();
    }

    public void onEditButtonClicked(View view) {
        // Blank text is ignored: nothing is saved, no message appears and the activity stays open.
        if (!binding.editText.getText().toString().equals("")) {
            mNote = binding.editText.getText().toString();
            // The indicator and time go back unchanged, so only the note text of the matched row
            // changes.
            if (mNoteDatabase.updateData(mNote, mTime, mIndicator)) {
                Toast.makeText(this, R.string.saved, Toast.LENGTH_SHORT).show();
                Intent returnIntent = new Intent();
                // The position passed in on launch is echoed back with the time, so the caller can
                // refresh the item it showed.
                returnIntent.putExtra(Constant.INTENT_NAME_EDIT_POSITION, editPosition);
                returnIntent.putExtra(Constant.INTENT_NAME_TIME, mTime);
                setResult(RESULT_OK, returnIntent);
                finish();
            } else {
                Toast.makeText(this, R.string.error_while_updating, Toast.LENGTH_LONG).show();
            }
        }
    }
}
