/*
 * Holds typed references to the views of the activity_image layout: the root and the one
 * ZoomableImageView found under it. inflate builds the layout and passes its root to bind, which
 * throws a NullPointerException naming image_view if that view is absent.
 */
package com.pririrex.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririrex.notepad.R;
import com.pririrex.notepad.widgets.ZoomableImageView;

public final class ActivityImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of looking
   * it up.
   */
  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final ZoomableImageView imageView;

  private ActivityImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imageContainer, @NonNull ZoomableImageView imageView) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed because the container is the root, so a wrong root type fails here
      // with ClassCastException before image_view is searched.
      ConstraintLayout imageContainer = (ConstraintLayout) rootView;

      id = R.id.image_view;
      ZoomableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ActivityImageBinding((ConstraintLayout) rootView, imageContainer, imageView);
    }
    // Only the image_view check can break out of the block, so id always holds R.id.image_view at
    // this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
