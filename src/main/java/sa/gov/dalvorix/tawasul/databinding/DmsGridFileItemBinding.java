/*
 * Holds typed references to three image views and a progress bar in the dms_grid_file_item layout,
 * whose root is a RelativeLayout. Inflation passes the root to bind. bind needs all four children,
 * checked in a fixed order, before it builds the holder.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.tawasul.R;

public final class DmsGridFileItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCheckbox;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final ProgressBar thumbsProgressBar;

  /**
   * Private, so bind is the only path in, and it passes only non-null views.
   */
  private DmsGridFileItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCheckbox,
      @NonNull ImageView imgDelete, @NonNull ImageView imgView,
      @NonNull ProgressBar thumbsProgressBar) {
    this.rootView = rootView;
    this.imgCheckbox = imgCheckbox;
    this.imgDelete = imgDelete;
    this.imgView = imgView;
    this.thumbsProgressBar = thumbsProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmsGridFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmsGridFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached by the inflater. addView does that
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dms_grid_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmsGridFileItemBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control leaves this block with id still set. For example, a layout
    // lacking imgView reaches the throw with id R.id.imgView, and thumbs_progress_bar is never
    // looked up.
    missingId: {
      id = R.id.img_checkbox;
      ImageView imgCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckbox == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.thumbs_progress_bar;
      ProgressBar thumbsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (thumbsProgressBar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new DmsGridFileItemBinding((RelativeLayout) rootView, imgCheckbox, imgDelete, imgView,
          thumbsProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
