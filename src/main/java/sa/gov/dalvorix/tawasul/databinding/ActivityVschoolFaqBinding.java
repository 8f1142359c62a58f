/*
 * Binds the activity_vschool_faq layout, a RelativeLayout root holding an ExpandableListView and a
 * FontedTextView. Inflation runs through the three-argument inflate into bind, which finds both
 * children by ID and fails on the first one that is absent. Only after both are found does the
 * private constructor store them.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class ActivityVschoolFaqBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableListView faqExpandList;

  @NonNull
  public final FontedTextView tvExpandListEmpty;

  private ActivityVschoolFaqBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableListView faqExpandList, @NonNull FontedTextView tvExpandListEmpty) {
    this.rootView = rootView;
    this.faqExpandList = faqExpandList;
    this.tvExpandListEmpty = tvExpandListEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVschoolFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVschoolFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout's root; a given parent only
    // supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vschool_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVschoolFaqBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view and reports its resource name.
    int id;
    // The list view is checked first, so if both children are missing the message names
    // faq_expand_list.
    missingId: {
      id = R.id.faq_expand_list;
      ExpandableListView faqExpandList = ViewBindings.findChildViewById(rootView, id);
      if (faqExpandList == null) {
        break missingId;
      }

      id = R.id.tv_expand_list_empty;
      FontedTextView tvExpandListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandListEmpty == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type raises ClassCastException
      // here.
      return new ActivityVschoolFaqBinding((RelativeLayout) rootView, faqExpandList,
          tvExpandListEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
