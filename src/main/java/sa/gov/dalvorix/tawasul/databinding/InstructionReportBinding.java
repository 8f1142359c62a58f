/*
 * Exposes the instruction_report layout's two LinearLayouts and its text view as typed fields.
 * Callers reach them through inflate, which creates the tree, or through bind, which checks an
 * existing one. bind resolves the IDs in order and builds the object only if all are present, so
 * every field of a returned instance is non-null. On the first missing ID it throws a
 * NullPointerException carrying that resource's full name.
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

public final class InstructionReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout instructionReportLinBackground;

  @NonNull
  public final LinearLayout instructionReportLinContent;

  @NonNull
  public final FontedTextView instructionRequestContent;

  /**
   * Private, leaving bind as the sole entry point.
   */
  private InstructionReportBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout instructionReportLinBackground,
      @NonNull LinearLayout instructionReportLinContent,
      @NonNull FontedTextView instructionRequestContent) {
    this.rootView = rootView;
    this.instructionReportLinBackground = instructionReportLinBackground;
    this.instructionReportLinContent = instructionReportLinContent;
    this.instructionRequestContent = instructionRequestContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstructionReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no parent-derived layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstructionReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent separately below, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.instruction_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstructionReportBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.instruction_report_lin_background;
      // The lookup searches descendants of rootView at any depth, never rootView itself, and
      // returns null when the ID is absent.
      LinearLayout instructionReportLinBackground = ViewBindings.findChildViewById(rootView, id);
      if (instructionReportLinBackground == null) {
        break missingId;
      }

      id = R.id.instruction_report_lin_content;
      LinearLayout instructionReportLinContent = ViewBindings.findChildViewById(rootView, id);
      if (instructionReportLinContent == null) {
        break missingId;
      }

      id = R.id.instruction_request_content;
      FontedTextView instructionRequestContent = ViewBindings.findChildViewById(rootView, id);
      if (instructionRequestContent == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new InstructionReportBinding((RelativeLayout) rootView, instructionReportLinBackground,
          instructionReportLinContent, instructionRequestContent);
    }
    // For example, if only instruction_report_lin_content is missing, id holds that ID when the
    // break happens, and the message shows it in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
