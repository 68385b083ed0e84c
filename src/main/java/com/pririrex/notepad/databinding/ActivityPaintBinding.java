/*
 * Binds the activity_paint layout. inflate builds the tree and passes its root to bind, which
 * fetches twelve descendants by id and keeps them in public final fields: a clear button, seven
 * colour buttons, the drawing pad, a pencil button, a save button and a horizontal scroll view.
 * Lookups run in field order and stop at the first absent id, which is reported by resource name
 * in a NullPointerException, so a binding exists only when all twelve views are present. Every
 * button is typed as TextView except the pencil, which is an ImageView.
 */
package com.pririrex.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririrex.notepad.R;

public final class ActivityPaintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView paintClearBtn;

  @NonNull
  public final TextView paintColorBlackBtn;

  @NonNull
  public final TextView paintColorBlueBtn;

  @NonNull
  public final TextView paintColorGreenBtn;

  @NonNull
  public final TextView paintColorGreyBtn;

  @NonNull
  public final TextView paintColorPurpleBtn;

  @NonNull
  public final TextView paintColorRedBtn;

  @NonNull
  public final TextView paintColorYellowBtn;

  /**
   * The pad is a ConstraintLayout of its own below the root, so it is a different object from the
   * one getRoot returns even though both have that class.
   */
  @NonNull
  public final ConstraintLayout paintPad;

  @NonNull
  public final ImageView paintPencilBtn;

  @NonNull
  public final TextView paintSaveBtn;

  @NonNull
  public final HorizontalScrollView paintScrollView;

  /**
   * Private; bind is the only caller and passes views already checked to be non-null, in the same
   * order as the fields.
   */
  private ActivityPaintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView paintClearBtn, @NonNull TextView paintColorBlackBtn,
      @NonNull TextView paintColorBlueBtn, @NonNull TextView paintColorGreenBtn,
      @NonNull TextView paintColorGreyBtn, @NonNull TextView paintColorPurpleBtn,
      @NonNull TextView paintColorRedBtn, @NonNull TextView paintColorYellowBtn,
      @NonNull ConstraintLayout paintPad, @NonNull ImageView paintPencilBtn,
      @NonNull TextView paintSaveBtn, @NonNull HorizontalScrollView paintScrollView) {
    this.rootView = rootView;
    this.paintClearBtn = paintClearBtn;
    this.paintColorBlackBtn = paintColorBlackBtn;
    this.paintColorBlueBtn = paintColorBlueBtn;
    this.paintColorGreenBtn = paintColorGreenBtn;
    this.paintColorGreyBtn = paintColorGreyBtn;
    this.paintColorPurpleBtn = paintColorPurpleBtn;
    this.paintColorRedBtn = paintColorRedBtn;
    this.paintColorYellowBtn = paintColorYellowBtn;
    this.paintPad = paintPad;
    this.paintPencilBtn = paintPencilBtn;
    this.paintSaveBtn = paintSaveBtn;
    this.paintScrollView = paintScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form with no parent and no attaching, so the returned root stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityPaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false and calling addView afterwards keeps the inflated root, not
   * the parent, as the view handed to bind, while the parent still shapes the root's layout
   * params. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActivityPaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_paint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no inflating; it only looks up the twelve children beneath an already inflated
   * activity_paint root.
   */
  @NonNull
  public static ActivityPaintBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    // Lookup order decides what is reported when several views are absent: with both the clear and
    // save buttons gone, paint_clear_btn is named because it is checked first.
    missingId: {
      id = R.id.paint_clear_btn;
      TextView paintClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (paintClearBtn == null) {
        break missingId;
      }

      id = R.id.paint_color_black_btn;
      TextView paintColorBlackBtn = ViewBindings.findChildViewById(rootView, id);
      if (paintColorBlackBtn == null) {
        break missingId;
      }

      id = R.id.paint_color_blue_btn;
      TextView paintColorBlueBtn = ViewBindings.findChildViewById(rootView, id);
      if (paintColorBlueBtn == null) {
        break missingId;
      }

      id = R.id.paint_color_green_btn;
      TextView paintColorGreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (paintColorGreenBtn == null) {
        break missingId;
      }

      id = R.id.paint_color_grey_btn;
      TextView paintColorGreyBtn = ViewBindings.findChildViewById(rootView, id);
      if (paintColorGreyBtn == null) {
        break missingId;
      }

      id = R.id.paint_color_purple_btn;
      TextView paintColorPurpleBtn = ViewBindings.findChildViewById(rootView, id);
      if (paintColorPurpleBtn == null) {
        break missingId;
      }

      id = R.id.paint_color_red_btn;
      TextView paintColorRedBtn = ViewBindings.findChildViewById(rootView, id);
      if (paintColorRedBtn == null) {
        break missingId;
      }

      id = R.id.paint_color_yellow_btn;
      TextView paintColorYellowBtn = ViewBindings.findChildViewById(rootView, id);
      if (paintColorYellowBtn == null) {
        break missingId;
      }

      id = R.id.paint_pad;
      ConstraintLayout paintPad = ViewBindings.findChildViewById(rootView, id);
      if (paintPad == null) {
        break missingId;
      }

      id = R.id.paint_pencil_btn;
      ImageView paintPencilBtn = ViewBindings.findChildViewById(rootView, id);
      if (paintPencilBtn == null) {
        break missingId;
      }

      id = R.id.paint_save_btn;
      TextView paintSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (paintSaveBtn == null) {
        break missingId;
      }

      id = R.id.paint_scroll_view;
      HorizontalScrollView paintScrollView = ViewBindings.findChildViewById(rootView, id);
      if (paintScrollView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup has returned a view.
      return new ActivityPaintBinding((ConstraintLayout) rootView, paintClearBtn,
          paintColorBlackBtn, paintColorBlueBtn, paintColorGreenBtn, paintColorGreyBtn,
          paintColorPurpleBtn, paintColorRedBtn, paintColorYellowBtn, paintPad, paintPencilBtn,
          paintSaveBtn, paintScrollView);
    }
    // Reached only through a break, with id still holding the failed lookup; its resource name,
    // ending for instance in id/paint_pad, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
