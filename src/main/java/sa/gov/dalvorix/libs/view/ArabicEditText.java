/*
 * Edit text that uses the app font and accepts only input that Utils.isArabicInput approves. Each
 * constructor calls init to set the input type and typeface, and setFilters swaps in the Arabic
 * check.
 */
package sa.gov.dalvorix.libs.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import sa.gov.dalvorix.tawasul.util.Utils;

public class ArabicEditText extends androidx.appcompat.widget.AppCompatEditText {
    public ArabicEditText(Context context) {
        super(context);
        init();
    }

    public ArabicEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArabicEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        if(!isInEditMode()) {
            setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            // Plain text class with suggestions turned off, using the visible-password variation;
            // this replaces the type set just above.
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            setTypeface(ApplicationFont.getFont(getContext()));
        }
    }

    // Replaces any supplied filters with one that only accepts Arabic input
    @Override
    public void setFilters(InputFilter[] filters) {
        super.setFilters(filters);
        InputFilter arabicFilter = (source, start, end, dest, dstart, dend) -> {
            // Deletions arrive as an empty source and must pass, or nothing could be erased.
            if (source.equals("")) {
                return source;
            }
            if(Utils.isArabicInput(source.toString())) {
                return source;
            }
            // Rejects the whole inserted chunk, so a paste holding any rejected text inserts
            // nothing.
            return "";
        };
        super.setFilters(new InputFilter[]{arabicFilter});
    }
}
