/*
 * Binds the paint_pad layout, whose only bound view is its ConstraintLayout root: inflate builds
 * the tree, and bind wraps that root without looking up any children.
 */
package com.pririrex.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pririrex.notepad.R;

public final class PaintPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PaintPadBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaintPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaintPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paint_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaintPadBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is what keeps a null rootView out of the @NonNull
    // field, since casting null alone would not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PaintPadBinding((ConstraintLayout) rootView);
  }
}
