package com.pririrex.notepad.activities;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pririrex.notepad.R;
import com.pririrex.notepad.adapters.ImageNoteAdapter;
import com.pririrex.notepad.adapters.NoteAdapter;
import com.pririrex.notepad.constant.Constant;
import com.pririrex.notepad.database.NoteDatabase;
import com.pririrex.notepad.databinding.ActivityMainBinding;
import com.pririrex.notepad.models.Note;
import com.pririrex.notepad.util.App;
import com.pririrex.notepad.util.AppSettings;
import com.pririrex.notepad.util.AsyncTask;
import com.pririrex.notepad.util.AudioPlayer;
import com.pririrex.notepad.util.AudioRecorder;
import com.pririrex.notepad.util.BetterActivityResult;
import com.pririrex.notepad.util.Delete;
import com.pririrex.notepad.util.LinearLayoutManagerWrapper;
import com.pririrex.notepad.util.Share;
import com.pririrex.notepad.widgets.Camera;
import com.pririrex.notepad.widgets.Notification;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own listener for both adapters' callbacks and for the bottom sheet rows, so those
 * callbacks share state through the fields below instead of passing it between them.
 */
public class MainActivity extends AppCompatActivity implements NoteAdapter.OnNoteClickEvent, View.OnClickListener,
        ImageNoteAdapter.OnImageNoteClickEvent {

    private ActivityMainBinding binding;

    /**
     * Image and text shown together when there is nothing to list; showEmptyMessage switches them
     * as a group.
     */
    private View[] mEmptyViews;

    private App app;
    private AppSettings appSettings;

    private NoteDatabase mNoteDatabase;
    /**
     * Every note of the current page in database order; positions reported by NoteAdapter index
     * into this list.
     */
    private List<Note> mNoteList;
    /**
     * Only notes with view type 1 (images from the camera or the paint screen). addNote puts the
     * same Note objects into both lists, so one note can sit at different positions in each.
     */
    private List<Note> mImageNoteList;

    private NoteAdapter mNoteAdapter;
    private ImageNoteAdapter mImageNoteAdapter;

    /**
     * True when the last long click came from the horizontal image list, which tells onClick
     * whether mLongClickedPosition indexes mImageNoteList or mNoteList.
     */
    private boolean fromImageNote;
    /**
     * Set at the end of onCreate so the onResume that follows it does not load the notes a second
     * time.
     */
    private boolean addNoteByOnCreate;
    private int mLongClickedPosition;
    /**
     * Whether the camera, paint and voice buttons are shown; the text watcher clears it as soon as
     * the text changes.
     */
    private boolean isResBtnVisible;

    private BottomSheetBehavior<LinearLayout> mBottomSheetBehavior;

    private AudioRecorder audioRecorder;
    private AudioPlayer audioPlayer;

    private boolean isTodoCaptureEnabled;
    /**
     * Mirrors the keyboard setting from AppSettings and is read again on every resume, so a change
     * made in SettingsActivity takes effect.
     */
    private boolean mShouldHideKeyboard;

    /**
     * Page whose notes are shown; -1 means all pages, which is also the value when nothing is
     * stored.
     */
    private int pageNumber;
    private Notification notification;

    /**
     * One launcher serves the edit, paint, camera and page screens; each launch passes its own
     * callback for the result.
     */
    protected final BetterActivityResult<Intent, ActivityResult> activityLauncher = BetterActivityResult.registerActivityForResult(this);

    /**
     * Starts on the all-pages view with keyboard hiding on; onCreate then replaces pageNumber with
     * the stored page.
     */
    public MainActivity() {
        pageNumber = -1;
        mShouldHideKeyboard = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appSettings = new AppSettings(this);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.homeToolbar);

        app = (App) getApplication();
        app.setBannerAd(binding.homeAdContainer);

        // initiate empty views array
        mEmptyViews = new View[]{binding.homeEmptyImage, binding.homeEmptyText};

        // initiate database
        mNoteDatabase = new NoteDatabase(this);

        // initiate bottom panel
        LinearLayout layoutBottomSheet = findViewById(R.id.bottom_sheet);
        mBottomSheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        // The sheet starts hidden and is only expanded by showBottomSheet after a long click.
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        findViewById(R.id.bs_header_layout).setOnClickListener(view ->
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN));

        mBottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // BottomSheetBehavior reports offsets from -1 (hidden) to 1 (expanded), so the
                // header arrow turns with the drag and reaches 180 degrees at full expansion.
                findViewById(R.id.bs_header_arrow).setRotation(slideOffset * 180);
            }
        });

        // Registered before any note is loaded, so the add button icon and the hint follow the
        // text box from the start.
        addNoteTextChangeListener();

        mNoteList = new ArrayList<>();
        mImageNoteList = new ArrayList<>();

        // restore the last selected page
        pageNumber = getPage(4000);
        // addNote filters by pageNumber, so the stored page must be read first; getPage applies
        // the toolbar subtitle 4000 ms later through its Handler.
        addNote();
        // onResume runs right after onCreate. On launch, onCreate loads once, onResume sees true
        // and skips its load, then resets the flag to false, so every later resume reloads.
        addNoteByOnCreate = true;
        getKeyboardState();
        onListScroll();

        // The channel is created here, but the notification is only shown by onPause while a
        // recording is running.
        notification = new Notification(this, Constant.NOTIFICATION_ID);
        notification.createNotificationChannel(getString(R.string.channel_name),
                getString(R.string.channel_description));
    }

    @Override
    protected void onResume() {
        super.onResume();
        app.setBannerAd(binding.homeAdContainer);
        getKeyboardState();
        // Read again because another screen may have changed the stored page; the subtitle update
        // is posted with no delay this time.
        pageNumber = getPage(0);
        if (!addNoteByOnCreate)
            addNote();
        addNoteByOnCreate = false;
        // Coming back to the foreground during a recording removes the notification posted in
        // onPause.
        if (AudioRecorder.isRecording()) {
            notification.cancelNotification();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A recording still running when this screen leaves the foreground is announced by a
        // notification that leads back to MainActivity.
        if (AudioRecorder.isRecording()) {
            notification.setNotification(R.drawable.ic_mic, getString(R.string.voice_note),
                    getString(R.string.voice_note_recording), MainActivity.class);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.home_menu, menu);

        MenuItem menuItem = menu.findItem(R.id.home_search);
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setQueryHint(getString(R.string.search_here));

        ImageView cancelIcon = searchView.findViewById(R.id.search_close_btn);
        EditText searchText = searchView.findViewById(R.id.search_src_text);
        // Clearing the text fires onQueryTextChange with an empty string, which hands an empty
        // query to the adapter filter.
        cancelIcon.setOnClickListener(view -> searchText.setText(""));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // showEmptyMessage then decides from the size of mNoteList, supplying the
                // no-records text in case that list is empty.
                mNoteAdapter.getFilter().filter(s);
                showEmptyMessage(getString(R.string.no_records_found));
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.home_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the current keyboard preference into mShouldHideKeyboard, which
     * onAddNoteButtonClicked reads after saving.
     */
    private void getKeyboardState() {
        mShouldHideKeyboard = appSettings.getKeyboardState();
    }

    /**
     * Rebuilds both lists from every database row and then recreates the adapters. A row is kept
     * when pageNumber is -1 or when its column 5 equals pageNumber, and a kept row with view type
     * 1 also goes into mImageNoteList. For example, with pageNumber 2, a row whose column 5 is 3
     * is skipped, while an image row on page 2 lands in both lists.
     */
    private void addNote() {
        new AsyncTask(this) {
            // Filled on the worker thread and handed over in onPostExecute, so the lists that the
            // adapters show change only on the main thread, and a reload starts from empty lists.
            private final List<Note> notes = new ArrayList<>();
            private final List<Note> imageNotes = new ArrayList<>();

            @Override
            public void doInBackground() {
                Cursor cursor = mNoteDatabase.getAllData();
                while (cursor.moveToNext()) {
                    // Columns 1 to 4 are passed in the order onAddNoteButtonClicked uses for a new
                    // note: text or path, time, indicator, view type; column 5, the page, is only
                    // compared for filtering.
                    Note note = new Note(
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getInt(3),
                            cursor.getInt(4)
                    );

                    if (pageNumber == -1) {
                        notes.add(note);
                        if (note.getViewType() == Constant.VIEW_TYPE_IMAGE)
                            imageNotes.add(note);
                    } else if (pageNumber == cursor.getInt(5)) {
                        notes.add(note);
                        if (note.getViewType() == Constant.VIEW_TYPE_IMAGE)
                            imageNotes.add(note);
                    }
                }
                cursor.close();
            }

            @Override
            public void onPostExecute() {
                mNoteList = notes;
                mImageNoteList = imageNotes;
                // Adapters are built only after the lists are filled, so every reload replaces the
                // previous adapters and layout managers.
                initLists();
                // Jumps without animation to the last, newest item.
                scrollListToEnd(false);
                // null keeps whatever empty text is already shown.
                showEmptyMessage(null);
            }
        }.execute();
    }

    /**
     * When mNoteList is empty, shows the empty views, sets their text to str unless str is null,
     * and hides the list. Otherwise it hides the empty views, clears the text and shows the list.
     * The list is made INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    private void showEmptyMessage(String str) {
        if (mNoteList.size() == 0) {
            for (View view : mEmptyViews) {
                view.setVisibility(View.VISIBLE);
            }
            if (str != null)
                binding.homeEmptyText.setText(str);
            binding.homeNoteList.setVisibility(View.INVISIBLE);
        } else {
            for (View view : mEmptyViews) {
                view.setVisibility(View.INVISIBLE);
            }
            binding.homeEmptyText.setText("");
            binding.homeNoteList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Later code changes mNoteList and mImageNoteList in place and then only notifies these
     * adapters, so the lists passed here are the ones they must display.
     */
    private void initLists() {
        mNoteAdapter = new NoteAdapter(mNoteList, this);
        binding.homeNoteList.setLayoutManager(new LinearLayoutManagerWrapper(this,
                LinearLayoutManager.VERTICAL, false));
        binding.homeNoteList.setAdapter(mNoteAdapter);

        mImageNoteAdapter = new ImageNoteAdapter(mImageNoteList, this);
        binding.homeImageList.setLayoutManager(new LinearLayoutManagerWrapper(this,
                LinearLayoutManager.HORIZONTAL, false));
        binding.homeImageList.setAdapter(mImageNoteAdapter);
    }

    /**
     * Keeps the input bar in step with the text box. Any change collapses the image strip and the
     * attachment buttons, and an empty box brings back the attachment and page buttons and turns
     * the add button into a tools toggle.
     */
    private void addNoteTextChangeListener() {
        ImageButton[] mResourceBtn = {binding.homeVoiceNoteBtn, binding.homePaintBtn,
                binding.homeAddImageBtn, binding.homeAttachmentBtn};

        binding.homeNoteText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter-clockwise rotation is played with the collapse, so the add button
                // ends in the same state showHideToolsContainer leaves when it closes the strip.
                if (binding.homeImageListContainer.getVisibility() == View.VISIBLE) {
                    binding.homeImageListContainer.setVisibility(View.GONE);
                    binding.homeAddBtn.startAnimation(getAnimation(R.anim.rotate_counter_clock_wise));
                }
                for (ImageButton btn : mResourceBtn) {
                    btn.setVisibility(View.GONE);
                }
                binding.homePagesBtn.setVisibility(View.GONE);
                // Reset so the next attachment click shows the buttons instead of trying to hide
                // them again.
                isResBtnVisible = false;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text in the box gives the add button the save icon. An empty box gives it the
                // expand icon, matching onAddNoteButtonClicked, which toggles the tools container
                // when the text is empty.
                if (editable.length() != 0) {
                    binding.homeAddBtn.setImageResource(R.drawable.ic_add);
                } else {
                    binding.homeAddBtn.setImageResource(R.drawable.ic_expand_less);
                    if (isTodoCaptureEnabled)
                        binding.homeNoteText.setHint(R.string.type_todo_here);
                    else
                        binding.homeNoteText.setHint(R.string.type_note_here);
                    // Set back to the add icon because onTextChanged hid the attachment buttons,
                    // which ends any close state.
                    binding.homeAttachmentBtn.setImageResource(R.drawable.ic_add);
                    binding.homeAttachmentBtn.setVisibility(View.VISIBLE);
                    binding.homePagesBtn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onNoteClicked(int position, View v) {
        // Only image notes (view type 1) open a detail screen; a click on any other type does
        // nothing here.
        if (mNoteList.get(position).getViewType() == Constant.VIEW_TYPE_IMAGE) {
            Intent intent = new Intent(this, ImageActivity.class);
            // The note's time serves as its identifier; the database calls in this class also look
            // notes up by time.
            intent.putExtra(Constant.INTENT_NAME_TIME, mNoteList.get(position).getTime());
            startActivity(intent);
        }
    }

    @Override
    public void onImageNoteClicked(int position, CircleImageView image) {
        Intent intent = new Intent(this, ImageActivity.class);
        intent.putExtra(Constant.INTENT_NAME_TIME, mImageNoteList.get(position).getTime());
        // The transition name ties the tapped thumbnail to the view of the same name in the screen
        // being started.
        Bundle b = ActivityOptions.makeSceneTransitionAnimation(this, image,
                "imageNoteView").toBundle();
        startActivity(intent, b);
    }

    @Override
    public void onTodoClicked(int position, boolean isChecked) {
        int indicator = isChecked ? Constant.INDICATOR_TYPE_ACTIVE : Constant.INDICATOR_TYPE_DEFAULT;
        if (!mNoteDatabase.updateIndicator(mNoteList.get(position).getTime(), indicator))
            showMessage(R.string.error_while_updating);
        else
            mNoteList.get(position).setIndicator(indicator);
    }

    @Override
    public void onVoiceNoteClicked(int position, ImageButton playPauseBtn,
                                   SeekBar voiceNoteProgressBar, TextView voiceNoteTimer) {
        // For voice notes, the note text holds the recording's file path.
        File file = new File(mNoteList.get(position).getNote());
        // A new player is created on every click and kept in audioPlayer, which
        // onRecordButtonClicked stops and which is handed to Delete.
        audioPlayer = new AudioPlayer(this, file, playPauseBtn, voiceNoteProgressBar,
                voiceNoteTimer);
        audioPlayer.start();
    }

    @Override
    public void onNoteLongClicked(int position) {
        // Records the list and position that onClick will act on once a sheet row is chosen.
        fromImageNote = false;
        mLongClickedPosition = position;
        showBottomSheet(position);
    }

    @Override
    public void onImageNoteLongClicked(int position) {
        fromImageNote = true;
        mLongClickedPosition = position;
        showBottomSheet(position);
    }

    /**
     * Prepares and expands the sheet for the note at position in the list selected by
     * fromImageNote. All five rows are first made visible again because an earlier call may have
     * hidden some, then the rows that do not apply to the view type are hidden.
     */
    private void showBottomSheet(int position) {
        int viewType, indicator;
        int[] ids = {R.id.bs_share_layout, R.id.bs_copy_layout, R.id.bs_favourite_layout
                , R.id.bs_edit_layout, R.id.bs_remove_layout};
        for (int id : ids) {
            LinearLayout layout = findViewById(id);
            layout.setOnClickListener(this);
            if (layout.getVisibility() == View.GONE)
                layout.setVisibility(View.VISIBLE);
        }

        if (fromImageNote) {
            viewType = mImageNoteList.get(position).getViewType();
            indicator = mImageNoteList.get(position).getIndicator();
        } else {
            viewType = mNoteList.get(position).getViewType();
            indicator = mNoteList.get(position).getIndicator();
        }

        if (viewType == Constant.VIEW_TYPE_TEXT || viewType == Constant.VIEW_TYPE_IMAGE) {
            ImageView favouriteIcon = findViewById(R.id.bs_favourite_icon);
            TextView favouriteText = findViewById(R.id.bs_favourite_text);
            switch (indicator) {
                case Constant.INDICATOR_TYPE_DEFAULT:
                    favouriteIcon.setImageResource(R.drawable.ic_favorite);
                    favouriteText.setText(R.string.favourite);
                    break;
                case Constant.INDICATOR_TYPE_ACTIVE:
                    favouriteIcon.setImageResource(R.drawable.ic_favorite_border);
                    favouriteText.setText(R.string.remove_favourite);
                    break;
            }
        }

        switch (viewType) {
            case Constant.VIEW_TYPE_TEXT:
                break;
            case Constant.VIEW_TYPE_IMAGE:
                findViewById(R.id.bs_copy_layout).setVisibility(View.GONE);
                findViewById(R.id.bs_edit_layout).setVisibility(View.GONE);
                break;
            case Constant.VIEW_TYPE_TODO:
                findViewById(R.id.bs_favourite_layout).setVisibility(View.GONE);
                break;
            case Constant.VIEW_TYPE_VOICE_NOTE:
                findViewById(R.id.bs_copy_layout).setVisibility(View.GONE);
                findViewById(R.id.bs_edit_layout).setVisibility(View.GONE);
                findViewById(R.id.bs_favourite_layout).setVisibility(View.GONE);
                break;
        }

        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Runs the chosen sheet action on the note from the last long click. Copy and edit are only
     * visible for view types 0 and 2, which never come from the image list, so those cases index
     * mNoteList directly.
     */
    @Override
    public void onClick(View view) {
        Note note;
        String time;
        switch (view.getId()) {
            case R.id.bs_copy_layout:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(
                        Context.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText("Note",
                        mNoteList.get(mLongClickedPosition).getNote());
                // The sheet is only closed when the clipboard service was available.
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(data);
                    showMessage(R.string.copied);
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                break;

            case R.id.bs_edit_layout:
                time = mNoteList.get(mLongClickedPosition).getTime();
                Intent intent = new Intent(this, EditActivity.class);
                intent.putExtra(Constant.INTENT_NAME_TIME, time);
                // The position goes out with the intent and comes back in the result, so the
                // callback can replace the right row without searching.
                intent.putExtra(Constant.INTENT_NAME_EDIT_POSITION, mLongClickedPosition);
                activityLauncher.launch(intent, result -> {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        int position = result.getData().getIntExtra(Constant.INTENT_NAME_EDIT_POSITION, 0);
                        String editedNoteTime = result.getData().getStringExtra(Constant.INTENT_NAME_TIME);
                        // The edited row is read again by its time; when no row matches, the list
                        // stays as it was.
                        Cursor cur = mNoteDatabase.getData(editedNoteTime);
                        if (cur.getCount() != 0) {
                            cur.moveToFirst();
                            Note editedNote = new Note(cur.getString(0), editedNoteTime, cur.getInt(2), cur.getInt(3));
                            // Replaced in place, and only that item is redrawn.
                            mNoteList.set(position, editedNote);
                            mNoteAdapter.notifyItemChanged(position);
                            binding.homeNoteList.smoothScrollToPosition(position);
                            showEmptyMessage(null);
                        }
                        cur.close();
                    }
                });
                // Hidden at once; the result callback runs later, when EditActivity returns.
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;

            case R.id.bs_favourite_layout:
                // Favouriting flips the indicator: 0 becomes 1 and 1 becomes 0.
                List<Note> list = fromImageNote ? mImageNoteList : mNoteList;
                int indicator = list.get(mLongClickedPosition).getIndicator() == Constant.INDICATOR_TYPE_DEFAULT
                        ? Constant.INDICATOR_TYPE_ACTIVE : Constant.INDICATOR_TYPE_DEFAULT;
                time = list.get(mLongClickedPosition).getTime();
                if (mNoteDatabase.updateIndicator(time, indicator)) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    // A new Note is built with the flipped indicator and the other fields copied,
                    // then put in place of the old one.
                    note = new Note();
                    note.setNote(list.get(mLongClickedPosition).getNote());
                    note.setTime(list.get(mLongClickedPosition).getTime());
                    note.setIndicator(indicator);
                    note.setViewType(list.get(mLongClickedPosition).getViewType());
                    // A non-image note picked from the main list appears only there, so one
                    // replacement is enough. An image note appears in both lists, at positions
                    // that may differ.
                    if (!fromImageNote && list.get(mLongClickedPosition).getViewType() != Constant.VIEW_TYPE_IMAGE) {
                        mNoteList.set(mLongClickedPosition, note);
                        mNoteAdapter.notifyItemChanged(mLongClickedPosition);
                    } else {
                        // find the note in both lists by its time
                        int a = 0, b = 0;
                        // Searches mNoteList for the note's time and, once it is found there,
                        // searches mImageNoteList for the same time; the labelled break leaves
                        // both loops at the first match. For example, an image that is item 7 of
                        // all notes and item 2 of the image notes gives a = 7 and b = 2.
                        outer:
                        for (int j = 0; j < mNoteList.size(); j++) {
                            if (mNoteList.get(j).getTime().equals(time)) {
                                a = j;
                                for (int k = 0; k < mImageNoteList.size(); k++) {
                                    if (mImageNoteList.get(k).getTime().equals(time)) {
                                        b = k;
                                        break outer;
                                    }
                                }
                            }
                        }
                        // Exceptions from the replacements and notifications are printed and
                        // otherwise ignored.
                        try {
                            mNoteList.set(a, note);
                            mNoteAdapter.notifyItemChanged(a);
                            mImageNoteList.set(b, note);
                            mImageNoteAdapter.notifyItemChanged(b);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else
                    showMessage(R.string.error_while_changing);
                break;

            case R.id.bs_remove_layout:
                // Delete receives the shared lists, adapters, database, sheet, empty views and
                // player and carries out the removal; this method only picks which kind of delete
                // to run.
                Delete delete = new Delete(this, mNoteList, mImageNoteList, mLongClickedPosition,
                        mNoteDatabase, mBottomSheetBehavior, mNoteAdapter, mImageNoteAdapter,
                        mEmptyViews, binding.homeNoteList, fromImageNote, audioPlayer);
                try {
                    if (fromImageNote || mNoteList.get(mLongClickedPosition).getViewType() == Constant.VIEW_TYPE_IMAGE) {
                        delete.deleteImageNote();
                    } else if (mNoteList.get(mLongClickedPosition).getViewType() == Constant.VIEW_TYPE_VOICE_NOTE) {
                        delete.deleteVoiceNote();
                    } else {
                        delete.deleteTextNote();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case R.id.bs_share_layout:
                Share share = new Share(this);
                // Uses the same type selection as removal: image and voice notes pass their stored
                // path, other notes their text.
                if (fromImageNote || mNoteList.get(mLongClickedPosition).getViewType() == Constant.VIEW_TYPE_IMAGE) {
                    List<Note> notesList = fromImageNote ? mImageNoteList : mNoteList;
                    share.shareImageFile(notesList.get(mLongClickedPosition).getNote());
                } else if (mNoteList.get(mLongClickedPosition).getViewType() == Constant.VIEW_TYPE_VOICE_NOTE) {
                    share.shareAudioFile(mNoteList.get(mLongClickedPosition).getNote());
                } else {
                    share.shareTextFile(mNoteList.get(mLongClickedPosition).getNote());
                }
                break;
        }
    }

    /**
     * Shows the scroll-down button with a fade while the list moves up and hides it while the list
     * moves down; a dy of 0 leaves it unchanged.
     */
    private void onListScroll() {
        binding.homeNoteList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    binding.homeScrollDownBtn.setVisibility(View.INVISIBLE);
                } else if (dy < 0) {
                    binding.homeScrollDownBtn.startAnimation(getAnimation(R.anim.fade_in));
                    binding.homeScrollDownBtn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private Animation getAnimation(int id) {
        return AnimationUtils.loadAnimation(getApplicationContext(), id);
    }

    /**
     * Sends the user to the launcher home screen without calling super, so Back never finishes
     * this activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void showMessage(int id) {
        Toast.makeText(this, getText(id), Toast.LENGTH_LONG).show();
    }

    public void onAddNoteButtonClicked(View view) {
        String noteText = binding.homeNoteText.getText().toString();
        Date date = new Date();
        String currentTime = Long.toString(date.getTime());
        if (!noteText.isEmpty()) {
            int viewType = isTodoCaptureEnabled ? Constant.VIEW_TYPE_TODO : Constant.VIEW_TYPE_TEXT;
            Note note = new Note(noteText, currentTime, Constant.INDICATOR_TYPE_DEFAULT, viewType, pageNumber);
            // The list only changes when the database insert succeeds, so the screen never shows
            // an unsaved note.
            if (mNoteDatabase.addData(note)) {
                if (mShouldHideKeyboard) {
                    try {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // getCurrentFocus can return null when no view has focus, so it is checked
                        // before asking for its window token.
                        if (inputManager != null && getCurrentFocus() != null) {
                            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Clearing the box fires the text watcher, which brings back the controls for an
                // empty box.
                binding.homeNoteText.setText("");
                Note addNote = new Note(noteText, currentTime, Constant.INDICATOR_TYPE_DEFAULT, viewType);
                mNoteList.add(addNote);
                // Appended at the end and announced with a single insert instead of reloading
                // every row.
                mNoteAdapter.notifyItemInserted(mNoteList.size() - 1);
                scrollListToEnd(true);
                showEmptyMessage(null);
            } else
                showMessage(R.string.save_failed);
        } else {
            showHideToolsContainer();
        }
    }

    /**
     * Scrolls to the last adapter item; with an empty adapter, listEnd is -1. Nothing happens
     * before addNote has attached an adapter.
     */
    private void scrollListToEnd(boolean smoothScroll) {
        if (binding.homeNoteList.getAdapter() != null) {
            int listEnd = binding.homeNoteList.getAdapter().getItemCount() - 1;
            if (smoothScroll) {
                binding.homeNoteList.smoothScrollToPosition(listEnd);
            } else {
                binding.homeNoteList.scrollToPosition(listEnd);
            }
        }
    }

    /**
     * Toggles the image strip with slide animations, turning the add button clockwise when the
     * strip opens and back when it closes.
     */
    private void showHideToolsContainer() {
        if (binding.homeImageListContainer.getVisibility() == View.VISIBLE) {
            binding.homeImageListContainer.setVisibility(View.GONE);
            binding.homeImageListContainer.startAnimation(getAnimation(R.anim.slide_out));
            binding.homeAddBtn.startAnimation(getAnimation(R.anim.rotate_counter_clock_wise));
        } else {
            binding.homeImageListContainer.setVisibility(View.VISIBLE);
            binding.homeImageListContainer.startAnimation(getAnimation(R.anim.slide_in));
            binding.homeAddBtn.startAnimation(getAnimation(R.anim.rotate_clock_wise));
        }
    }

    /**
     * PaintActivity receives the current page and returns the saved image path and time. No
     * database write happens here; the callback only appends the image note to both lists.
     */
    public void onPaintButtonClicked(View view) {
        Intent intent = new Intent(this, PaintActivity.class);
        intent.putExtra(Constant.INTENT_NAME_PAGE_ID, pageNumber);
        activityLauncher.launch(intent, result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                String paintImage = result.getData().getStringExtra(Constant.INTENT_NAME_NOTE);
                String time = result.getData().getStringExtra(Constant.INTENT_NAME_TIME);

                Note note = new Note(paintImage, time, Constant.INDICATOR_TYPE_DEFAULT, Constant.VIEW_TYPE_IMAGE);
                mNoteList.add(note);
                mImageNoteList.add(note);
                mNoteAdapter.notifyItemInserted(mNoteList.size() - 1);
                scrollListToEnd(true);
                mImageNoteAdapter.notifyItemInserted(mImageNoteList.size() - 1);
                showEmptyMessage(null);
            }
        });
    }

    public void onAddImagedButtonClicked(View view) {
        // Without camera permission, this click only requests it; capture starts on a later click
        // once permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    Constant.REQUEST_CAMERA_PERMISSION);
        } else {
            Camera camera = new Camera(this, activityLauncher);
            camera.captureImage(path -> {
                Date date = new Date();
                String currentTime = Long.toString(date.getTime());

                // The five-argument note carries the page for storage, while the four-argument
                // copy goes into both lists, as addNote builds them.
                Note note = new Note(path, currentTime, Constant.INDICATOR_TYPE_DEFAULT,
                        Constant.VIEW_TYPE_IMAGE, pageNumber);
                if (mNoteDatabase.addData(note)) {
                    Note noteImage = new Note(path, currentTime, Constant.INDICATOR_TYPE_DEFAULT, Constant.VIEW_TYPE_IMAGE);
                    mNoteList.add(noteImage);
                    mImageNoteList.add(noteImage);

                    try {
                        mNoteAdapter.notifyItemInserted(mNoteList.size() - 1);
                        mImageNoteAdapter.notifyItemInserted(mImageNoteList.size() - 1);
                        scrollListToEnd(true);
                        showEmptyMessage(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showMessage(R.string.save_failed);
                }
            });
        }
    }

    public void onTodoButtonClicked(View view) {
        // XOR with true flips the flag on each click.
        isTodoCaptureEnabled ^= true;
        if (isTodoCaptureEnabled) {
            binding.homeTodoBtn.setImageResource(R.drawable.ic_check_circle_accent);
            // While the attachment buttons are shown, the hint is left as
            // onAttachmentButtonClicked set it, so it only changes when they are hidden.
            if (!isResBtnVisible)
                binding.homeNoteText.setHint(R.string.type_todo_here);
        } else {
            binding.homeTodoBtn.setImageResource(R.drawable.ic_check_circle);
            if (!isResBtnVisible)
                binding.homeNoteText.setHint(R.string.type_note_here);
        }
    }

    /**
     * Shows or hides the camera, paint and voice buttons and swaps the attachment icon between add
     * and close. While the buttons are shown, the hint is cleared only in portrait; hiding them
     * brings back the hint for the current mode.
     */
    public void onAttachmentButtonClicked(View view) {
        ImageButton[] btnArr = {binding.homeAddImageBtn, binding.homePaintBtn, binding.homeVoiceNoteBtn};

        if (isResBtnVisible) {
            for (int i = 0; i < 3; i++) {
                btnArr[i].setVisibility(View.GONE);
            }
            binding.homeAttachmentBtn.setImageResource(R.drawable.ic_add);
            if (isTodoCaptureEnabled)
                binding.homeNoteText.setHint(R.string.type_todo_here);
            else
                binding.homeNoteText.setHint(R.string.type_note_here);
        } else {
            for (int i = 0; i < 3; i++) {
                btnArr[i].setVisibility(View.VISIBLE);
            }
            binding.homeAttachmentBtn.setImageResource(R.drawable.ic_close);
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                binding.homeNoteText.setHint("");
        }
        // Flipped last because the branch above acts on the old value.
        isResBtnVisible ^= true;
    }

    public void onRecordButtonClicked(View v) {
        // A second click while recording does nothing; recording only stops through
        // onStopRecordButtonClicked.
        if (!AudioRecorder.isRecording()) {
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED) {
                // Any voice note that is playing is stopped before recording starts.
                if (AudioPlayer.isPlaying()) {
                    audioPlayer.stopAudio();
                }
                audioRecorder = new AudioRecorder(this, binding.homeRecordTimer);
                audioRecorder.start();
                binding.homeRecordContainer.setVisibility(View.VISIBLE);
                binding.homeToolsContainer.setVisibility(View.INVISIBLE);
                binding.homeRecordIndicator.startAnimation(getAnimation(R.anim.blink));
            } else
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},
                        Constant.REQUEST_RECORD_AUDIO);
        }
    }

    /**
     * The stop callback stores the file path as a voice note (view type 3) on the current page and
     * appends it only to the main list, since voice notes never appear in the image strip. The
     * record panel is swapped back for the tools right after stop is called.
     */
    public void onStopRecordButtonClicked(View v) {
        if (AudioRecorder.isRecording()) {
            audioRecorder.stop(recordedPath -> {
                Date date = new Date();
                String currentTime = Long.toString(date.getTime());

                Note note = new Note(recordedPath, currentTime, Constant.INDICATOR_TYPE_DEFAULT,
                        Constant.VIEW_TYPE_VOICE_NOTE, pageNumber);
                if (mNoteDatabase.addData(note)) {
                    Note voiceNote = new Note(recordedPath, currentTime, Constant.INDICATOR_TYPE_DEFAULT,
                            Constant.VIEW_TYPE_VOICE_NOTE);
                    mNoteList.add(voiceNote);

                    mNoteAdapter.notifyItemInserted(mNoteList.size() - 1);
                    scrollListToEnd(true);
                    showEmptyMessage(null);
                } else {
                    showMessage(R.string.save_failed);
                }
            });
            binding.homeRecordContainer.setVisibility(View.INVISIBLE);
            binding.homeToolsContainer.setVisibility(View.VISIBLE);
        }
    }

    public void onScrollDownButtonClicked(View v) {
        scrollListToEnd(true);
    }

    /**
     * The PageActivity result sets the page id, defaulting to -1 for all pages, and the page name.
     * The subtitle is updated, notes are reloaded for that page and the choice is saved. The
     * result code is not checked, only that data came back.
     */
    public void onPageButtonClicked(View view) {
        Intent intent = new Intent(this, PageActivity.class);
        activityLauncher.launch(intent, result -> {
            if (result.getData() != null) {
                pageNumber = result.getData().getIntExtra(Constant.INTENT_NAME_PAGE_ID, -1);
                String pageName = result.getData().getStringExtra(Constant.INTENT_NAME_PAGE_NAME);
                binding.homeToolbar.setSubtitle(pageName);
                addNote();
                savePage(pageNumber, pageName);
            }
        });
    }

    /**
     * Writes the page id and name that getPage reads back; apply stores them without blocking the
     * caller.
     */
    private void savePage(int pageId, String pageName) {
        SharedPreferences sharedPreferences = getSharedPreferences(Constant.PAGE_PREFERENCE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(Constant.KEY_PAGE_NUMBER, pageId);
        editor.putString(Constant.KEY_PAGE_NAME, pageName);
        editor.apply();
    }

    /**
     * Returns the stored page id at once, or -1 when none is stored, and posts the toolbar
     * subtitle update on a new Handler after delayMillis. The subtitle falls back to the all-notes
     * text when no name is stored.
     */
    private int getPage(long delayMillis) {
        SharedPreferences sharedPreferences = getSharedPreferences(Constant.PAGE_PREFERENCE,
                Context.MODE_PRIVATE);
        new Handler().postDelayed(() -> {
            String pageName = sharedPreferences.getString(Constant.KEY_PAGE_NAME, getString(R.string.all_notes));
            binding.homeToolbar.setSubtitle(pageName);
        }, delayMillis);
        return sharedPreferences.getInt(Constant.KEY_PAGE_NUMBER, -1);
    }
}
