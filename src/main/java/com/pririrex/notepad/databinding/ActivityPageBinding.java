/*
 * Gives typed access to the activity_page layout. inflate builds the view tree from that resource
 * and hands its root to bind, which looks up seven descendants by id and stores them in public
 * final fields: the app bar, a constraint layout, the ad container, the add button, the list, the
 * text field and the toolbar. A binding is only built once all seven have been found, so its
 * fields can be used without null checks, and getRoot returns the CoordinatorLayout at the top of
 * the tree.
 */
package com.pririrex.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririrex.notepad.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityPageBinding implements ViewBinding {
  /**
   * Top of the inflated tree, reachable only through getRoot and typed as CoordinatorLayout
   * because bind casts the view it receives to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout pageAdContainer;

  @NonNull
  public final FloatingActionButton pageAddBtn;

  @NonNull
  public final RecyclerView pageList;

  @NonNull
  public final EditText pageText;

  @NonNull
  public final Toolbar pageToolbar;

  /**
   * Private, so every instance comes from bind after each child has passed its null check.
   */
  private ActivityPageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout pageAdContainer, @NonNull FloatingActionButton pageAddBtn,
      @NonNull RecyclerView pageList, @NonNull EditText pageText, @NonNull Toolbar pageToolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.constraintLayout = constraintLayout;
    this.pageAdContainer = pageAdContainer;
    this.pageAddBtn = pageAddBtn;
    this.pageList = pageList;
    this.pageText = pageText;
    this.pageToolbar = pageToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to inflate only so the root gets matching layout params. Attaching is left to
   * addView because inflate returns the parent rather than the new root when asked to attach, and
   * bind needs the root. Passing true for attachToParent requires a non-null parent.
   */
  @NonNull
  public static ActivityPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPageBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.page_ad_container;
      LinearLayout pageAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageAdContainer == null) {
        break missingId;
      }

      id = R.id.page_add_btn;
      FloatingActionButton pageAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (pageAddBtn == null) {
        break missingId;
      }

      id = R.id.page_list;
      RecyclerView pageList = ViewBindings.findChildViewById(rootView, id);
      if (pageList == null) {
        break missingId;
      }

      id = R.id.page_text;
      EditText pageText = ViewBindings.findChildViewById(rootView, id);
      if (pageText == null) {
        break missingId;
      }

      id = R.id.page_toolbar;
      Toolbar pageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pageToolbar == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups succeed, so a root of the wrong class
      // with every child present fails with ClassCastException rather than the missing-view error.
      return new ActivityPageBinding((CoordinatorLayout) rootView, appBarLayout, constraintLayout,
          pageAdContainer, pageAddBtn, pageList, pageText, pageToolbar);
    }
    // getResourceName turns the int into a package:type/entry name, so a missing toolbar is
    // reported by a name ending in id/page_toolbar rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
