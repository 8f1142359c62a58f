/*
 * Holds a typed reference to the answer WebView in the faq_content_row layout, whose root is a
 * RelativeLayout. inflate produces the root and passes it to bind, which throws if the WebView id
 * is not found.
 */
package sa.gov.dalvorix.tawasul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.gov.dalvorix.tawasul.R;

public final class FaqContentRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView answerTextWebView;

  /**
   * Private, so instances come only from bind once the WebView was found.
   */
  private FaqContentRowBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView answerTextWebView) {
    this.rootView = rootView;
    this.answerTextWebView = answerTextWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqContentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqContentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the row root. Attaching is done with addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.faq_content_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqContentRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so a failure always names answer_text_web_view.
      id = R.id.answer_text_web_view;
      WebView answerTextWebView = ViewBindings.findChildViewById(rootView, id);
      if (answerTextWebView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FaqContentRowBinding((RelativeLayout) rootView, answerTextWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
