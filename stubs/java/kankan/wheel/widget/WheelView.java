// Stand-in for WheelView of the kankan android-wheel library (not served by any registry). The app
// names it only in the binding of layout_hijri_dlg, which no screen inflates, and calls no member.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
