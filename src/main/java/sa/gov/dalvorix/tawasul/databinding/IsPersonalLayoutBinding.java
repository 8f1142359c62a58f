/*
 * Binds the is_personal_layout tree, whose RelativeLayout root doubles as the lytIsPersonal field,
 * to three required FontedTextView children. The inflate overloads build the tree and hand it to
 * bind. bind casts the root first, then checks the children one at a time in a fixed order, and
 * throws naming the first id it cannot find. Otherwise the constructor stores the views in final
 * fields for the caller to read.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class IsPersonalLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout lytIsPersonal;

  @NonNull
  public final FontedTextView nrTvIsPersonalRequest;

  @NonNull
  public final FontedTextView nrTvNotPersonal;

  @NonNull
  public final FontedTextView nrTvPersonal;

  private IsPersonalLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout lytIsPersonal, @NonNull FontedTextView nrTvIsPersonalRequest,
      @NonNull FontedTextView nrTvNotPersonal, @NonNull FontedTextView nrTvPersonal) {
    this.rootView = rootView;
    this.lytIsPersonal = lytIsPersonal;
    this.nrTvIsPersonalRequest = nrTvIsPersonalRequest;
    this.nrTvNotPersonal = nrTvNotPersonal;
    this.nrTvPersonal = nrTvPersonal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IsPersonalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IsPersonalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.is_personal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IsPersonalLayoutBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException before any id is checked; lytIsPersonal and rootView end up as the same
    // object.
    RelativeLayout lytIsPersonal = (RelativeLayout) rootView;

    int id;
    // The lookups search only beneath rootView, and the checks run in field order, so if both
    // nr_tv_not_personal and nr_tv_personal are absent, the message names nr_tv_not_personal.
    missingId: {
      id = R.id.nr_tv_isPersonal_request;
      FontedTextView nrTvIsPersonalRequest = ViewBindings.findChildViewById(rootView, id);
      if (nrTvIsPersonalRequest == null) {
        break missingId;
      }

      id = R.id.nr_tv_not_personal;
      FontedTextView nrTvNotPersonal = ViewBindings.findChildViewById(rootView, id);
      if (nrTvNotPersonal == null) {
        break missingId;
      }

      id = R.id.nr_tv_personal;
      FontedTextView nrTvPersonal = ViewBindings.findChildViewById(rootView, id);
      if (nrTvPersonal == null) {
        break missingId;
      }

      // rootView is cast a second time here only to match the constructor's parameter type; it is
      // the same instance as lytIsPersonal.
      return new IsPersonalLayoutBinding((RelativeLayout) rootView, lytIsPersonal,
          nrTvIsPersonalRequest, nrTvNotPersonal, nrTvPersonal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat builds the message from the full resource name of the id held when the block was
    // left.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
