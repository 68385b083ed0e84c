/*
 * Binds the bottom_sheet layout. inflate builds the tree and hands its root to bind, which casts
 * that root and stores it twice, then finds nineteen descendants by id and keeps them in public
 * final fields. The descendants are a header arrow and header layout, a title, a separator, and an
 * icon, a text and a layout for each of copy, edit, favourite, remove and share. The first id not
 * found ends the lookups and is reported in a NullPointerException, so a binding exists only with
 * all twenty views in place.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririrex.notepad.R;

public final class BottomSheetBinding implements ViewBinding {
  /**
   * Same object as bottomSheet, since bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so bottomSheet and getRoot() are
   * the same object for every instance.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  /**
   * Copy, edit, favourite, remove and share each have three fields, an ImageView icon, a
   * LinearLayout and a TextView, following the bsXIcon, bsXLayout, bsXText pattern.
   */
  @NonNull
  public final ImageView bsCopyIcon;

  @NonNull
  public final LinearLayout bsCopyLayout;

  @NonNull
  public final TextView bsCopyText;

  @NonNull
  public final ImageView bsEditIcon;

  @NonNull
  public final LinearLayout bsEditLayout;

  @NonNull
  public final TextView bsEditText;

  @NonNull
  public final ImageView bsFavouriteIcon;

  @NonNull
  public final LinearLayout bsFavouriteLayout;

  @NonNull
  public final TextView bsFavouriteText;

  @NonNull
  public final ImageView bsHeaderArrow;

  @NonNull
  public final LinearLayout bsHeaderLayout;

  @NonNull
  public final ImageView bsRemoveIcon;

  @NonNull
  public final LinearLayout bsRemoveLayout;

  @NonNull
  public final TextView bsRemoveText;

  @NonNull
  public final ImageView bsShareIcon;

  @NonNull
  public final LinearLayout bsShareLayout;

  @NonNull
  public final TextView bsShareText;

  @NonNull
  public final TextView bsTitle;

  @NonNull
  public final ImageView lineSeparator;

  /**
   * Private; the twenty-one arguments follow field order, and bind passes the root twice, as
   * rootView and as bottomSheet.
   */
  private BottomSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomSheet,
      @NonNull ImageView bsCopyIcon, @NonNull LinearLayout bsCopyLayout,
      @NonNull TextView bsCopyText, @NonNull ImageView bsEditIcon,
      @NonNull LinearLayout bsEditLayout, @NonNull TextView bsEditText,
      @NonNull ImageView bsFavouriteIcon, @NonNull LinearLayout bsFavouriteLayout,
      @NonNull TextView bsFavouriteText, @NonNull ImageView bsHeaderArrow,
      @NonNull LinearLayout bsHeaderLayout, @NonNull ImageView bsRemoveIcon,
      @NonNull LinearLayout bsRemoveLayout, @NonNull TextView bsRemoveText,
      @NonNull ImageView bsShareIcon, @NonNull LinearLayout bsShareLayout,
      @NonNull TextView bsShareText, @NonNull TextView bsTitle, @NonNull ImageView lineSeparator) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bsCopyIcon = bsCopyIcon;
    this.bsCopyLayout = bsCopyLayout;
    this.bsCopyText = bsCopyText;
    this.bsEditIcon = bsEditIcon;
    this.bsEditLayout = bsEditLayout;
    this.bsEditText = bsEditText;
    this.bsFavouriteIcon = bsFavouriteIcon;
    this.bsFavouriteLayout = bsFavouriteLayout;
    this.bsFavouriteText = bsFavouriteText;
    this.bsHeaderArrow = bsHeaderArrow;
    this.bsHeaderLayout = bsHeaderLayout;
    this.bsRemoveIcon = bsRemoveIcon;
    this.bsRemoveLayout = bsRemoveLayout;
    this.bsRemoveText = bsRemoveText;
    this.bsShareIcon = bsShareIcon;
    this.bsShareLayout = bsShareLayout;
    this.bsShareText = bsShareText;
    this.bsTitle = bsTitle;
    this.lineSeparator = lineSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to inflate only for layout params; addView then attaches it, so bind
   * always receives the inflated root rather than the parent. A true attachToParent needs a
   * non-null parent.
   */
  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects an inflated bottom_sheet root that is a LinearLayout, since that cast happens before
   * anything else.
   */
  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another class throws ClassCastException
      // even when every child is present, unlike the other bindings here, where the cast comes
      // last.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      // Lookups go in alphabetical order of id. With both bs_copy_icon and bs_title absent,
      // bs_copy_icon is the one reported because it is checked first.
      id = R.id.bs_copy_icon;
      ImageView bsCopyIcon = ViewBindings.findChildViewById(rootView, id);
      if (bsCopyIcon == null) {
        break missingId;
      }

      id = R.id.bs_copy_layout;
      LinearLayout bsCopyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bsCopyLayout == null) {
        break missingId;
      }

      id = R.id.bs_copy_text;
      TextView bsCopyText = ViewBindings.findChildViewById(rootView, id);
      if (bsCopyText == null) {
        break missingId;
      }

      id = R.id.bs_edit_icon;
      ImageView bsEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (bsEditIcon == null) {
        break missingId;
      }

      id = R.id.bs_edit_layout;
      LinearLayout bsEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (bsEditLayout == null) {
        break missingId;
      }

      id = R.id.bs_edit_text;
      TextView bsEditText = ViewBindings.findChildViewById(rootView, id);
      if (bsEditText == null) {
        break missingId;
      }

      id = R.id.bs_favourite_icon;
      ImageView bsFavouriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (bsFavouriteIcon == null) {
        break missingId;
      }

      id = R.id.bs_favourite_layout;
      LinearLayout bsFavouriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (bsFavouriteLayout == null) {
        break missingId;
      }

      id = R.id.bs_favourite_text;
      TextView bsFavouriteText = ViewBindings.findChildViewById(rootView, id);
      if (bsFavouriteText == null) {
        break missingId;
      }

      id = R.id.bs_header_arrow;
      ImageView bsHeaderArrow = ViewBindings.findChildViewById(rootView, id);
      if (bsHeaderArrow == null) {
        break missingId;
      }

      id = R.id.bs_header_layout;
      LinearLayout bsHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (bsHeaderLayout == null) {
        break missingId;
      }

      id = R.id.bs_remove_icon;
      ImageView bsRemoveIcon = ViewBindings.findChildViewById(rootView, id);
      if (bsRemoveIcon == null) {
        break missingId;
      }

      id = R.id.bs_remove_layout;
      LinearLayout bsRemoveLayout = ViewBindings.findChildViewById(rootView, id);
      if (bsRemoveLayout == null) {
        break missingId;
      }

      id = R.id.bs_remove_text;
      TextView bsRemoveText = ViewBindings.findChildViewById(rootView, id);
      if (bsRemoveText == null) {
        break missingId;
      }

      id = R.id.bs_share_icon;
      ImageView bsShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (bsShareIcon == null) {
        break missingId;
      }

      id = R.id.bs_share_layout;
      LinearLayout bsShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (bsShareLayout == null) {
        break missingId;
      }

      id = R.id.bs_share_text;
      TextView bsShareText = ViewBindings.findChildViewById(rootView, id);
      if (bsShareText == null) {
        break missingId;
      }

      id = R.id.bs_title;
      TextView bsTitle = ViewBindings.findChildViewById(rootView, id);
      if (bsTitle == null) {
        break missingId;
      }

      id = R.id.line_separator;
      ImageView lineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparator == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view. This second cast of rootView
      // matches the one made before the lookups.
      return new BottomSheetBinding((LinearLayout) rootView, bottomSheet, bsCopyIcon, bsCopyLayout,
          bsCopyText, bsEditIcon, bsEditLayout, bsEditText, bsFavouriteIcon, bsFavouriteLayout,
          bsFavouriteText, bsHeaderArrow, bsHeaderLayout, bsRemoveIcon, bsRemoveLayout, bsRemoveText,
          bsShareIcon, bsShareLayout, bsShareText, bsTitle, lineSeparator);
    }
    // id holds the lookup that failed, for example line_separator when it alone is missing, since
    // it is checked last. getResourceName gives its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
