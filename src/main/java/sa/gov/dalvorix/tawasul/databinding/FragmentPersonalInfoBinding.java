/*
 * Binds the fragment_personal_info layout: a RelativeLayout root with nine named descendants, one
 * of them a ScrollView. inflate creates the tree without attaching it, optionally adds it to a
 * parent, and passes it to bind. bind looks up each id in a fixed sequence and builds the instance
 * only once all of them are found. A missing id ends bind with a NullPointerException naming it,
 * so every public field of a returned instance is non-null.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class FragmentPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontedTextView etPersonalInfoMail;

  @NonNull
  public final FontedTextView etPersonalInfoName;

  @NonNull
  public final FontedTextView etPersonalInfoPhoneNumber;

  @NonNull
  public final FontedTextView etProfileUserId;

  /**
   * This ScrollView is a descendant found by id, not the root; the root is the RelativeLayout held
   * in rootView.
   */
  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final FontedTextView tvPersonalInfoMail;

  @NonNull
  public final FontedTextView tvPersonalInfoName;

  @NonNull
  public final FontedTextView tvPersonalInfoPhoneNumber;

  @NonNull
  public final FontedTextView tvPersonalInfoUserName;

  private FragmentPersonalInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull FontedTextView etPersonalInfoMail, @NonNull FontedTextView etPersonalInfoName,
      @NonNull FontedTextView etPersonalInfoPhoneNumber, @NonNull FontedTextView etProfileUserId,
      @NonNull ScrollView scrollView1, @NonNull FontedTextView tvPersonalInfoMail,
      @NonNull FontedTextView tvPersonalInfoName,
      @NonNull FontedTextView tvPersonalInfoPhoneNumber,
      @NonNull FontedTextView tvPersonalInfoUserName) {
    this.rootView = rootView;
    this.etPersonalInfoMail = etPersonalInfoMail;
    this.etPersonalInfoName = etPersonalInfoName;
    this.etPersonalInfoPhoneNumber = etPersonalInfoPhoneNumber;
    this.etProfileUserId = etProfileUserId;
    this.scrollView1 = scrollView1;
    this.tvPersonalInfoMail = tvPersonalInfoMail;
    this.tvPersonalInfoName = tvPersonalInfoName;
    this.tvPersonalInfoPhoneNumber = tvPersonalInfoPhoneNumber;
    this.tvPersonalInfoUserName = tvPersonalInfoUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root's own layout attributes
    // have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the inflated layout itself, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_personal_info, parent, false);
    // Requires a non-null parent when true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // A failed lookup jumps past this block to the reporting code; a complete pass returns before
    // reaching it.
    missingId: {
      id = R.id.etPersonalInfoMail;
      FontedTextView etPersonalInfoMail = ViewBindings.findChildViewById(rootView, id);
      if (etPersonalInfoMail == null) {
        break missingId;
      }

      id = R.id.etPersonalInfoName;
      FontedTextView etPersonalInfoName = ViewBindings.findChildViewById(rootView, id);
      if (etPersonalInfoName == null) {
        break missingId;
      }

      id = R.id.etPersonalInfoPhoneNumber;
      FontedTextView etPersonalInfoPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPersonalInfoPhoneNumber == null) {
        break missingId;
      }

      // Ids here use different naming styles, such as et_profile_user_id next to
      // etPersonalInfoName. Each must match the layout exactly, and a mismatch shows up as the
      // missing-id exception.
      id = R.id.et_profile_user_id;
      FontedTextView etProfileUserId = ViewBindings.findChildViewById(rootView, id);
      if (etProfileUserId == null) {
        break missingId;
      }

      // findChildViewById skips rootView itself, so this id must belong to a descendant, not to
      // the root.
      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.tvPersonalInfoMail;
      FontedTextView tvPersonalInfoMail = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfoMail == null) {
        break missingId;
      }

      id = R.id.tvPersonalInfoName;
      FontedTextView tvPersonalInfoName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfoName == null) {
        break missingId;
      }

      id = R.id.tvPersonalInfoPhoneNumber;
      FontedTextView tvPersonalInfoPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfoPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvPersonalInfoUserName;
      FontedTextView tvPersonalInfoUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfoUserName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with a ClassCastException after all
      // nine lookups succeed.
      return new FragmentPersonalInfoBinding((RelativeLayout) rootView, etPersonalInfoMail,
          etPersonalInfoName, etPersonalInfoPhoneNumber, etProfileUserId, scrollView1,
          tvPersonalInfoMail, tvPersonalInfoName, tvPersonalInfoPhoneNumber, tvPersonalInfoUserName);
    }
    // Reached only after a jump out of the block, when id holds the first absent id in lookup
    // order. For example, a layout missing both scrollView1 and tvPersonalInfoMail reports
    // scrollView1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
