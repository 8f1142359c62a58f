/*
 * Binds the consultation instruction layout, a RelativeLayout root holding two linear layouts and
 * a text view. It uses the same inflate-then-bind flow as InstructionComplainBinding. bind checks
 * each child id in a fixed order and returns a binding only when all three are found. Otherwise it
 * throws an exception naming the first missing id.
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

public final class InstructionConsultationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout instructionConsultationLinBackground;

  @NonNull
  public final LinearLayout instructionConsultationLinContent;

  /**
   * This field shares its id, instruction_request_content, with the text view in
   * InstructionComplainBinding. Each bind searches only beneath its own root, so neither binding
   * picks up the other's view.
   */
  @NonNull
  public final FontedTextView instructionRequestContent;

  private InstructionConsultationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout instructionConsultationLinBackground,
      @NonNull LinearLayout instructionConsultationLinContent,
      @NonNull FontedTextView instructionRequestContent) {
    this.rootView = rootView;
    this.instructionConsultationLinBackground = instructionConsultationLinBackground;
    this.instructionConsultationLinContent = instructionConsultationLinContent;
    this.instructionRequestContent = instructionRequestContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstructionConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstructionConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind receives the layout root rather than parent, because attachToRoot is passed as false.
    View root = inflater.inflate(R.layout.instruction_consultation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstructionConsultationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing child ends the block with id still naming it. Construction is then skipped and
    // control falls through to the exception below.
    missingId: {
      id = R.id.instruction_consultation_lin_background;
      LinearLayout instructionConsultationLinBackground = ViewBindings.findChildViewById(rootView, id);
      if (instructionConsultationLinBackground == null) {
        break missingId;
      }

      id = R.id.instruction_consultation_lin_content;
      LinearLayout instructionConsultationLinContent = ViewBindings.findChildViewById(rootView, id);
      if (instructionConsultationLinContent == null) {
        break missingId;
      }

      id = R.id.instruction_request_content;
      FontedTextView instructionRequestContent = ViewBindings.findChildViewById(rootView, id);
      if (instructionRequestContent == null) {
        break missingId;
      }

      // The binding is constructed only when all three lookups returned views. The RelativeLayout
      // cast fails with a ClassCastException for a root of any other type.
      return new InstructionConsultationBinding((RelativeLayout) rootView,
          instructionConsultationLinBackground, instructionConsultationLinContent,
          instructionRequestContent);
    }
    // The message joins a fixed prefix with the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
