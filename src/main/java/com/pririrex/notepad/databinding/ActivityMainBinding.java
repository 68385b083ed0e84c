/*
 * Holds typed references to the views of the activity_main layout, whose root is a
 * CoordinatorLayout: the note and image lists, the note text input, the tool and recording
 * controls, the empty-state views, the toolbar and the buttons. inflate builds the layout and
 * passes the root to bind. bind looks up 23 required views by ID in a fixed order. It either
 * returns a binding whose final fields are all set once in the constructor, or throws a
 * NullPointerException naming the first absent view.
 */
package com.pririrex.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririrex.notepad.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; the 23 public view fields are all found beneath this view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout homeAdContainer;

  @NonNull
  public final FloatingActionButton homeAddBtn;

  @NonNull
  public final ImageButton homeAddImageBtn;

  @NonNull
  public final ImageButton homeAttachmentBtn;

  @NonNull
  public final ImageView homeEmptyImage;

  @NonNull
  public final TextView homeEmptyText;

  @NonNull
  public final RecyclerView homeImageList;

  @NonNull
  public final LinearLayout homeImageListContainer;

  @NonNull
  public final RecyclerView homeNoteList;

  @NonNull
  public final EditText homeNoteText;

  @NonNull
  public final LinearLayout homeNoteTextContainer;

  @NonNull
  public final TextView homePagesBtn;

  @NonNull
  public final ImageButton homePaintBtn;

  @NonNull
  public final ConstraintLayout homeRecordContainer;

  @NonNull
  public final ImageView homeRecordIndicator;

  @NonNull
  public final Chronometer homeRecordTimer;

  @NonNull
  public final FloatingActionButton homeScrollDownBtn;

  @NonNull
  public final TextView homeStopRecordBtn;

  @NonNull
  public final ImageButton homeTodoBtn;

  @NonNull
  public final Toolbar homeToolbar;

  @NonNull
  public final ConstraintLayout homeToolsContainer;

  @NonNull
  public final ImageButton homeVoiceNoteBtn;

  /**
   * Arguments are positional and several share a type (five ImageButtons, three
   * ConstraintLayouts). Swapping two same-typed arguments still compiles but binds the wrong view,
   * so this order must match the call in bind.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout homeAdContainer,
      @NonNull FloatingActionButton homeAddBtn, @NonNull ImageButton homeAddImageBtn,
      @NonNull ImageButton homeAttachmentBtn, @NonNull ImageView homeEmptyImage,
      @NonNull TextView homeEmptyText, @NonNull RecyclerView homeImageList,
      @NonNull LinearLayout homeImageListContainer, @NonNull RecyclerView homeNoteList,
      @NonNull EditText homeNoteText, @NonNull LinearLayout homeNoteTextContainer,
      @NonNull TextView homePagesBtn, @NonNull ImageButton homePaintBtn,
      @NonNull ConstraintLayout homeRecordContainer, @NonNull ImageView homeRecordIndicator,
      @NonNull Chronometer homeRecordTimer, @NonNull FloatingActionButton homeScrollDownBtn,
      @NonNull TextView homeStopRecordBtn, @NonNull ImageButton homeTodoBtn,
      @NonNull Toolbar homeToolbar, @NonNull ConstraintLayout homeToolsContainer,
      @NonNull ImageButton homeVoiceNoteBtn) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.homeAdContainer = homeAdContainer;
    this.homeAddBtn = homeAddBtn;
    this.homeAddImageBtn = homeAddImageBtn;
    this.homeAttachmentBtn = homeAttachmentBtn;
    this.homeEmptyImage = homeEmptyImage;
    this.homeEmptyText = homeEmptyText;
    this.homeImageList = homeImageList;
    this.homeImageListContainer = homeImageListContainer;
    this.homeNoteList = homeNoteList;
    this.homeNoteText = homeNoteText;
    this.homeNoteTextContainer = homeNoteTextContainer;
    this.homePagesBtn = homePagesBtn;
    this.homePaintBtn = homePaintBtn;
    this.homeRecordContainer = homeRecordContainer;
    this.homeRecordIndicator = homeRecordIndicator;
    this.homeRecordTimer = homeRecordTimer;
    this.homeScrollDownBtn = homeScrollDownBtn;
    this.homeStopRecordBtn = homeStopRecordBtn;
    this.homeTodoBtn = homeTodoBtn;
    this.homeToolbar = homeToolbar;
    this.homeToolsContainer = homeToolsContainer;
    this.homeVoiceNoteBtn = homeVoiceNoteBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. It is added by addView only when attachToParent
    // is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, after a break, it holds the ID of the view that was
    // not found.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so with several absent views only
      // the earliest in this order is reported.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.home_ad_container;
      LinearLayout homeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeAdContainer == null) {
        break missingId;
      }

      id = R.id.home_add_btn;
      FloatingActionButton homeAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeAddBtn == null) {
        break missingId;
      }

      id = R.id.home_add_image_btn;
      ImageButton homeAddImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeAddImageBtn == null) {
        break missingId;
      }

      id = R.id.home_attachment_btn;
      ImageButton homeAttachmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeAttachmentBtn == null) {
        break missingId;
      }

      id = R.id.home_empty_image;
      ImageView homeEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (homeEmptyImage == null) {
        break missingId;
      }

      id = R.id.home_empty_text;
      TextView homeEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (homeEmptyText == null) {
        break missingId;
      }

      // The list is checked before its container home_image_list_container, so if both are absent
      // the error names the list.
      id = R.id.home_image_list;
      RecyclerView homeImageList = ViewBindings.findChildViewById(rootView, id);
      if (homeImageList == null) {
        break missingId;
      }

      id = R.id.home_image_list_container;
      LinearLayout homeImageListContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeImageListContainer == null) {
        break missingId;
      }

      id = R.id.home_note_list;
      RecyclerView homeNoteList = ViewBindings.findChildViewById(rootView, id);
      if (homeNoteList == null) {
        break missingId;
      }

      // Must be an EditText. If the layout put another view type under this ID, the assignment
      // would throw ClassCastException instead of the missing-view error.
      id = R.id.home_note_text;
      EditText homeNoteText = ViewBindings.findChildViewById(rootView, id);
      if (homeNoteText == null) {
        break missingId;
      }

      id = R.id.home_note_text_container;
      LinearLayout homeNoteTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeNoteTextContainer == null) {
        break missingId;
      }

      id = R.id.home_pages_btn;
      TextView homePagesBtn = ViewBindings.findChildViewById(rootView, id);
      if (homePagesBtn == null) {
        break missingId;
      }

      id = R.id.home_paint_btn;
      ImageButton homePaintBtn = ViewBindings.findChildViewById(rootView, id);
      if (homePaintBtn == null) {
        break missingId;
      }

      id = R.id.home_record_container;
      ConstraintLayout homeRecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeRecordContainer == null) {
        break missingId;
      }

      id = R.id.home_record_indicator;
      ImageView homeRecordIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeRecordIndicator == null) {
        break missingId;
      }

      // Worked case: if everything above is present but home_record_timer is absent, the block
      // breaks here with id still equal to R.id.home_record_timer, and the error names that view.
      id = R.id.home_record_timer;
      Chronometer homeRecordTimer = ViewBindings.findChildViewById(rootView, id);
      if (homeRecordTimer == null) {
        break missingId;
      }

      id = R.id.home_scroll_down_btn;
      FloatingActionButton homeScrollDownBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeScrollDownBtn == null) {
        break missingId;
      }

      id = R.id.home_stop_record_btn;
      TextView homeStopRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeStopRecordBtn == null) {
        break missingId;
      }

      id = R.id.home_todo_btn;
      ImageButton homeTodoBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeTodoBtn == null) {
        break missingId;
      }

      id = R.id.home_toolbar;
      Toolbar homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }

      id = R.id.home_tools_container;
      ConstraintLayout homeToolsContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeToolsContainer == null) {
        break missingId;
      }

      // Last required view; passing this check means all 23 lookups succeeded.
      id = R.id.home_voice_note_btn;
      ImageButton homeVoiceNoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeVoiceNoteBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a CoordinatorLayout; another root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityMainBinding((CoordinatorLayout) rootView, constraintLayout, homeAdContainer,
          homeAddBtn, homeAddImageBtn, homeAttachmentBtn, homeEmptyImage, homeEmptyText, homeImageList,
          homeImageListContainer, homeNoteList, homeNoteText, homeNoteTextContainer, homePagesBtn,
          homePaintBtn, homeRecordContainer, homeRecordIndicator, homeRecordTimer, homeScrollDownBtn,
          homeStopRecordBtn, homeTodoBtn, homeToolbar, homeToolsContainer, homeVoiceNoteBtn);
    }
    // getResourceName gives the package:type/name form, so the message reads like Missing required
    // view with ID: com.pririrex.notepad:id/home_record_timer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
