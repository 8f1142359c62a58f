/*
 * Setters store colours and drawing flags, onViewPagerPageChanged stores the selected tab and
 * scroll offset, and onDraw reads all of this shared state on each redraw. The colour setters and
 * the page-change call invalidate at once; the indicator and divider toggles and the drawable
 * setter do not, so those changes show only on the next redraw.
 */
package sa.gov.dalvorix.libs.view.rtl_support.slidingtabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tabs inside SlidingTabLayout. It draws the selected-tab indicator (a coloured line,
 * or the indicator drawable as a bottom line or behind the whole tab), following the pager while
 * it scrolls, and optional dividers between tabs.
 */
class SlidingTabStrip extends LinearLayout {
    /**
     * Thicknesses are in dp and are multiplied by mDensity when drawn: at density 2 the indicator
     * is 6 px tall and a divider 2 px wide.
     */
    private static final int INDICATOR_THICKNESS_DP = 3;
    private static final int DIVIDER_THICKNESS_DP = 1;

    private final Paint mPaint = new Paint();
    private final float mDensity;
    private int[] mIndicatorColors = {Color.rgb(0x33, 0xb5, 0xe5)};
    private int[] mDividerColors = {Color.argb(0x20, 0, 0, 0)};
    /**
     * When set, it decides every colour; the two colour-array setters clear it.
     */
    private SlidingTabLayout.TabColorizer mCustomTabColorizer;
    private Drawable mBitmapLineIndicator;
    private boolean mUseBitmapIndicator, mUseLineIndicator = true, mUseBitmapLineIndicator, mUseDivider = true;
    private int mSelectedPosition;
    private float mSelectionOffset;

    SlidingTabStrip(Context context) {
        super(context);
        // Without this the LinearLayout may skip onDraw, and no indicator or divider would appear.
        setWillNotDraw(false);
        mDensity = getResources().getDisplayMetrics().density;
    }

    void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        mCustomTabColorizer = customTabColorizer;
        invalidate();
    }

    /**
     * Needs at least one colour, because indicatorColor takes the position modulo the array
     * length.
     */
    void setSelectedIndicatorColors(int... colors) {
        mCustomTabColorizer = null;
        mIndicatorColors = colors;
        invalidate();
    }

    void setDividerColors(int... colors) {
        mCustomTabColorizer = null;
        mDividerColors = colors;
        invalidate();
    }

    void setBitmapLineIndicator(Drawable drawable) {
        mBitmapLineIndicator = drawable;
    }

    void setUseBitmapIndicator(boolean use) {
        mUseBitmapIndicator = use;
    }

    void setUseLineIndicator(boolean use) {
        mUseLineIndicator = use;
    }

    void setUseBitmapLineIndicator(boolean use) {
        mUseBitmapLineIndicator = use;
    }

    void setUseDivider(boolean use) {
        mUseDivider = use;
    }

    void onViewPagerPageChanged(int position, float positionOffset) {
        mSelectedPosition = position;
        mSelectionOffset = positionOffset;
        invalidate();
    }

    /**
     * Colours repeat through the array: with two colours, tab 3 gets index 3 % 2 = 1.
     */
    private int indicatorColor(int position) {
        return mCustomTabColorizer != null ? mCustomTabColorizer.getIndicatorColor(position) : mIndicatorColors[position % mIndicatorColors.length];
    }

    private int dividerColor(int position) {
        return mCustomTabColorizer != null ? mCustomTabColorizer.getDividerColor(position) : mDividerColors[position % mDividerColors.length];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        int childCount = getChildCount();
        // Skip the indicator when there are no tabs or the stored position is past the last one.
        if (childCount > 0 && mSelectedPosition < childCount) {
            View selected = getChildAt(mSelectedPosition);
            int left = selected.getLeft();
            int right = selected.getRight();
            // slide towards the next tab while the pager scrolls
            if (mSelectionOffset > 0f && mSelectedPosition < childCount - 1) {
                View next = getChildAt(mSelectedPosition + 1);
                // Linear blend of the two tabs' edges: offset 0.25, current left 0 and next left
                // 200 give left 50.
                left = (int) (mSelectionOffset * next.getLeft() + (1f - mSelectionOffset) * left);
                right = (int) (mSelectionOffset * next.getRight() + (1f - mSelectionOffset) * right);
            }
            if (mUseLineIndicator) {
                mPaint.setColor(indicatorColor(mSelectedPosition));
                canvas.drawRect(left, height - INDICATOR_THICKNESS_DP * mDensity, right, height, mPaint);
            }
            if (mBitmapLineIndicator != null && (mUseBitmapLineIndicator || mUseBitmapIndicator)) {
                // A full indicator spans from the top; otherwise the drawable sits at the bottom
                // at its intrinsic height. With both flags on, the full form wins.
                int top = mUseBitmapIndicator ? 0 : height - mBitmapLineIndicator.getIntrinsicHeight();
                mBitmapLineIndicator.setBounds(left, top, right, height);
                mBitmapLineIndicator.draw(canvas);
            }
        }
        if (mUseDivider) {
            // Dividers are half the strip height and centred: for height 48 they run from 12 to
            // 36, at the right edge of every tab but the last.
            int dividerHeight = height / 2;
            for (int i = 0; i < childCount - 1; i++) {
                View child = getChildAt(i);
                mPaint.setColor(dividerColor(i));
                canvas.drawRect(child.getRight(), (height - dividerHeight) / 2f, child.getRight() + DIVIDER_THICKNESS_DP * mDensity,
                        (height + dividerHeight) / 2f, mPaint);
            }
        }
    }
}
