/*
 * Gives typed access to the twenty-three views of the fragment_register_info layout, whose root
 * must be a ScrollView. Both inflate overloads feed the inflated root into bind. bind looks up
 * every id in a fixed order and, only when all are found, hands them to the private constructor.
 * The first id that is absent stops the lookups and is reported in a NullPointerException. Callers
 * then read the public final fields and getRoot, which all refer to views inside the same tree.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedButton;
import sa.gov.dalvorix.libs.view.FontedEditText;
import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

/**
 * A view binding for a particular {@link android.view.View} which allows
 * you to get access to the fields of the view without having to use
 * {@link android.view.View#findViewById} calls.
 */
public final class FragmentRegisterInfoBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ScrollView at construction. Keeping it private means
   * callers reach it only through getRoot, which returns it with its concrete type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is final and set once from a view that bind found. Each field is named after
   * its id with underscores turned into camel case; for example, country_spin_lyt becomes
   * countrySpinLyt.
   */
  @NonNull
  public final LinearLayout countrySpinLyt;

  @NonNull
  public final ImageView countrySpnIcon;

  @NonNull
  public final FontedButton registerBtnLogin;

  /**
   * This field is typed as FontedTextView, not as a button type, as is registerBtnResident below
   * it. Callers get only text-view methods on both, so changing the view class in the layout means
   * changing the field type too.
   */
  @NonNull
  public final FontedTextView registerBtnNational;

  @NonNull
  public final FontedTextView registerBtnResident;

  /**
   * This field is typed FontedTextView, while registerEtEmail, registerEtMobile and
   * registerEtNationalId are FontedEditText. Code that treats all four alike must allow for this
   * one lacking EditText methods.
   */
  @NonNull
  public final FontedTextView registerEtBirth;

  @NonNull
  public final FontedEditText registerEtEmail;

  @NonNull
  public final FontedEditText registerEtMobile;

  @NonNull
  public final FontedEditText registerEtNationalId;

  @NonNull
  public final ImageView registerImgAppLogo;

  @NonNull
  public final LinearLayout registerLytMobile;

  @NonNull
  public final LinearLayout registerLytToken;

  @NonNull
  public final RadioButton registerRadioGre;

  @NonNull
  public final RadioGroup registerRadioGroupBirth;

  @NonNull
  public final RadioButton registerRadioHijri;

  @NonNull
  public final SeekBar registerSeekToken;

  @NonNull
  public final Spinner registerSpnCountry;

  /**
   * This field is a plain TextView, unlike the other Tv fields here, which are FontedTextView. A
   * cast to FontedTextView would fail at runtime.
   */
  @NonNull
  public final TextView registerTvCountryCode;

  @NonNull
  public final FontedTextView registerTvMobile;

  @NonNull
  public final FontedTextView registerTvShouldLogin;

  @NonNull
  public final FontedTextView registerTvTokenTitle;

  @NonNull
  public final FontedTextView registerTvTokenValue;

  /**
   * The name keeps the id's spelling, reister_lyt_id_type, as it stands. bind looks this id up
   * last, so it is reported missing only when all twenty-two earlier views were found.
   */
  @NonNull
  public final LinearLayout reisterLytIdType;

  /**
   * This constructor is private and called only by bind after every lookup succeeded. Its
   * parameter order must match both the field list and the call in bind. Swapping two arguments of
   * the same type, such as the two RadioButton views, would compile but bind the wrong views.
   */
  private FragmentRegisterInfoBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout countrySpinLyt, @NonNull ImageView countrySpnIcon,
      @NonNull FontedButton registerBtnLogin, @NonNull FontedTextView registerBtnNational,
      @NonNull FontedTextView registerBtnResident, @NonNull FontedTextView registerEtBirth,
      @NonNull FontedEditText registerEtEmail, @NonNull FontedEditText registerEtMobile,
      @NonNull FontedEditText registerEtNationalId, @NonNull ImageView registerImgAppLogo,
      @NonNull LinearLayout registerLytMobile, @NonNull LinearLayout registerLytToken,
      @NonNull RadioButton registerRadioGre, @NonNull RadioGroup registerRadioGroupBirth,
      @NonNull RadioButton registerRadioHijri, @NonNull SeekBar registerSeekToken,
      @NonNull Spinner registerSpnCountry, @NonNull TextView registerTvCountryCode,
      @NonNull FontedTextView registerTvMobile, @NonNull FontedTextView registerTvShouldLogin,
      @NonNull FontedTextView registerTvTokenTitle, @NonNull FontedTextView registerTvTokenValue,
      @NonNull LinearLayout reisterLytIdType) {
    this.rootView = rootView;
    this.countrySpinLyt = countrySpinLyt;
    this.countrySpnIcon = countrySpnIcon;
    this.registerBtnLogin = registerBtnLogin;
    this.registerBtnNational = registerBtnNational;
    this.registerBtnResident = registerBtnResident;
    this.registerEtBirth = registerEtBirth;
    this.registerEtEmail = registerEtEmail;
    this.registerEtMobile = registerEtMobile;
    this.registerEtNationalId = registerEtNationalId;
    this.registerImgAppLogo = registerImgAppLogo;
    this.registerLytMobile = registerLytMobile;
    this.registerLytToken = registerLytToken;
    this.registerRadioGre = registerRadioGre;
    this.registerRadioGroupBirth = registerRadioGroupBirth;
    this.registerRadioHijri = registerRadioHijri;
    this.registerSeekToken = registerSeekToken;
    this.registerSpnCountry = registerSpnCountry;
    this.registerTvCountryCode = registerTvCountryCode;
    this.registerTvMobile = registerTvMobile;
    this.registerTvShouldLogin = registerTvShouldLogin;
    this.registerTvTokenTitle = registerTvTokenTitle;
    this.registerTvTokenValue = registerTvTokenValue;
    this.reisterLytIdType = reisterLytIdType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns ScrollView rather than View. This narrows the ViewBinding return type so callers can
    // use scroll methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentRegisterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching. The root gets no layout params from a parent until
    // a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can build fitting layout params. false keeps the root
    // detached and makes inflate return the layout's own root, not the parent. Adding is then done
    // by hand, so attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_register_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null the break leaves the
    // right id behind. For example, if only register_seek_token is absent, fifteen lookups succeed
    // first. The remaining seven are skipped, and the error names register_seek_token.
    missingId: {
      id = R.id.country_spin_lyt;
      LinearLayout countrySpinLyt = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinLyt == null) {
        break missingId;
      }

      id = R.id.country_spn_icon;
      ImageView countrySpnIcon = ViewBindings.findChildViewById(rootView, id);
      if (countrySpnIcon == null) {
        break missingId;
      }

      id = R.id.register_btn_login;
      FontedButton registerBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (registerBtnLogin == null) {
        break missingId;
      }

      id = R.id.register_btn_national;
      FontedTextView registerBtnNational = ViewBindings.findChildViewById(rootView, id);
      if (registerBtnNational == null) {
        break missingId;
      }

      id = R.id.register_btn_resident;
      FontedTextView registerBtnResident = ViewBindings.findChildViewById(rootView, id);
      if (registerBtnResident == null) {
        break missingId;
      }

      id = R.id.register_et_birth;
      FontedTextView registerEtBirth = ViewBindings.findChildViewById(rootView, id);
      if (registerEtBirth == null) {
        break missingId;
      }

      id = R.id.register_et_email;
      FontedEditText registerEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (registerEtEmail == null) {
        break missingId;
      }

      id = R.id.register_et_mobile;
      FontedEditText registerEtMobile = ViewBindings.findChildViewById(rootView, id);
      if (registerEtMobile == null) {
        break missingId;
      }

      id = R.id.register_et_national_id;
      FontedEditText registerEtNationalId = ViewBindings.findChildViewById(rootView, id);
      if (registerEtNationalId == null) {
        break missingId;
      }

      id = R.id.register_img_app_logo;
      ImageView registerImgAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (registerImgAppLogo == null) {
        break missingId;
      }

      id = R.id.register_lyt_mobile;
      LinearLayout registerLytMobile = ViewBindings.findChildViewById(rootView, id);
      if (registerLytMobile == null) {
        break missingId;
      }

      id = R.id.register_lyt_token;
      LinearLayout registerLytToken = ViewBindings.findChildViewById(rootView, id);
      if (registerLytToken == null) {
        break missingId;
      }

      id = R.id.register_radio_gre;
      RadioButton registerRadioGre = ViewBindings.findChildViewById(rootView, id);
      if (registerRadioGre == null) {
        break missingId;
      }

      id = R.id.register_radio_group_birth;
      RadioGroup registerRadioGroupBirth = ViewBindings.findChildViewById(rootView, id);
      if (registerRadioGroupBirth == null) {
        break missingId;
      }

      id = R.id.register_radio_hijri;
      RadioButton registerRadioHijri = ViewBindings.findChildViewById(rootView, id);
      if (registerRadioHijri == null) {
        break missingId;
      }

      id = R.id.register_seek_token;
      SeekBar registerSeekToken = ViewBindings.findChildViewById(rootView, id);
      if (registerSeekToken == null) {
        break missingId;
      }

      id = R.id.register_spn_country;
      Spinner registerSpnCountry = ViewBindings.findChildViewById(rootView, id);
      if (registerSpnCountry == null) {
        break missingId;
      }

      id = R.id.register_tv_country_code;
      TextView registerTvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (registerTvCountryCode == null) {
        break missingId;
      }

      id = R.id.register_tv_mobile;
      FontedTextView registerTvMobile = ViewBindings.findChildViewById(rootView, id);
      if (registerTvMobile == null) {
        break missingId;
      }

      id = R.id.register_tv_should_login;
      FontedTextView registerTvShouldLogin = ViewBindings.findChildViewById(rootView, id);
      if (registerTvShouldLogin == null) {
        break missingId;
      }

      id = R.id.register_tv_token_title;
      FontedTextView registerTvTokenTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerTvTokenTitle == null) {
        break missingId;
      }

      id = R.id.register_tv_token_value;
      FontedTextView registerTvTokenValue = ViewBindings.findChildViewById(rootView, id);
      if (registerTvTokenValue == null) {
        break missingId;
      }

      id = R.id.reister_lyt_id_type;
      LinearLayout reisterLytIdType = ViewBindings.findChildViewById(rootView, id);
      if (reisterLytIdType == null) {
        break missingId;
      }

      // The ScrollView cast is the point where a layout with a different root type fails, with a
      // ClassCastException rather than the missing-view error.
      return new FragmentRegisterInfoBinding((ScrollView) rootView, countrySpinLyt, countrySpnIcon,
          registerBtnLogin, registerBtnNational, registerBtnResident, registerEtBirth,
          registerEtEmail, registerEtMobile, registerEtNationalId, registerImgAppLogo,
          registerLytMobile, registerLytToken, registerRadioGre, registerRadioGroupBirth,
          registerRadioHijri, registerSeekToken, registerSpnCountry, registerTvCountryCode,
          registerTvMobile, registerTvShouldLogin, registerTvTokenTitle, registerTvTokenValue,
          reisterLytIdType);
    }
    // Resolves the int id to its full resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
