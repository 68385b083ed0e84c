/*
 * Lists note pages and lets the user pick, add, rename or delete one. Position 0 is always a
 * built-in "All notes" entry, and the remaining rows are loaded from PageDatabase in cursor order.
 * Picking an entry returns its id and name as the activity result, with -1 standing for all notes.
 * A long click opens the bottom sheet, and the row position is stored in longClickedPosition for
 * the edit and remove dialogs that follow. The currently selected page is kept in shared
 * preferences. Renaming or deleting that page updates the stored entry, and deleting a page also
 * removes its notes on a background thread.
 */
package com.pririrex.notepad.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pririrex.notepad.R;
import com.pririrex.notepad.adapters.PageAdapter;
import com.pririrex.notepad.constant.Constant;
import com.pririrex.notepad.database.NoteDatabase;
import com.pririrex.notepad.database.PageDatabase;
import com.pririrex.notepad.databinding.ActivityPageBinding;
import com.pririrex.notepad.models.Page;
import com.pririrex.notepad.util.App;
import com.pririrex.notepad.util.LinearLayoutManagerWrapper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PageActivity extends AppCompatActivity implements PageAdapter.OnPageClickEvent, View.OnClickListener {

    private BottomSheetBehavior<LinearLayout> bottomSheetBehavior;
    private List<Page> pageList;
    private PageAdapter pageAdapter;
    private PageDatabase pageDatabase;
    /**
     * Holds the row picked by the last long click. Both dialog callbacks read it when their button
     * is pressed, not when the sheet opens.
     */
    private int longClickedPosition;
    private ActivityPageBinding binding;
    private App app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.pageToolbar);
        binding.pageToolbar.setNavigationOnClickListener(view -> {
            startActivity(new Intent(PageActivity.this, MainActivity.class));
            finish();
        });

        app = (App) getApplication();
        app.setBannerAd(binding.pageAdContainer);

        pageDatabase = new PageDatabase(this);
        // The bottom sheet starts hidden and appears only after a long click on a created page.
        setupBottomSheet();
        pageList = new ArrayList<>();
        // The list must be filled before the adapter is built, so the first layout already shows
        // every page.
        addPage();
        pageAdapter = new PageAdapter(pageList, this);
        binding.pageList.setLayoutManager(new LinearLayoutManagerWrapper(this));
        binding.pageList.setAdapter(pageAdapter);
    }

    @Override
    protected void onResume() {
        app.setBannerAd(binding.pageAdContainer);
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.page_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.page_FAQ) {
            Uri uri = Uri.parse(Constant.FAQ_URI);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupBottomSheet() {
        LinearLayout bottomSheet = findViewById(R.id.bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // Tapping the sheet header hides the sheet, like dismissing it.
        findViewById(R.id.bs_header_layout).setOnClickListener(view -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN));
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                View arrow = findViewById(R.id.bs_header_arrow);
                // Material reports slideOffset from -1 when hidden through 0 when collapsed to 1
                // when expanded. The arrow therefore points the opposite way (180 degrees) when
                // the sheet is fully open and sits at 0 when collapsed.
                arrow.setRotation(slideOffset * 180);
            }
        });
    }


    private void addPage() {
        // Row 0 is a synthetic "All notes" entry of the default page type that has no database row.
        pageList.add(new Page(getString(R.string.all_notes), "", Constant.VIEW_TYPE_DEFAULT_PAGE));

        Cursor data = pageDatabase.getAllData();
        if (data.getCount() != 0) {
            while (data.moveToNext()) {
                // Columns are read as id, name, time and view type, in the same order as the Page
                // constructor that takes an id.
                Page page = new Page(data.getInt(0), data.getString(1), data.getString(2), data.getInt(3));
                pageList.add(page);
            }
        }
        data.close();
    }

    public void onAddPageButtonClicked(View view) {

        String name = binding.pageText.getText().toString();
        if (!name.isEmpty()) {
            // The current time in milliseconds becomes the page's time string. The code uses it to
            // find the new row again.
            String time = Long.toString(new Date().getTime());
            Page page = new Page(name, time, Constant.VIEW_TYPE_CREATED_PAGE);

            if (pageDatabase.insertData(page)) {
                // The row is queried again by its time only to learn the id the database assigned.
                // The in-memory Page is then rebuilt with that id, so later rename and delete
                // calls address the right row.
                Cursor cursor = pageDatabase.getData(time);
                if (cursor.getCount() != 0) {
                    cursor.moveToFirst();

                    page = new Page(cursor.getInt(0), name, time, Constant.VIEW_TYPE_CREATED_PAGE);
                    pageList.add(page);
                    pageAdapter.notifyItemInserted(pageList.size() - 1);
                    binding.pageList.smoothScrollToPosition(pageList.size());

                    // The input is cleared only after the page is stored and shown. On failure the
                    // typed name stays for another try.
                    binding.pageText.setText("");
                }
                cursor.close();
            } else {
                showMessage(R.string.save_failed);
            }
        }
    }

    @Override
    public void onPageClicked(int position) {
        Page page = pageList.get(position);
        int id;
        // Position 0 is the built-in entry, which was created without an id, so -1 is returned for
        // it, the same value getPageNumber uses for all notes.
        if (position == 0) {
            id = -1;
        } else {
            id = page.getID();
        }

        Intent returnIntent = new Intent();
        returnIntent.putExtra(Constant.INTENT_NAME_PAGE_ID, id);
        returnIntent.putExtra(Constant.INTENT_NAME_PAGE_NAME, page.getName());
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onCreatedPageLongClicked(int position) {
        // Only the edit and remove rows stay usable for pages. The share, copy and favourite rows
        // of the shared sheet layout are hidden.
        findViewById(R.id.bs_share_layout).setVisibility(View.GONE);
        findViewById(R.id.bs_copy_layout).setVisibility(View.GONE);
        findViewById(R.id.bs_favourite_layout).setVisibility(View.GONE);
        findViewById(R.id.bs_remove_layout).setOnClickListener(this);
        findViewById(R.id.bs_edit_layout).setOnClickListener(this);
        ((TextView) findViewById(R.id.bs_title)).setText(R.string.manage_page);
        // The position is stored right after the sheet opens, before any button in it can be
        // pressed.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        longClickedPosition = position;
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.bs_edit_layout:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                Page currentPage = pageList.get(longClickedPosition);
                EditText editText = new EditText(this);
                editText.setText(currentPage.getName());

                MaterialAlertDialogBuilder editDialog = new MaterialAlertDialogBuilder(this);
                editDialog.setTitle(R.string.edit);
                editDialog.setIcon(R.drawable.ic_edit);
                editDialog.setView(editText);

                // An empty name closes the dialog without any change. Otherwise a Page with the
                // same id, time and view type but the new name replaces the database row first,
                // and then the list entry.
                editDialog.setPositiveButton(R.string.done, (dialogInterface, i) -> {
                    String name = editText.getText().toString();
                    if (!name.isEmpty()) {
                        Page page = new Page(currentPage.getID(), name, currentPage.getTime(), currentPage.getViewType());
                        if (pageDatabase.updateData(page)) {
                            pageList.set(longClickedPosition, page);
                            pageAdapter.notifyItemChanged(longClickedPosition);
                            binding.pageList.smoothScrollToPosition(longClickedPosition);
                            // If the renamed page is the one saved as current, the stored name is
                            // rewritten under the same id so the preference does not keep the old
                            // name.
                            if (getPageNumber() == currentPage.getID()) {
                                savePageChange(currentPage.getID(), name);
                            }

                        } else {
                            showMessage(R.string.error_while_updating);
                        }
                    }
                });

                editDialog.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel());
                editDialog.show();
                break;

            case R.id.bs_remove_layout:
                Page page = pageList.get(longClickedPosition);
                MaterialAlertDialogBuilder deleteDialog = new MaterialAlertDialogBuilder(this);
                deleteDialog.setTitle(R.string.delete_page);
                deleteDialog.setIcon(R.drawable.ic_delete_primary);
                // The prompt is built by joining the page name between fixed string resources.
                String message = getString(R.string.do_you_want_to_delete) + page.getName() +
                        getString(R.string.page_and_its_notes) + getString(R.string.now);
                deleteDialog.setMessage(message);
                deleteDialog.setPositiveButton(R.string.yes, (dialog, which) -> {
                    // The id is read from the list before the entry is removed, because it is
                    // needed both for the note cleanup and for the preference check.
                    int deletedPageID = pageList.get(longClickedPosition).getID();
                    if (pageDatabase.deleteData(deletedPageID)) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                        pageList.remove(longClickedPosition);
                        pageAdapter.notifyItemRemoved(longClickedPosition);

                        // Notes are only removed once the page row itself has been deleted. If
                        // deleting the page fails, its notes stay untouched.
                        deleteNotes(deletedPageID);

                        // When the deleted page was the current one, the selection falls back to
                        // -1 and the "All notes" name, so no removed id stays stored.
                        if (getPageNumber() == deletedPageID) {
                            savePageChange(-1, getString(R.string.all_notes));
                        }
                    } else {
                        showMessage(R.string.error_while_deleting);
                    }
                });
                deleteDialog.setNegativeButton(R.string.no, (dialog, which) -> dialog.cancel());
                deleteDialog.show();
                break;
        }
    }

    private void showMessage(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Goes through every note and deletes those whose page id matches; for image and voice notes
     * the stored path is a file, which is deleted from storage as well.
     */
    private void deleteNotes(int deletedPageID) {

        // The scan runs on a new thread with the application context, so it does not hold this
        // activity and can finish after it closes.
        new Thread(() -> {
            String time, path;
            int viewType, pageID;
            NoteDatabase mNoteDatabase = new NoteDatabase(getApplicationContext());
            Cursor cursor = mNoteDatabase.getAllData();
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    // Note columns read here: path at 1, time at 2, view type at 4, page id at 5.
                    path = cursor.getString(1);
                    time = cursor.getString(2);
                    viewType = cursor.getInt(4);
                    pageID = cursor.getInt(5);

                    if (pageID == deletedPageID) {
                        // Notes are deleted by their time string. A file is removed only when the
                        // database delete returned true, so a row that failed to go keeps its
                        // file.
                        boolean isDeleted = mNoteDatabase.deleteData(time);
                        if (isDeleted && (viewType == Constant.VIEW_TYPE_IMAGE || viewType == Constant.VIEW_TYPE_VOICE_NOTE)) {
                            File file = new File(path);
                            boolean fileDeleted = file.delete();
                            if (!fileDeleted) {
                                // Each file that could not be deleted raises its own message,
                                // posted through runOnUiThread because this loop runs off the main
                                // thread.
                                runOnUiThread(() -> showMessage(R.string.file_not_removed_from_storage));
                            }
                        }
                    }
                }
            }
            cursor.close();
            mNoteDatabase.close();
        }).start();
    }

    private int getPageNumber() {
        SharedPreferences preferences = getSharedPreferences(Constant.PAGE_PREFERENCE, MODE_PRIVATE);
        // Returns -1 when nothing has been saved yet, which matches the id used for all notes.
        return preferences.getInt(Constant.KEY_PAGE_NUMBER, -1);
    }

    private void savePageChange(int pageNumber, String pageName) {
        SharedPreferences.Editor editor = getSharedPreferences(Constant.PAGE_PREFERENCE, MODE_PRIVATE).edit();
        editor.putInt(Constant.KEY_PAGE_NUMBER, pageNumber);
        editor.putString(Constant.KEY_PAGE_NAME, pageName);
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }
}
