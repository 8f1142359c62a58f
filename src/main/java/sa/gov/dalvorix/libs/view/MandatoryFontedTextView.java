/*
 * Text view that uses the app font and adds a space and a red asterisk after the text it has when
 * built. From layout text "Name" it shows "Name *" with only the star red; the code-only
 * constructor has empty text, so it shows " *".
 */
package sa.gov.dalvorix.libs.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MandatoryFontedTextView extends androidx.appcompat.widget.AppCompatTextView {
    String colored = "*";
    SpannableStringBuilder builder = new SpannableStringBuilder();

    public MandatoryFontedTextView(Context context) {
        super(context);
        init();
    }

    public MandatoryFontedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MandatoryFontedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        if(!isInEditMode()) {
            setTypeface(ApplicationFont.getFont(getContext()));
        }
        try {
            builder.append(getText());
            builder.append(" ");
            int start = builder.length();
            builder.append(colored);
            int end = builder.length();
            builder.setSpan(new ForegroundColorSpan(Color.RED), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Done once at construction; a later setText replaces the whole text, and the asterisk
            // with it.
            setText(builder);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
