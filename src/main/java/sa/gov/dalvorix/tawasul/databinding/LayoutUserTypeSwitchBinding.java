/*
 * Binds the layout_user_type_switch tree, a LinearLayout root with two required FontedTextView
 * children. The inflate overloads build the tree and pass it to bind. bind finds both children by
 * id, throws naming the first one missing, and otherwise stores both views in final fields.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class LayoutUserTypeSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontedTextView nrTvNotPersonal;

  @NonNull
  public final FontedTextView nrTvPersonal;

  private LayoutUserTypeSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull FontedTextView nrTvNotPersonal, @NonNull FontedTextView nrTvPersonal) {
    this.rootView = rootView;
    this.nrTvNotPersonal = nrTvNotPersonal;
    this.nrTvPersonal = nrTvPersonal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserTypeSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserTypeSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_user_type_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserTypeSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These are the same id constants that IsPersonalLayoutBinding looks up, but each bind
      // searches only the tree it is given, so the two bindings never see each other's views.
      id = R.id.nr_tv_not_personal;
      FontedTextView nrTvNotPersonal = ViewBindings.findChildViewById(rootView, id);
      if (nrTvNotPersonal == null) {
        break missingId;
      }

      id = R.id.nr_tv_personal;
      FontedTextView nrTvPersonal = ViewBindings.findChildViewById(rootView, id);
      if (nrTvPersonal == null) {
        // Reached only after nr_tv_not_personal was found, so a missing-view message for
        // nr_tv_personal means the first view is present.
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails here with ClassCastException,
      // after both id checks have passed.
      return new LayoutUserTypeSwitchBinding((LinearLayout) rootView, nrTvNotPersonal, nrTvPersonal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName resolves the id left over from the broken check, so the message shows a
    // readable name rather than a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
