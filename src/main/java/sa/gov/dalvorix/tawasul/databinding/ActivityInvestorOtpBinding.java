/*
 * Binds R.layout.activity_investor_otp, exposing its LinearLayout root and eleven child views of
 * mixed types: TextView, ProgressBar, ImageView, LinearLayout, RelativeLayout and the Fonted
 * button, edit-text and text-view types. inflate produces the tree and passes its root to bind.
 * bind resolves each child by id in a fixed order and hands them to the private constructor, so no
 * instance exists with a missing view. All fields are final and assigned once.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedButton;
import sa.gov.dalvorix.libs.view.FontedEditText;
import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class ActivityInvestorOtpBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout. getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mCountDownTv;

  @NonNull
  public final ProgressBar mProgress;

  @NonNull
  public final FontedButton mResendCodeBtn;

  @NonNull
  public final FontedEditText mVerificationCodeEt;

  @NonNull
  public final FontedTextView mVerificationErrorCodeTv;

  /**
   * Bound from id register_btn_login. Ids in snake case map to camel-case fields, so searches in
   * the layout must use the underscored form.
   */
  @NonNull
  public final FontedButton registerBtnLogin;

  @NonNull
  public final ImageView registerImgAppLogo;

  @NonNull
  public final LinearLayout registerLytCounter;

  @NonNull
  public final RelativeLayout registerRltvProgress;

  @NonNull
  public final FontedTextView registerTvCounterTitle;

  @NonNull
  public final FontedTextView txtOTPExpired;

  /**
   * Private. Only bind calls it, after confirming every argument is non-null.
   */
  private ActivityInvestorOtpBinding(@NonNull LinearLayout rootView, @NonNull TextView mCountDownTv,
      @NonNull ProgressBar mProgress, @NonNull FontedButton mResendCodeBtn,
      @NonNull FontedEditText mVerificationCodeEt,
      @NonNull FontedTextView mVerificationErrorCodeTv, @NonNull FontedButton registerBtnLogin,
      @NonNull ImageView registerImgAppLogo, @NonNull LinearLayout registerLytCounter,
      @NonNull RelativeLayout registerRltvProgress, @NonNull FontedTextView registerTvCounterTitle,
      @NonNull FontedTextView txtOTPExpired) {
    this.rootView = rootView;
    this.mCountDownTv = mCountDownTv;
    this.mProgress = mProgress;
    this.mResendCodeBtn = mResendCodeBtn;
    this.mVerificationCodeEt = mVerificationCodeEt;
    this.mVerificationErrorCodeTv = mVerificationErrorCodeTv;
    this.registerBtnLogin = registerBtnLogin;
    this.registerImgAppLogo = registerImgAppLogo;
    this.registerLytCounter = registerLytCounter;
    this.registerRltvProgress = registerRltvProgress;
    this.registerTvCounterTitle = registerTvCounterTitle;
    this.txtOTPExpired = txtOTPExpired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvestorOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvestorOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is this layout's root. With attach true the inflater
    // would return parent, and the cast in bind would be applied to the wrong view.
    View root = inflater.inflate(R.layout.activity_investor_otp, parent, false);
    // Manual attaching needs a non-null parent. A null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires all eleven ids to be present below rootView. The first absent one aborts the bind
   * with its resource name in the message.
   */
  @NonNull
  public static ActivityInvestorOtpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the missing view. For
    // example, if mProgress is absent, the search stops after mCountDownTv with id equal to
    // R.id.mProgress.
    missingId: {
      id = R.id.mCountDownTv;
      // Only the children of rootView are searched, so an id carried by rootView itself is not
      // matched.
      TextView mCountDownTv = ViewBindings.findChildViewById(rootView, id);
      if (mCountDownTv == null) {
        break missingId;
      }

      id = R.id.mProgress;
      ProgressBar mProgress = ViewBindings.findChildViewById(rootView, id);
      if (mProgress == null) {
        break missingId;
      }

      id = R.id.mResendCodeBtn;
      FontedButton mResendCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (mResendCodeBtn == null) {
        break missingId;
      }

      id = R.id.mVerificationCodeEt;
      FontedEditText mVerificationCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (mVerificationCodeEt == null) {
        break missingId;
      }

      id = R.id.mVerificationErrorCodeTv;
      FontedTextView mVerificationErrorCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (mVerificationErrorCodeTv == null) {
        break missingId;
      }

      id = R.id.register_btn_login;
      FontedButton registerBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (registerBtnLogin == null) {
        break missingId;
      }

      id = R.id.register_img_app_logo;
      ImageView registerImgAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (registerImgAppLogo == null) {
        break missingId;
      }

      id = R.id.register_lyt_counter;
      LinearLayout registerLytCounter = ViewBindings.findChildViewById(rootView, id);
      if (registerLytCounter == null) {
        break missingId;
      }

      id = R.id.register_rltv_progress;
      RelativeLayout registerRltvProgress = ViewBindings.findChildViewById(rootView, id);
      if (registerRltvProgress == null) {
        break missingId;
      }

      id = R.id.register_tv_counter_title;
      FontedTextView registerTvCounterTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerTvCounterTitle == null) {
        break missingId;
      }

      id = R.id.txtOTPExpired;
      FontedTextView txtOTPExpired = ViewBindings.findChildViewById(rootView, id);
      if (txtOTPExpired == null) {
        break missingId;
      }

      // The LinearLayout cast is applied only here, after all lookups, so a root of another type
      // throws ClassCastException.
      return new ActivityInvestorOtpBinding((LinearLayout) rootView, mCountDownTv, mProgress,
          mResendCodeBtn, mVerificationCodeEt, mVerificationErrorCodeTv, registerBtnLogin,
          registerImgAppLogo, registerLytCounter, registerRltvProgress, registerTvCounterTitle,
          txtOTPExpired);
    }
    // getResourceName gives the package:id/entry form, so the message shows a readable id such as
    // register_lyt_counter rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
