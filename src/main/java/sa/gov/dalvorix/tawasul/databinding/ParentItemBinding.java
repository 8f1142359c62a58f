/*
 * Binds the parent_item layout: a LinearLayout root holding a nested RecyclerView, a date text and
 * a title text. inflate creates the tree and passes the root to bind. bind finds the three
 * children below the root in a fixed order and returns the binding, or throws naming the first one
 * that is missing.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class ParentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This RecyclerView is only located here; no adapter or layout manager is set on it by this
   * class, so the caller must supply them before it shows anything.
   */
  @NonNull
  public final RecyclerView childRecyclerview;

  @NonNull
  public final FontedTextView parentItemDate;

  @NonNull
  public final FontedTextView parentItemTitle;

  private ParentItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView childRecyclerview, @NonNull FontedTextView parentItemDate,
      @NonNull FontedTextView parentItemTitle) {
    this.rootView = rootView;
    this.childRecyclerview = childRecyclerview;
    this.parentItemDate = parentItemDate;
    this.parentItemTitle = parentItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. With attachToParent true it must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.parent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error below.
    int id;
    missingId: {
      // The lookups go RecyclerView, date, title. The first null jumps past the return, so the
      // error always names the earliest missing view in this order.
      id = R.id.child_recyclerview;
      RecyclerView childRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (childRecyclerview == null) {
        break missingId;
      }

      id = R.id.parent_item_date;
      FontedTextView parentItemDate = ViewBindings.findChildViewById(rootView, id);
      if (parentItemDate == null) {
        break missingId;
      }

      id = R.id.parent_item_title;
      FontedTextView parentItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (parentItemTitle == null) {
        break missingId;
      }

      return new ParentItemBinding((LinearLayout) rootView, childRecyclerview, parentItemDate,
          parentItemTitle);
    }
    // For example, if only parent_item_title is absent, id equals R.id.parent_item_title and the
    // exception message ends with id/parent_item_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
