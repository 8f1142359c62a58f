/*
 * Holds typed references to the views of the instruction_interview_with_minister layout, so
 * callers skip repeated lookups. Callers either call inflate, which builds the layout and passes
 * its root to bind, or call bind on a view tree they already have. Both paths end in the private
 * constructor. bind checks every required child first, so it either returns an instance whose
 * three references are all non-null or throws.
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

public final class InstructionInterviewWithMinisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout instructionMinisterLinBackground;

  @NonNull
  public final LinearLayout instructionMinsterLinContent;

  @NonNull
  public final FontedTextView instructionRequestContent;

  /**
   * Private, so bind is the only way in, which keeps the non-null promise on every field.
   */
  private InstructionInterviewWithMinisterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout instructionMinisterLinBackground,
      @NonNull LinearLayout instructionMinsterLinContent,
      @NonNull FontedTextView instructionRequestContent) {
    this.rootView = rootView;
    this.instructionMinisterLinBackground = instructionMinisterLinBackground;
    this.instructionMinsterLinContent = instructionMinsterLinContent;
    this.instructionRequestContent = instructionRequestContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstructionInterviewWithMinisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root do not become layout
    // parameters, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstructionInterviewWithMinisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here and attaching is done by hand below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.instruction_interview_with_minister, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstructionInterviewWithMinisterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.instruction_minister_lin_background;
      // findChildViewById searches the whole subtree below the root but never matches the root
      // itself.
      LinearLayout instructionMinisterLinBackground = ViewBindings.findChildViewById(rootView, id);
      if (instructionMinisterLinBackground == null) {
        break missingId;
      }

      id = R.id.instruction_minster_lin_content;
      LinearLayout instructionMinsterLinContent = ViewBindings.findChildViewById(rootView, id);
      if (instructionMinsterLinContent == null) {
        break missingId;
      }

      id = R.id.instruction_request_content;
      FontedTextView instructionRequestContent = ViewBindings.findChildViewById(rootView, id);
      if (instructionRequestContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new InstructionInterviewWithMinisterBinding((RelativeLayout) rootView,
          instructionMinisterLinBackground, instructionMinsterLinContent,
          instructionRequestContent);
    }
    // Reached only after a break, with id still holding the first failed lookup; if both
    // LinearLayouts are missing, the message names instruction_minister_lin_background, in the
    // form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
