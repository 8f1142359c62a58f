/*
 * AppCompat text view that applies ApplicationFont's typeface. Each of the three constructors
 * calls init, and init skips the font in the layout editor preview, so previews render with the
 * default typeface.
 */
package sa.gov.dalvorix.libs.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FontedTextView extends androidx.appcompat.widget.AppCompatTextView {

    public FontedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public FontedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FontedTextView(Context context) {
        super(context);
        init();
    }

    private void init() {
        if(!isInEditMode()) {
            setTypeface(ApplicationFont.getFont(getContext()));
        }
    }
}
