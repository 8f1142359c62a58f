/*
 * Binds the views of the fragment_login layout to typed fields, so callers can use them without
 * looking each one up. Either inflate overload inflates the layout and passes its root to bind.
 * bind looks up eight child views by ID in a fixed order and builds the binding only when all of
 * them are found. If any lookup returns null, bind throws a NullPointerException naming that
 * resource, so a returned binding never holds a null field.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedButton;
import sa.gov.dalvorix.libs.view.FontedEditText;
import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed out by getRoot; it is the view given to bind, cast to this
   * type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FontedButton btnInvestorExternal;

  @NonNull
  public final FontedButton btnInvestorInternal;

  @NonNull
  public final FontedButton registerBtnIam;

  @NonNull
  public final FontedButton registerBtnLogin;

  @NonNull
  public final FontedEditText registerEtNationalId;

  @NonNull
  public final FontedEditText registerEtPassword;

  @NonNull
  public final ImageView registerImgAppLogo;

  @NonNull
  public final FontedTextView textForgotPassword;

  /**
   * Private, so bind is the only way to build one, and bind calls it only after every lookup has
   * succeeded.
   */
  private FragmentLoginBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FontedButton btnInvestorExternal, @NonNull FontedButton btnInvestorInternal,
      @NonNull FontedButton registerBtnIam, @NonNull FontedButton registerBtnLogin,
      @NonNull FontedEditText registerEtNationalId, @NonNull FontedEditText registerEtPassword,
      @NonNull ImageView registerImgAppLogo, @NonNull FontedTextView textForgotPassword) {
    this.rootView = rootView;
    this.btnInvestorExternal = btnInvestorExternal;
    this.btnInvestorInternal = btnInvestorInternal;
    this.registerBtnIam = registerBtnIam;
    this.registerBtnLogin = registerBtnLogin;
    this.registerEtNationalId = registerEtNationalId;
    this.registerEtPassword = registerEtPassword;
    this.registerImgAppLogo = registerImgAppLogo;
    this.textForgotPassword = textForgotPassword;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back inflated without a parent and not attached, so the caller must add
    // getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout params from
    // it while attaching is done explicitly below. When attachToParent is true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and lands on the
    // throw below with id left at the ID that failed.
    missingId: {
      id = R.id.btnInvestorExternal;
      FontedButton btnInvestorExternal = ViewBindings.findChildViewById(rootView, id);
      if (btnInvestorExternal == null) {
        break missingId;
      }

      id = R.id.btnInvestorInternal;
      FontedButton btnInvestorInternal = ViewBindings.findChildViewById(rootView, id);
      if (btnInvestorInternal == null) {
        break missingId;
      }

      id = R.id.register_btn_iam;
      FontedButton registerBtnIam = ViewBindings.findChildViewById(rootView, id);
      if (registerBtnIam == null) {
        break missingId;
      }

      id = R.id.register_btn_login;
      FontedButton registerBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (registerBtnLogin == null) {
        break missingId;
      }

      id = R.id.register_et_national_id;
      FontedEditText registerEtNationalId = ViewBindings.findChildViewById(rootView, id);
      if (registerEtNationalId == null) {
        break missingId;
      }

      id = R.id.register_et_password;
      FontedEditText registerEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerEtPassword == null) {
        break missingId;
      }

      id = R.id.register_img_app_logo;
      ImageView registerImgAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (registerImgAppLogo == null) {
        break missingId;
      }

      id = R.id.text_forgot_password;
      FontedTextView textForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (textForgotPassword == null) {
        break missingId;
      }

      // The root of the layout must be a LinearLayoutCompat, or this cast throws
      // ClassCastException.
      return new FragmentLoginBinding((LinearLayoutCompat) rootView, btnInvestorExternal,
          btnInvestorInternal, registerBtnIam, registerBtnLogin, registerEtNationalId,
          registerEtPassword, registerImgAppLogo, textForgotPassword);
    }
    // Only the first missing view is reported. For example, if register_btn_login is absent, the
    // three lookups before it pass, id equals R.id.register_btn_login, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
