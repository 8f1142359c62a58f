/*
 * Binds the instruction_managerial_report layout to typed fields so callers do not repeat
 * findViewById. inflate builds the view tree, optionally adds it to a parent, and hands the root
 * to bind. bind looks up each required child in a fixed order and calls the private constructor
 * only when all are found. The result is that every public field of a returned instance is
 * non-null. A missing child ends in a NullPointerException that names the resource.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.libs.view.FontedTextView;
import sa.gov.dalvorix.tawasul.R;

public final class InstructionManagerialReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout instructionManagerialReportLinBackground;

  @NonNull
  public final LinearLayout instructionManagerialReportLinContent;

  /**
   * Uses the instruction_request_content ID, which the other instruction bindings in this package
   * also look up.
   */
  @NonNull
  public final FontedTextView instructionRequestContent;

  /**
   * Private, so instances come only from bind, after every reference has been checked.
   */
  private InstructionManagerialReportBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout instructionManagerialReportLinBackground,
      @NonNull LinearLayout instructionManagerialReportLinContent,
      @NonNull FontedTextView instructionRequestContent) {
    this.rootView = rootView;
    this.instructionManagerialReportLinBackground = instructionManagerialReportLinBackground;
    this.instructionManagerialReportLinContent = instructionManagerialReportLinContent;
    this.instructionRequestContent = instructionRequestContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstructionManagerialReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstructionManagerialReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the returned root equal to the layout's
    // root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.instruction_managerial_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstructionManagerialReportBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.instruction_managerial_report_lin_background;
      // The generic result is cast on assignment, so a view of another class under this ID throws
      // ClassCastException here rather than returning null.
      LinearLayout instructionManagerialReportLinBackground = ViewBindings.findChildViewById(rootView, id);
      if (instructionManagerialReportLinBackground == null) {
        break missingId;
      }

      id = R.id.instruction_managerial_report_lin_content;
      LinearLayout instructionManagerialReportLinContent = ViewBindings.findChildViewById(rootView, id);
      if (instructionManagerialReportLinContent == null) {
        break missingId;
      }

      id = R.id.instruction_request_content;
      FontedTextView instructionRequestContent = ViewBindings.findChildViewById(rootView, id);
      if (instructionRequestContent == null) {
        break missingId;
      }

      // The root is assumed to be a RelativeLayout; any other root type throws on this cast.
      return new InstructionManagerialReportBinding((RelativeLayout) rootView,
          instructionManagerialReportLinBackground, instructionManagerialReportLinContent,
          instructionRequestContent);
    }
    // Only the first missing view in lookup order is reported. For example, if the content
    // LinearLayout and the text view are both absent, the message names
    // instruction_managerial_report_lin_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
