/*
 * Gives typed access to the eleven views of the fragment_register_verification layout, whose root
 * must be a LinearLayout. Either inflate overload inflates the layout and calls bind. bind looks
 * up each id in turn, stops at the first one not found, and reports it by name in a
 * NullPointerException. Otherwise it passes all views to the private constructor, after which the
 * public final fields and getRoot give the same view objects for as long as the binding is held.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

/**
 * A view binding for a particular {@link android.view.View} which allows
 * you to get access to the fields of the view without having to use
 * {@link android.view.View#findViewById} calls.
 */
public final class FragmentRegisterVerificationBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout. A root of any other type makes bind
   * throw a ClassCastException instead of returning a binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontedButton registerBtnContactUs;

  @NonNull
  public final FontedButton registerBtnLogin;

  @NonNull
  public final FontedButton registerBtnResendCode;

  /**
   * This field is a plain EditText, not one of the Fonted view types used for the buttons and most
   * text views here. Code expecting the Fonted type must not cast it.
   */
  @NonNull
  public final EditText registerEtVerificationCode;

  @NonNull
  public final ImageView registerImgAppLogo;

  @NonNull
  public final LinearLayout registerLytCounter;

  @NonNull
  public final RelativeLayout registerRltvProgress;

  @NonNull
  public final ProgressBar registerTimerCircle;

  /**
   * This field is a plain TextView, while the two other Tv fields are FontedTextView. Code that
   * styles all three the same must not rely on Fonted methods for this one.
   */
  @NonNull
  public final TextView registerTvCounter;

  @NonNull
  public final FontedTextView registerTvCounterTitle;

  @NonNull
  public final FontedTextView registerTvResendErrorCode;

  /**
   * Only bind calls this, after all eleven lookups succeeded, so every field is non-null. The
   * argument order must match the field order. The three FontedButton parameters share a type, so
   * a swap there would compile silently.
   */
  private FragmentRegisterVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull FontedButton registerBtnContactUs, @NonNull FontedButton registerBtnLogin,
      @NonNull FontedButton registerBtnResendCode, @NonNull EditText registerEtVerificationCode,
      @NonNull ImageView registerImgAppLogo, @NonNull LinearLayout registerLytCounter,
      @NonNull RelativeLayout registerRltvProgress, @NonNull ProgressBar registerTimerCircle,
      @NonNull TextView registerTvCounter, @NonNull FontedTextView registerTvCounterTitle,
      @NonNull FontedTextView registerTvResendErrorCode) {
    this.rootView = rootView;
    this.registerBtnContactUs = registerBtnContactUs;
    this.registerBtnLogin = registerBtnLogin;
    this.registerBtnResendCode = registerBtnResendCode;
    this.registerEtVerificationCode = registerEtVerificationCode;
    this.registerImgAppLogo = registerImgAppLogo;
    this.registerLytCounter = registerLytCounter;
    this.registerRltvProgress = registerRltvProgress;
    this.registerTimerCircle = registerTimerCircle;
    this.registerTvCounter = registerTvCounter;
    this.registerTvCounterTitle = registerTvCounterTitle;
    this.registerTvResendErrorCode = registerTvResendErrorCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached, so it has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. false keeps
    // it detached and makes inflate return the layout's root. It is then added by hand, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Views are checked in field order, and id is updated before each lookup. For example, if
    // register_timer_circle is absent, seven lookups succeed. id still holds
    // R.id.register_timer_circle at the break, the last three views are never looked up, and the
    // message names that id.
    missingId: {
      id = R.id.register_btn_contact_us;
      FontedButton registerBtnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (registerBtnContactUs == null) {
        break missingId;
      }

      id = R.id.register_btn_login;
      FontedButton registerBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (registerBtnLogin == null) {
        break missingId;
      }

      id = R.id.register_btn_resend_code;
      FontedButton registerBtnResendCode = ViewBindings.findChildViewById(rootView, id);
      if (registerBtnResendCode == null) {
        break missingId;
      }

      id = R.id.register_et_verification_code;
      EditText registerEtVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (registerEtVerificationCode == null) {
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

      id = R.id.register_timer_circle;
      ProgressBar registerTimerCircle = ViewBindings.findChildViewById(rootView, id);
      if (registerTimerCircle == null) {
        break missingId;
      }

      id = R.id.register_tv_counter;
      TextView registerTvCounter = ViewBindings.findChildViewById(rootView, id);
      if (registerTvCounter == null) {
        break missingId;
      }

      id = R.id.register_tv_counter_title;
      FontedTextView registerTvCounterTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerTvCounterTitle == null) {
        break missingId;
      }

      id = R.id.register_tv_resend_error_code;
      FontedTextView registerTvResendErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (registerTvResendErrorCode == null) {
        break missingId;
      }

      return new FragmentRegisterVerificationBinding((LinearLayout) rootView,
          registerBtnContactUs, registerBtnLogin, registerBtnResendCode, registerEtVerificationCode,
          registerImgAppLogo, registerLytCounter, registerRltvProgress, registerTimerCircle,
          registerTvCounter, registerTvCounterTitle, registerTvResendErrorCode);
    }
    // Maps the int id to its full resource name so the thrown message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
