/*
 * Binds the single_image_note layout to typed references: inflate builds the view tree from that
 * layout, bind looks up the image, its card container, a time label and a dot image by id, and the
 * instance exposes them as final fields. Both inflate overloads end in bind, so a missing child
 * fails the same way whichever entry point is used.
 */
package com.pririrex.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririrex.notepad.R;

public final class SingleImageNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final CardView imgContainer;

  @NonNull
  public final TextView imgTime;

  @NonNull
  public final ImageView imgTitleDot;

  private SingleImageNoteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull CardView imgContainer, @NonNull TextView imgTime, @NonNull ImageView imgTitleDot) {
    this.rootView = rootView;
    this.img = img;
    this.imgContainer = imgContainer;
    this.imgTime = imgTime;
    this.imgTitleDot = imgTitleDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleImageNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleImageNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching while the parent still supplies layout
    // parameters; attaching happens below only when asked, and a true flag with a null parent
    // throws on addView.
    View root = inflater.inflate(R.layout.single_image_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleImageNoteBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_container;
      CardView imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.img_time;
      TextView imgTime = ViewBindings.findChildViewById(rootView, id);
      if (imgTime == null) {
        break missingId;
      }

      id = R.id.img_title_dot;
      ImageView imgTitleDot = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleDot == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new SingleImageNoteBinding((ConstraintLayout) rootView, img, imgContainer, imgTime,
          imgTitleDot);
    }
    // Only the last id tried is named, so a missing img_time yields a message ending in
    // id/img_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
