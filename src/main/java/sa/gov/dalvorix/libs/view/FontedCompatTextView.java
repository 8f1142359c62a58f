/*
 * AppCompat text view that applies the typeface from ApplicationFont.getFont in init. Each
 * constructor calls init, and init skips the font in the layout editor preview, so previews show
 * the default face.
 */
package sa.gov.dalvorix.libs.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FontedCompatTextView extends androidx.appcompat.widget.AppCompatTextView {

    public FontedCompatTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public FontedCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FontedCompatTextView(Context context) {
        super(context);
        init();
    }

    private void init() {
        if(!isInEditMode()) {
            setTypeface(ApplicationFont.getFont(getContext()));
        }
    }
}
