/*
 * Binds the views of the list_item_requests_category layout so callers can reach them as typed
 * fields instead of looking each one up. inflate builds the view tree and passes its root to bind,
 * which finds the two required text views below the root. A missing child stops construction with
 * an exception, so a returned binding always has every field set.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class ListItemRequestsCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This is the same object as rootView, since bind casts the root itself rather than searching
   * for a child, so it can never be reported missing.
   */
  @NonNull
  public final LinearLayoutCompat linMainBackground;

  @NonNull
  public final FontedTextView tvCategory;

  @NonNull
  public final FontedTextView tvCategoryCount;

  private ListItemRequestsCategoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat linMainBackground, @NonNull FontedTextView tvCategory,
      @NonNull FontedTextView tvCategoryCount) {
    this.rootView = rootView;
    this.linMainBackground = linMainBackground;
    this.tvCategory = tvCategory;
    this.tvCategoryCount = tvCategoryCount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRequestsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRequestsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can turn the root's layout attributes into layout
    // params for that parent type. Attaching is done by hand below, and attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_requests_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRequestsCategoryBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error below.
    int id;
    missingId: {
      // This cast comes first, so a root of any other type throws ClassCastException before either
      // child is looked up.
      LinearLayoutCompat linMainBackground = (LinearLayoutCompat) rootView;

      id = R.id.tvCategory;
      FontedTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvCategoryCount;
      FontedTextView tvCategoryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryCount == null) {
        break missingId;
      }

      return new ListItemRequestsCategoryBinding((LinearLayoutCompat) rootView, linMainBackground,
          tvCategory, tvCategoryCount);
    }
    // This is reached only through a break. If tvCategory is found but tvCategoryCount is not, id
    // still equals R.id.tvCategoryCount and the message ends with its resource name, in the form
    // package:id/tvCategoryCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
