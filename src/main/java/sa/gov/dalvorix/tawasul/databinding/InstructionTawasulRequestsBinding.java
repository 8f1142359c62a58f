/*
 * Binds the instruction_tawasul_requests layout, which holds three icon-plus-text rows, a
 * container, an arc image, a details text and a centering view. inflate builds the tree and passes
 * its root to bind. bind resolves all thirteen child IDs one after another and stops at the first
 * that is missing. Only when every lookup succeeds does the private constructor run, so all public
 * fields of a returned instance are non-null. A missing view surfaces as a NullPointerException
 * that names its resource ID, never as a later null dereference.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class InstructionTawasulRequestsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under the centerPage ID.
   */
  @NonNull
  public final View centerPage;

  /**
   * The three ImageView icons pair with the three LinearLayout rows and the matching
   * FontedTextView labels declared below.
   */
  @NonNull
  public final ImageView instructionIconComplain;

  @NonNull
  public final ImageView instructionIconRequest;

  @NonNull
  public final ImageView instructionIconSuggestion;

  @NonNull
  public final LinearLayout instructionLinRequestItems;

  @NonNull
  public final LinearLayout instructionLytComplain;

  @NonNull
  public final LinearLayout instructionLytRequest;

  @NonNull
  public final LinearLayout instructionLytSuggestion;

  @NonNull
  public final ImageView instructionPage1ArcBg;

  @NonNull
  public final FontedTextView instructionTextComplain;

  @NonNull
  public final FontedTextView instructionTextDetails;

  @NonNull
  public final FontedTextView instructionTextRequest;

  @NonNull
  public final FontedTextView instructionTextSuggestion;

  /**
   * Private, so only bind constructs instances, and it passes each lookup result in the same order
   * as the fields.
   */
  private InstructionTawasulRequestsBinding(@NonNull RelativeLayout rootView,
      @NonNull View centerPage, @NonNull ImageView instructionIconComplain,
      @NonNull ImageView instructionIconRequest, @NonNull ImageView instructionIconSuggestion,
      @NonNull LinearLayout instructionLinRequestItems, @NonNull LinearLayout instructionLytComplain,
      @NonNull LinearLayout instructionLytRequest, @NonNull LinearLayout instructionLytSuggestion,
      @NonNull ImageView instructionPage1ArcBg, @NonNull FontedTextView instructionTextComplain,
      @NonNull FontedTextView instructionTextDetails,
      @NonNull FontedTextView instructionTextRequest,
      @NonNull FontedTextView instructionTextSuggestion) {
    this.rootView = rootView;
    this.centerPage = centerPage;
    this.instructionIconComplain = instructionIconComplain;
    this.instructionIconRequest = instructionIconRequest;
    this.instructionIconSuggestion = instructionIconSuggestion;
    this.instructionLinRequestItems = instructionLinRequestItems;
    this.instructionLytComplain = instructionLytComplain;
    this.instructionLytRequest = instructionLytRequest;
    this.instructionLytSuggestion = instructionLytSuggestion;
    this.instructionPage1ArcBg = instructionPage1ArcBg;
    this.instructionTextComplain = instructionTextComplain;
    this.instructionTextDetails = instructionTextDetails;
    this.instructionTextRequest = instructionTextRequest;
    this.instructionTextSuggestion = instructionTextSuggestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstructionTawasulRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the layout's root do not become layout parameters,
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstructionTawasulRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; addView below attaches the root, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.instruction_tawasul_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstructionTawasulRequestsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.centerPage;
      // findChildViewById searches every depth below rootView but never rootView itself; it
      // returns null when the ID is absent.
      View centerPage = ViewBindings.findChildViewById(rootView, id);
      if (centerPage == null) {
        break missingId;
      }

      id = R.id.instruction_icon_complain;
      // The generic result is cast on assignment, so a view of another class under this ID throws
      // ClassCastException instead of breaking out.
      ImageView instructionIconComplain = ViewBindings.findChildViewById(rootView, id);
      if (instructionIconComplain == null) {
        break missingId;
      }

      id = R.id.instruction_icon_request;
      ImageView instructionIconRequest = ViewBindings.findChildViewById(rootView, id);
      if (instructionIconRequest == null) {
        break missingId;
      }

      id = R.id.instruction_icon_suggestion;
      ImageView instructionIconSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (instructionIconSuggestion == null) {
        break missingId;
      }

      id = R.id.instruction_lin_request_items;
      LinearLayout instructionLinRequestItems = ViewBindings.findChildViewById(rootView, id);
      if (instructionLinRequestItems == null) {
        break missingId;
      }

      id = R.id.instruction_lyt_complain;
      LinearLayout instructionLytComplain = ViewBindings.findChildViewById(rootView, id);
      if (instructionLytComplain == null) {
        break missingId;
      }

      id = R.id.instruction_lyt_request;
      LinearLayout instructionLytRequest = ViewBindings.findChildViewById(rootView, id);
      if (instructionLytRequest == null) {
        break missingId;
      }

      id = R.id.instruction_lyt_suggestion;
      LinearLayout instructionLytSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (instructionLytSuggestion == null) {
        break missingId;
      }

      id = R.id.instruction_page1_arc_bg;
      ImageView instructionPage1ArcBg = ViewBindings.findChildViewById(rootView, id);
      if (instructionPage1ArcBg == null) {
        break missingId;
      }

      id = R.id.instruction_text_complain;
      FontedTextView instructionTextComplain = ViewBindings.findChildViewById(rootView, id);
      if (instructionTextComplain == null) {
        break missingId;
      }

      id = R.id.instruction_text_details;
      FontedTextView instructionTextDetails = ViewBindings.findChildViewById(rootView, id);
      if (instructionTextDetails == null) {
        break missingId;
      }

      id = R.id.instruction_text_request;
      FontedTextView instructionTextRequest = ViewBindings.findChildViewById(rootView, id);
      if (instructionTextRequest == null) {
        break missingId;
      }

      id = R.id.instruction_text_suggestion;
      FontedTextView instructionTextSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (instructionTextSuggestion == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new InstructionTawasulRequestsBinding((RelativeLayout) rootView, centerPage,
          instructionIconComplain, instructionIconRequest, instructionIconSuggestion,
          instructionLinRequestItems, instructionLytComplain, instructionLytRequest,
          instructionLytSuggestion, instructionPage1ArcBg, instructionTextComplain,
          instructionTextDetails, instructionTextRequest, instructionTextSuggestion);
    }
    // Lookups run in constructor-parameter order, so only the earliest missing ID is reported. For
    // example, if instruction_icon_request and instruction_text_details are both absent, the loop
    // breaks at the icon, id still holds it, and the message names instruction_icon_request in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
