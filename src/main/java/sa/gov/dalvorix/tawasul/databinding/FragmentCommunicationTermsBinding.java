/*
 * Wraps the fragment_communication_terms layout, whose root is a ScrollView, with a reference to
 * its single text view tvTerms. The inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, and pass the root to bind. bind finds tvTerms by id and either
 * builds the binding or throws a NullPointerException naming that id.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class FragmentCommunicationTermsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FontedTextView tvTerms;

  private FragmentCommunicationTermsBinding(@NonNull ScrollView rootView,
      @NonNull FontedTextView tvTerms) {
    this.rootView = rootView;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunicationTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunicationTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the inflated ScrollView instead of the parent, which bind
    // needs to cast. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_communication_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunicationTermsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.tvTerms;
      FontedTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // Only this path reaches the private constructor, so tvTerms is never null in an instance.
      // The ScrollView cast fails with ClassCastException for any other root type.
      return new FragmentCommunicationTermsBinding((ScrollView) rootView, tvTerms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
