/*
 * Button that uses ApplicationFont.getFont as its typeface. All three constructors call init,
 * which skips the font in the layout editor preview, so previews use the default typeface.
 */
package sa.gov.dalvorix.libs.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class FontedButton extends androidx.appcompat.widget.AppCompatButton {

    public FontedButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public FontedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FontedButton(Context context) {
        super(context);
        init();
    }

    private void init() {
        if(!isInEditMode()) {
            setTypeface(ApplicationFont.getFont(getContext()));
        }
    }
}
