package sa.gov.dalvorix.libs.arcmenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out evenly on a half circle that opens upwards from the bottom centre of the
 * layout (the items of an arc menu).
 */
public class ArcLayout extends ViewGroup {

    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int centerX = (r - l) / 2;
        int centerY = b - t;
        int maxChild = 0;
        for (int i = 0; i < count; i++)
            maxChild = Math.max(maxChild, Math.max(getChildAt(i).getMeasuredWidth(), getChildAt(i).getMeasuredHeight()));
        int radius = Math.max(0, Math.min(centerX - maxChild / 2, centerY - maxChild));
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // from 180 degrees (left) to 360 degrees (right), through the top
            double angle = Math.toRadians(180 + (count == 1 ? 90 : 180.0 * i / (count - 1)));
            int x = centerX + (int) Math.round(radius * Math.cos(angle));
            int y = centerY + (int) Math.round(radius * Math.sin(angle)) - maxChild / 2;
            child.layout(x - child.getMeasuredWidth() / 2, y - child.getMeasuredHeight() / 2,
                    x + child.getMeasuredWidth() / 2, y + child.getMeasuredHeight() / 2);
        }
    }
}
