/*
 * Wraps the single_text_note layout so code can reach its linear container, text and time labels,
 * and dot image without its own findViewById calls. inflate turns the layout resource into views
 * and hands the root to bind, which checks that all four children exist before building the
 * instance; bind can also be called directly on a view inflated elsewhere.
 */
package com.pririrex.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririrex.notepad.R;

public final class SingleTextNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout noteContainer;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView noteTime;

  @NonNull
  public final ImageView noteTitleDot;

  private SingleTextNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout noteContainer, @NonNull TextView noteText, @NonNull TextView noteTime,
      @NonNull ImageView noteTitleDot) {
    this.rootView = rootView;
    this.noteContainer = noteContainer;
    this.noteText = noteText;
    this.noteTime = noteTime;
    this.noteTitleDot = noteTitleDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view object on each call, the top of the tree that bind searched for
    // the four fields.
    return rootView;
  }

  @NonNull
  public static SingleTextNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_text_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation means a layout lacking any required id fails here, before the
    // caller gets an object.
    return bind(root);
  }

  @NonNull
  public static SingleTextNoteBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.note_container;
      // The generic lookup returns the type the variable asks for, so a view with this id but
      // another class fails with ClassCastException rather than the missing-view error.
      LinearLayout noteContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteContainer == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.note_time;
      TextView noteTime = ViewBindings.findChildViewById(rootView, id);
      if (noteTime == null) {
        break missingId;
      }

      id = R.id.note_title_dot;
      ImageView noteTitleDot = ViewBindings.findChildViewById(rootView, id);
      if (noteTitleDot == null) {
        break missingId;
      }

      return new SingleTextNoteBinding((ConstraintLayout) rootView, noteContainer, noteText,
          noteTime, noteTitleDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
