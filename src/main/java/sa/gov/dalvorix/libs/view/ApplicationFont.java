package sa.gov.dalvorix.libs.view;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The application font (asset safeer_font.ttf), loaded once and shared by the fonted views.
 */
public class ApplicationFont {

    private static Typeface sFont;

    public static Typeface getFont(Context context) {
        if (sFont == null)
            sFont = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "safeer_font.ttf");
        return sFont;
    }
}
