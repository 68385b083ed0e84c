/*
 * Holds typed references to the views of the activity_edit layout. inflate builds the layout and
 * hands its root to bind, and bind can also be called on a root the caller already has. bind looks
 * up six required views by ID and either returns a binding with every field set once, or throws a
 * NullPointerException naming the first view it could not find.
 */
package com.pririrex.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririrex.notepad.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout editAdContainer;

  @NonNull
  public final FloatingActionButton editDoneBtn;

  @NonNull
  public final ScrollView editNoteContainer;

  @NonNull
  public final EditText editText;

  @NonNull
  public final Toolbar editToolbar;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private ActivityEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout editAdContainer,
      @NonNull FloatingActionButton editDoneBtn, @NonNull ScrollView editNoteContainer,
      @NonNull EditText editText, @NonNull Toolbar editToolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.editAdContainer = editAdContainer;
    this.editDoneBtn = editDoneBtn;
    this.editNoteContainer = editNoteContainer;
    this.editText = editText;
    this.editToolbar = editToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; the caller must place getRoot on screen
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root, so the parent only supplies layout params; when
    // attachToParent is true, the root is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that was not found.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so when several views are absent
      // only the earliest one is reported.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.edit_ad_container;
      LinearLayout editAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (editAdContainer == null) {
        break missingId;
      }

      id = R.id.edit_done_btn;
      FloatingActionButton editDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (editDoneBtn == null) {
        break missingId;
      }

      id = R.id.edit_note_container;
      ScrollView editNoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (editNoteContainer == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.edit_toolbar;
      Toolbar editToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editToolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityEditBinding((ConstraintLayout) rootView, appBarLayout, editAdContainer,
          editDoneBtn, editNoteContainer, editText, editToolbar);
    }
    // Reached only through a break; getResourceName gives the package:type/name form, such as
    // com.pririrex.notepad:id/edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
