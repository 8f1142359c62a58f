/*
 * Holds typed references to an icon and a title view inside the custom_dialog_title layout, whose
 * root is a LinearLayout. bind looks up dialog_icon and then dialog_title, and throws a
 * NullPointerException naming the first one not found. A layout that drops either id therefore
 * fails at bind time, not at first use.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class CustomDialogTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final FontedTextView dialogTitle;

  private CustomDialogTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView dialogIcon,
      @NonNull FontedTextView dialogTitle) {
    this.rootView = rootView;
    this.dialogIcon = dialogIcon;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. Attaching, if requested,
    // happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_icon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      // Reached only once dialog_icon was found, so if both are missing only dialog_icon is
      // reported.
      id = R.id.dialog_title;
      FontedTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new CustomDialogTitleBinding((LinearLayout) rootView, dialogIcon, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
