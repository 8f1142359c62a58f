/*
 * Plain platform EditText, not the AppCompat one, that sets ApplicationFont's typeface through
 * init. Each constructor calls init, and init skips the font in the layout editor preview.
 */
package sa.gov.dalvorix.libs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class FontedEditText extends EditText {

    public FontedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public FontedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FontedEditText(Context context) {
        super(context);
        init();
    }

    private void init() {
        if(!isInEditMode()) {
            setTypeface(ApplicationFont.getFont(getContext()));
        }
    }
}
