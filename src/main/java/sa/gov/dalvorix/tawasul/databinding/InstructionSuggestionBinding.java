/*
 * Maps the instruction_suggestion layout onto typed fields. It reads the same three IDs as
 * InstructionReportBinding and InstructionNewRequestBinding, from a different layout. inflate
 * creates the tree and forwards its root to bind. bind verifies each child before calling the
 * private constructor. As a result, callers get either a fully populated binding or a
 * NullPointerException naming the first absent view.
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

public final class InstructionSuggestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout instructionReportLinBackground;

  @NonNull
  public final LinearLayout instructionReportLinContent;

  @NonNull
  public final FontedTextView instructionRequestContent;

  /**
   * Private, so every instance passes through the checks in bind.
   */
  private InstructionSuggestionBinding(@NonNull RelativeLayout rootView,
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
  public static InstructionSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstructionSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand below means a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.instruction_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstructionSuggestionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.instruction_report_lin_background;
      // Searches all descendants of rootView but not rootView itself; a view of the wrong class
      // under this ID throws ClassCastException on assignment.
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

      // Requires the layout's root to be a RelativeLayout; any other type throws on this cast.
      return new InstructionSuggestionBinding((RelativeLayout) rootView,
          instructionReportLinBackground, instructionReportLinContent, instructionRequestContent);
    }
    // Lookups stop at the first miss, so with the background and the text both missing, only
    // instruction_report_lin_background is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
