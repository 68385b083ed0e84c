/*
 * Gives typed access to the single_page layout: an indicator image, a separator line image, and
 * name and number labels. The one-argument inflate delegates with no parent, the three-argument
 * form inflates and optionally attaches, and bind resolves each child by id before the private
 * constructor stores them, so every public field is non-null once an instance exists.
 */
package com.pririrex.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririrex.notepad.R;

public final class SinglePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pageIndicator;

  @NonNull
  public final ImageView pageLineSeparator;

  @NonNull
  public final TextView pageName;

  @NonNull
  public final TextView pageNumber;

  private SinglePageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView pageIndicator,
      @NonNull ImageView pageLineSeparator, @NonNull TextView pageName,
      @NonNull TextView pageNumber) {
    this.rootView = rootView;
    this.pageIndicator = pageIndicator;
    this.pageLineSeparator = pageLineSeparator;
    this.pageName = pageName;
    this.pageNumber = pageNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SinglePageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the inflated root are not turned into layout
    // parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SinglePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_page, parent, false);
    if (attachToParent) {
      // Attached by hand because the inflate call above always passes false; parent must be
      // non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SinglePageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Lookups run in field order (page_indicator, page_line_separator, page_name, page_number),
      // and id holds whichever was tried last when the block is left.
      id = R.id.page_indicator;
      ImageView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.page_line_separator;
      ImageView pageLineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (pageLineSeparator == null) {
        break missingId;
      }

      id = R.id.page_name;
      TextView pageName = ViewBindings.findChildViewById(rootView, id);
      if (pageName == null) {
        break missingId;
      }

      id = R.id.page_number;
      TextView pageNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageNumber == null) {
        break missingId;
      }

      return new SinglePageBinding((ConstraintLayout) rootView, pageIndicator, pageLineSeparator,
          pageName, pageNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
