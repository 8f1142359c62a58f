/*
 * Holds typed references to the views of the returned-request layout, including an embedded
 * attachments section kept as its own binding. Either inflate overload builds the view tree and
 * passes its root to bind, and a caller that already has the tree can call bind directly. bind
 * looks up each child by id in a fixed order. It either returns a fully populated instance or
 * throws an exception naming the first id it could not find.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedButton;
import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class FragmentReturnedRequestBinding implements ViewBinding {
  /**
   * Root of the view tree. bind casts the view it receives to ScrollView, so a root of any other
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FontedButton btnDetailsEdit;

  @NonNull
  public final ImageButton btnObjection;

  @NonNull
  public final ImageButton btnRating;

  @NonNull
  public final FontedTextView lblRatingWarning;

  /**
   * This field holds a nested binding rather than a view. bind finds the included layout's root by
   * id and wraps it with AttachmentsLayoutBinding.bind, so the inner views are reached through
   * this field.
   */
  @NonNull
  public final AttachmentsLayoutBinding tvReturnAttachemntLayout;

  @NonNull
  public final FontedTextView tvReturnAttachemntLbl;

  @NonNull
  public final FontedTextView tvReturnDate;

  @NonNull
  public final FontedTextView tvReturnDateLbl;

  @NonNull
  public final FontedTextView tvReturnReason;

  @NonNull
  public final FontedTextView tvReturnReasonLbl;

  @NonNull
  public final FontedTextView tvReturnRejectSol;

  @NonNull
  public final FontedTextView tvReturnRejectSolLbl;

  @NonNull
  public final FontedTextView tvReturnRejectSolTime;

  @NonNull
  public final FontedTextView tvReturnRejectSolTimeLbl;

  @NonNull
  public final FontedTextView tvReturnSender;

  @NonNull
  public final FontedTextView tvReturnSenderLbl;

  /**
   * The constructor is private, so every instance comes from bind, which checks each reference
   * against null before calling here. The public fields can therefore be read without null checks.
   */
  private FragmentReturnedRequestBinding(@NonNull ScrollView rootView,
      @NonNull FontedButton btnDetailsEdit, @NonNull ImageButton btnObjection,
      @NonNull ImageButton btnRating, @NonNull FontedTextView lblRatingWarning,
      @NonNull AttachmentsLayoutBinding tvReturnAttachemntLayout,
      @NonNull FontedTextView tvReturnAttachemntLbl, @NonNull FontedTextView tvReturnDate,
      @NonNull FontedTextView tvReturnDateLbl, @NonNull FontedTextView tvReturnReason,
      @NonNull FontedTextView tvReturnReasonLbl, @NonNull FontedTextView tvReturnRejectSol,
      @NonNull FontedTextView tvReturnRejectSolLbl,
      @NonNull FontedTextView tvReturnRejectSolTime,
      @NonNull FontedTextView tvReturnRejectSolTimeLbl, @NonNull FontedTextView tvReturnSender,
      @NonNull FontedTextView tvReturnSenderLbl) {
    this.rootView = rootView;
    this.btnDetailsEdit = btnDetailsEdit;
    this.btnObjection = btnObjection;
    this.btnRating = btnRating;
    this.lblRatingWarning = lblRatingWarning;
    this.tvReturnAttachemntLayout = tvReturnAttachemntLayout;
    this.tvReturnAttachemntLbl = tvReturnAttachemntLbl;
    this.tvReturnDate = tvReturnDate;
    this.tvReturnDateLbl = tvReturnDateLbl;
    this.tvReturnReason = tvReturnReason;
    this.tvReturnReasonLbl = tvReturnReasonLbl;
    this.tvReturnRejectSol = tvReturnRejectSol;
    this.tvReturnRejectSolLbl = tvReturnRejectSolLbl;
    this.tvReturnRejectSolTime = tvReturnRejectSolTime;
    this.tvReturnRejectSolTimeLbl = tvReturnRejectSolTimeLbl;
    this.tvReturnSender = tvReturnSender;
    this.tvReturnSenderLbl = tvReturnSenderLbl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReturnedRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReturnedRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call always inflates with attachToRoot false, even when attachToParent is true, so the
    // inflater returns the layout's own root rather than the parent. Passing parent still lets the
    // inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_returned_request, parent, false);
    // Attaching is done by hand after inflation. A caller asking for attachment must therefore
    // pass a non-null parent, or addView is called on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches beneath rootView for all sixteen required children and stops at the first one that is
   * missing. It does not inflate anything, so it also serves a tree inflated elsewhere, as long as
   * that tree contains each of these ids.
   */
  @NonNull
  public static FragmentReturnedRequestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id to id before searching, so a break out of this labelled block
    // leaves id holding exactly the missing view. For example, if btn_rating is absent, the block
    // ends at its check with id equal to R.id.btn_rating, and the later lookups never run.
    missingId: {
      id = R.id.btn_details_edit;
      FontedButton btnDetailsEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailsEdit == null) {
        break missingId;
      }

      id = R.id.btn_objection;
      ImageButton btnObjection = ViewBindings.findChildViewById(rootView, id);
      if (btnObjection == null) {
        break missingId;
      }

      id = R.id.btn_rating;
      ImageButton btnRating = ViewBindings.findChildViewById(rootView, id);
      if (btnRating == null) {
        break missingId;
      }

      id = R.id.lblRatingWarning;
      FontedTextView lblRatingWarning = ViewBindings.findChildViewById(rootView, id);
      if (lblRatingWarning == null) {
        break missingId;
      }

      id = R.id.tv_return_attachemnt_layout;
      View tvReturnAttachemntLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnAttachemntLayout == null) {
        break missingId;
      }
      // The included root is wrapped only after its null check passes, so
      // AttachmentsLayoutBinding.bind is never handed null from here.
      AttachmentsLayoutBinding binding_tvReturnAttachemntLayout = AttachmentsLayoutBinding.bind(tvReturnAttachemntLayout);

      id = R.id.tv_return_attachemnt_lbl;
      FontedTextView tvReturnAttachemntLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnAttachemntLbl == null) {
        break missingId;
      }

      id = R.id.tv_return_date;
      FontedTextView tvReturnDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnDate == null) {
        break missingId;
      }

      id = R.id.tv_return_date_lbl;
      FontedTextView tvReturnDateLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnDateLbl == null) {
        break missingId;
      }

      id = R.id.tv_return_reason;
      FontedTextView tvReturnReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnReason == null) {
        break missingId;
      }

      id = R.id.tv_return_reason_lbl;
      FontedTextView tvReturnReasonLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnReasonLbl == null) {
        break missingId;
      }

      id = R.id.tv_return_reject_sol;
      FontedTextView tvReturnRejectSol = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnRejectSol == null) {
        break missingId;
      }

      id = R.id.tv_return_reject_sol_lbl;
      FontedTextView tvReturnRejectSolLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnRejectSolLbl == null) {
        break missingId;
      }

      id = R.id.tv_return_reject_sol_time;
      FontedTextView tvReturnRejectSolTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnRejectSolTime == null) {
        break missingId;
      }

      id = R.id.tv_return_reject_sol_time_lbl;
      FontedTextView tvReturnRejectSolTimeLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnRejectSolTimeLbl == null) {
        break missingId;
      }

      id = R.id.tv_return_sender;
      FontedTextView tvReturnSender = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnSender == null) {
        break missingId;
      }

      id = R.id.tv_return_sender_lbl;
      FontedTextView tvReturnSenderLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnSenderLbl == null) {
        break missingId;
      }

      return new FragmentReturnedRequestBinding((ScrollView) rootView, btnDetailsEdit, btnObjection,
          btnRating, lblRatingWarning, binding_tvReturnAttachemntLayout, tvReturnAttachemntLbl,
          tvReturnDate, tvReturnDateLbl, tvReturnReason, tvReturnReasonLbl, tvReturnRejectSol,
          tvReturnRejectSolLbl, tvReturnRejectSolTime, tvReturnRejectSolTimeLbl, tvReturnSender,
          tvReturnSenderLbl);
    }
    // Turns the recorded id into its resource name, of the form package:id/entry, so the message
    // identifies the view. In the case traced above, the name ends in id/btn_rating.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
