/*
 * Binds the single_image layout. inflate builds the tree and passes its root to bind, which finds
 * a CircleImageView image and an ImageView indicator by id and keeps them with the
 * ConstraintLayout root. The image is checked before the indicator, so when both are absent the
 * error names image_note_image.
 */
package com.pririrex.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririrex.notepad.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SingleImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the library's CircleImageView, a subclass of ImageView, so its own setters are
   * reachable without a cast.
   */
  @NonNull
  public final CircleImageView imageNoteImage;

  @NonNull
  public final ImageView imageNoteIndicator;

  private SingleImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imageNoteImage, @NonNull ImageView imageNoteIndicator) {
    this.rootView = rootView;
    this.imageNoteImage = imageNoteImage;
    this.imageNoteIndicator = imageNoteIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent; otherwise the parent only supplies layout
   * params for the inflated root.
   */
  @NonNull
  public static SingleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleImageBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.image_note_image;
      CircleImageView imageNoteImage = ViewBindings.findChildViewById(rootView, id);
      if (imageNoteImage == null) {
        break missingId;
      }

      id = R.id.image_note_indicator;
      ImageView imageNoteIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageNoteIndicator == null) {
        break missingId;
      }

      // The root is cast last, after both lookups have succeeded.
      return new SingleImageBinding((ConstraintLayout) rootView, imageNoteImage, imageNoteIndicator);
    }
    // id still names the lookup that broke out, for example image_note_indicator when only the
    // indicator is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
