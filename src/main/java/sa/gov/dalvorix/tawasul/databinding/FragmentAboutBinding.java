/*
 * Binds the fragment_about layout, exposing its RelativeLayout root, the ExpandableListView
 * faqExpandList and the FontedTextView tvExpandListEmpty. Both inflate overloads inflate that
 * layout and hand the root to bind. Bind can also be used on a view already inflated elsewhere,
 * and either way getRoot returns the same root that was passed in.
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

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableListView faqExpandList;

  @NonNull
  public final FontedTextView tvExpandListEmpty;

  private FragmentAboutBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not resolved against any
    // container and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was being looked up.
    int id;
    // Children are checked in order, faq_expand_list then tv_expand_list_empty, and only the first
    // missing one is reported. The exception names that resource, not every absent view.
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

      return new FragmentAboutBinding((RelativeLayout) rootView, faqExpandList, tvExpandListEmpty);
    }
    // getResourceName turns the numeric id into the full resource name, so the
    // NullPointerException message shows that name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
