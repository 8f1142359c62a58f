/*
 * Holds typed references to the two buttons of the fragment_communication_sector layout, whose
 * root is a LinearLayout. Either inflate overload inflates the layout and passes the root to bind.
 * bind looks up both buttons by id and only then calls the private constructor, so every instance
 * has both references set. If a button is absent, bind throws a NullPointerException that names
 * the id.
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

import sa.gov.dalvorix.libs.view.FontedButton;
import sa.gov.dalvorix.tawasul.R;

public final class FragmentCommunicationSectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontedButton sectorBtnEdu;

  @NonNull
  public final FontedButton sectorBtnHighEdu;

  private FragmentCommunicationSectorBinding(@NonNull LinearLayout rootView,
      @NonNull FontedButton sectorBtnEdu, @NonNull FontedButton sectorBtnHighEdu) {
    this.rootView = rootView;
    this.sectorBtnEdu = sectorBtnEdu;
    this.sectorBtnHighEdu = sectorBtnHighEdu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunicationSectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunicationSectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching stays false so
    // that inflate returns the layout's own root rather than the parent, and attachment then goes
    // through addView. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_communication_sector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunicationSectorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.sector_btn_edu;
      FontedButton sectorBtnEdu = ViewBindings.findChildViewById(rootView, id);
      if (sectorBtnEdu == null) {
        break missingId;
      }

      id = R.id.sector_btn_high_edu;
      FontedButton sectorBtnHighEdu = ViewBindings.findChildViewById(rootView, id);
      if (sectorBtnHighEdu == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view's root is not a LinearLayout.
      return new FragmentCommunicationSectorBinding((LinearLayout) rootView, sectorBtnEdu,
          sectorBtnHighEdu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
