/*
 * Binds the update_dialog_title layout: a LinearLayout root holding an ImageView for the icon and
 * a FontedTextView for the title. inflate builds the tree and hands it to bind, which finds both
 * children by id before it builds the holder.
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

public final class UpdateDialogTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final FontedTextView dialogTitle;

  private UpdateDialogTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView dialogIcon,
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
  public static UpdateDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the title view stays detached and receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the title root is returned and then added to the
    // parent below, if requested, which throws if parent is null.
    View root = inflater.inflate(R.layout.update_dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // dialog_icon is checked before dialog_title, so when both are missing, the icon's id is the
    // one reported.
    missingId: {
      id = R.id.dialog_icon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      FontedTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws a ClassCastException.
      return new UpdateDialogTitleBinding((LinearLayout) rootView, dialogIcon, dialogTitle);
    }
    // If the icon is present but the title is not, id holds R.id.dialog_title and the message ends
    // in "<package>:id/dialog_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
