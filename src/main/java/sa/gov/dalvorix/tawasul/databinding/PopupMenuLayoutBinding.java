/*
 * Holds typed references to the views of the popup_menu_layout resource: a RelativeLayout root,
 * three FontedButton and ImageView pairs, and two LinearLayoutCompat containers. A caller gets an
 * instance in one of two ways: inflate builds the view tree and hands it to bind, or an already
 * inflated tree is passed straight to bind. bind looks up each child by id and builds the holder
 * only when all eight are found, so every public field is non-null afterwards.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedButton;
import sa.gov.dalvorix.tawasul.R;

public final class PopupMenuLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, which exposes it as a RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontedButton btnExternalInvestor;

  @NonNull
  public final FontedButton btnInternalInvestor;

  @NonNull
  public final FontedButton btnTawasulUser;

  @NonNull
  public final ImageView imgExternalInvestor;

  @NonNull
  public final ImageView imgInternalInvestor;

  @NonNull
  public final ImageView imgTawasulUser;

  @NonNull
  public final LinearLayoutCompat lin1;

  @NonNull
  public final LinearLayoutCompat lin2;

  /**
   * Private, so bind is the only path to an instance, and bind passes only views it has already
   * checked for null.
   */
  private PopupMenuLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FontedButton btnExternalInvestor, @NonNull FontedButton btnInternalInvestor,
      @NonNull FontedButton btnTawasulUser, @NonNull ImageView imgExternalInvestor,
      @NonNull ImageView imgInternalInvestor, @NonNull ImageView imgTawasulUser,
      @NonNull LinearLayoutCompat lin1, @NonNull LinearLayoutCompat lin2) {
    this.rootView = rootView;
    this.btnExternalInvestor = btnExternalInvestor;
    this.btnInternalInvestor = btnInternalInvestor;
    this.btnTawasulUser = btnTawasulUser;
    this.imgExternalInvestor = imgExternalInvestor;
    this.imgInternalInvestor = imgInternalInvestor;
    this.imgTawasulUser = imgTawasulUser;
    this.lin1 = lin1;
    this.lin2 = lin2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the layout's root element are not resolved
    // against any container, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attachToRoot
    // stays false so that the layout root, not the parent, is returned; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.popup_menu_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // The lookups run in a fixed order and the first miss stops them, so if both
    // btnInternalInvestor and lin2 are absent, only btnInternalInvestor is reported.
    missingId: {
      id = R.id.btnExternalInvestor;
      FontedButton btnExternalInvestor = ViewBindings.findChildViewById(rootView, id);
      if (btnExternalInvestor == null) {
        break missingId;
      }

      id = R.id.btnInternalInvestor;
      FontedButton btnInternalInvestor = ViewBindings.findChildViewById(rootView, id);
      if (btnInternalInvestor == null) {
        break missingId;
      }

      id = R.id.btnTawasulUser;
      FontedButton btnTawasulUser = ViewBindings.findChildViewById(rootView, id);
      if (btnTawasulUser == null) {
        break missingId;
      }

      id = R.id.imgExternalInvestor;
      ImageView imgExternalInvestor = ViewBindings.findChildViewById(rootView, id);
      if (imgExternalInvestor == null) {
        break missingId;
      }

      id = R.id.imgInternalInvestor;
      ImageView imgInternalInvestor = ViewBindings.findChildViewById(rootView, id);
      if (imgInternalInvestor == null) {
        break missingId;
      }

      id = R.id.imgTawasulUser;
      ImageView imgTawasulUser = ViewBindings.findChildViewById(rootView, id);
      if (imgTawasulUser == null) {
        break missingId;
      }

      id = R.id.lin1;
      LinearLayoutCompat lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.lin2;
      LinearLayoutCompat lin2 = ViewBindings.findChildViewById(rootView, id);
      if (lin2 == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a RelativeLayout, even when every child id
      // was found.
      return new PopupMenuLayoutBinding((RelativeLayout) rootView, btnExternalInvestor,
          btnInternalInvestor, btnTawasulUser, imgExternalInvestor, imgInternalInvestor,
          imgTawasulUser, lin1, lin2);
    }
    // If only lin1 is absent, id still holds R.id.lin1 at the break, so the name is
    // "<package>:id/lin1" and the message reads "Missing required view with ID:
    // <package>:id/lin1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
