/*
 * Holds typed references to the two buttons of the dialogbuttons layout and to its LinearLayout
 * root. bind finds cancel_btn and set_btn by id and reuses the root for dateSliderButLayout. It
 * throws, naming the first missing id.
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

public final class DialogbuttonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontedButton cancelBtn;

  /**
   * Same object as rootView, since bind does not look it up by id.
   */
  @NonNull
  public final LinearLayout dateSliderButLayout;

  @NonNull
  public final FontedButton setBtn;

  private DialogbuttonsBinding(@NonNull LinearLayout rootView, @NonNull FontedButton cancelBtn,
      @NonNull LinearLayout dateSliderButLayout, @NonNull FontedButton setBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.dateSliderButLayout = dateSliderButLayout;
    this.setBtn = setBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogbuttonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogbuttonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached after inflation with addView when asked, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.dialogbuttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogbuttonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_btn;
      FontedButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // The root itself is taken as this container, so no lookup or null check is needed. A root
      // that is not a LinearLayout throws ClassCastException here, after cancel_btn was already
      // found.
      LinearLayout dateSliderButLayout = (LinearLayout) rootView;

      id = R.id.set_btn;
      FontedButton setBtn = ViewBindings.findChildViewById(rootView, id);
      if (setBtn == null) {
        break missingId;
      }

      return new DialogbuttonsBinding((LinearLayout) rootView, cancelBtn, dateSliderButLayout,
          setBtn);
    }
    // id holds the last id looked up, R.id.cancel_btn or R.id.set_btn, and never the container's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
