/*
 * Holds typed references into the single_todo layout: a check box, its linear container, and text
 * and time labels. A caller either inflates the layout through one of the two inflate methods or
 * passes an already inflated root to bind; in both cases bind resolves the four ids in order and
 * returns a holder with final fields, or throws.
 */
package com.pririrex.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririrex.notepad.R;

public final class SingleTodoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CheckBox, so callers can read and set its checked state without casting.
   */
  @NonNull
  public final CheckBox todoCheckBtn;

  @NonNull
  public final LinearLayout todoContainer;

  @NonNull
  public final TextView todoText;

  @NonNull
  public final TextView todoTime;

  private SingleTodoBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox todoCheckBtn,
      @NonNull LinearLayout todoContainer, @NonNull TextView todoText, @NonNull TextView todoTime) {
    this.rootView = rootView;
    this.todoCheckBtn = todoCheckBtn;
    this.todoContainer = todoContainer;
    this.todoText = todoText;
    this.todoTime = todoTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_todo, parent, false);
    if (attachToParent) {
      // Added at the end of the parent's children, since addView without an index appends.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTodoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.todo_check_btn;
      CheckBox todoCheckBtn = ViewBindings.findChildViewById(rootView, id);
      if (todoCheckBtn == null) {
        break missingId;
      }

      id = R.id.todo_container;
      LinearLayout todoContainer = ViewBindings.findChildViewById(rootView, id);
      if (todoContainer == null) {
        break missingId;
      }

      id = R.id.todo_text;
      TextView todoText = ViewBindings.findChildViewById(rootView, id);
      if (todoText == null) {
        break missingId;
      }

      id = R.id.todo_time;
      TextView todoTime = ViewBindings.findChildViewById(rootView, id);
      if (todoTime == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the root itself is cast, so the layout's
      // top element must be a ConstraintLayout.
      return new SingleTodoBinding((ConstraintLayout) rootView, todoCheckBtn, todoContainer,
          todoText, todoTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
