/*
 * Binds R.layout.activity_investor, exposing its ScrollView root, a FontedButton and five
 * FontedEditText children as final fields. inflate creates the tree unattached, optionally adds it
 * to a parent, then passes the root to bind. bind finds each child by id and only then calls the
 * private constructor, so any instance holds six non-null child views.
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

import sa.gov.dalvorix.libs.view.FontedButton;
import sa.gov.dalvorix.libs.view.FontedEditText;
import sa.gov.dalvorix.tawasul.R;

public final class ActivityInvestorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FontedButton btnSubmit;

  @NonNull
  public final FontedEditText edtBody;

  @NonNull
  public final FontedEditText edtEmail;

  @NonNull
  public final FontedEditText edtMobileNo;

  @NonNull
  public final FontedEditText edtName;

  @NonNull
  public final FontedEditText edtSubject;

  /**
   * Reached only from bind, once every lookup has returned a view.
   */
  private ActivityInvestorBinding(@NonNull ScrollView rootView, @NonNull FontedButton btnSubmit,
      @NonNull FontedEditText edtBody, @NonNull FontedEditText edtEmail,
      @NonNull FontedEditText edtMobileNo, @NonNull FontedEditText edtName,
      @NonNull FontedEditText edtSubject) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtBody = edtBody;
    this.edtEmail = edtEmail;
    this.edtMobileNo = edtMobileNo;
    this.edtName = edtName;
    this.edtSubject = edtSubject;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvestorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvestorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the layout root for bind. With true it
    // would return parent.
    View root = inflater.inflate(R.layout.activity_investor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static ActivityInvestorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so on a break it names the view that was not found.
    // Lookups stop at the first miss, so the views after it are never checked.
    missingId: {
      id = R.id.btnSubmit;
      FontedButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtBody;
      FontedEditText edtBody = ViewBindings.findChildViewById(rootView, id);
      if (edtBody == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      FontedEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtMobileNo;
      FontedEditText edtMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (edtMobileNo == null) {
        break missingId;
      }

      id = R.id.edtName;
      FontedEditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edtSubject;
      FontedEditText edtSubject = ViewBindings.findChildViewById(rootView, id);
      if (edtSubject == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all six lookups succeed, so a root of another type
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityInvestorBinding((ScrollView) rootView, btnSubmit, edtBody, edtEmail,
          edtMobileNo, edtName, edtSubject);
    }
    // Turns the failed id into its full resource name for the exception text, for example one
    // ending in id/edtMobileNo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
