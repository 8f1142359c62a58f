/*
 * Binds the fragment_objection layout. inflate or bind produces one object whose LinearLayout root
 * and seven named children are found once and then held as final fields. bind checks the ids in a
 * fixed sequence and throws a NullPointerException naming the first absent one, so an instance
 * exists only when the whole tree is present.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedButton;
import sa.gov.dalvorix.libs.view.FontedEditText;
import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class FragmentObjectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontedEditText edtObjectionReson;

  @NonNull
  public final LinearLayout newRequestLinE;

  @NonNull
  public final FontedButton nrBtnSubmit;

  @NonNull
  public final LinearLayout objectionItemNumber;

  /**
   * Declared as a plain TextView rather than a FontedTextView, so any TextView subclass under this
   * id satisfies bind.
   */
  @NonNull
  public final TextView objectionItemNumberValue;

  @NonNull
  public final FontedTextView requestItemNumberTitle;

  @NonNull
  public final FontedTextView tvObjection;

  /**
   * Only bind calls this, once every lookup has succeeded.
   */
  private FragmentObjectionBinding(@NonNull LinearLayout rootView,
      @NonNull FontedEditText edtObjectionReson, @NonNull LinearLayout newRequestLinE,
      @NonNull FontedButton nrBtnSubmit, @NonNull LinearLayout objectionItemNumber,
      @NonNull TextView objectionItemNumberValue, @NonNull FontedTextView requestItemNumberTitle,
      @NonNull FontedTextView tvObjection) {
    this.rootView = rootView;
    this.edtObjectionReson = edtObjectionReson;
    this.newRequestLinE = newRequestLinE;
    this.nrBtnSubmit = nrBtnSubmit;
    this.objectionItemNumber = objectionItemNumber;
    this.objectionItemNumberValue = objectionItemNumberValue;
    this.requestItemNumberTitle = requestItemNumberTitle;
    this.tvObjection = tvObjection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObjectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the view by hand when asked. parent must then be non-null,
   * because addView is called on it.
   */
  @NonNull
  public static FragmentObjectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_objection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObjectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // A jump out of this block leaves id holding the failing id; a complete pass returns from
    // inside the block instead.
    missingId: {
      id = R.id.edt_objection_reson;
      FontedEditText edtObjectionReson = ViewBindings.findChildViewById(rootView, id);
      if (edtObjectionReson == null) {
        break missingId;
      }

      id = R.id.new_request_lin_e;
      LinearLayout newRequestLinE = ViewBindings.findChildViewById(rootView, id);
      if (newRequestLinE == null) {
        break missingId;
      }

      id = R.id.nr_btn_submit;
      FontedButton nrBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (nrBtnSubmit == null) {
        break missingId;
      }

      id = R.id.objection_item_number;
      LinearLayout objectionItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (objectionItemNumber == null) {
        break missingId;
      }

      // Example of the sequence mattering: if both this id and tv_objection were absent, only
      // objection_item_number_value would be named, since that lookup runs earlier.
      id = R.id.objection_item_number_value;
      TextView objectionItemNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (objectionItemNumberValue == null) {
        break missingId;
      }

      id = R.id.request_item_number_title;
      FontedTextView requestItemNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (requestItemNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_objection;
      FontedTextView tvObjection = ViewBindings.findChildViewById(rootView, id);
      if (tvObjection == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means a layout with a different root type fails with a
      // ClassCastException even when every child is present.
      return new FragmentObjectionBinding((LinearLayout) rootView, edtObjectionReson, newRequestLinE,
          nrBtnSubmit, objectionItemNumber, objectionItemNumberValue, requestItemNumberTitle,
          tvObjection);
    }
    // The resource name, for example one ending in id/nr_btn_submit, makes the message point at
    // the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
