package sa.gov.dalvorix.libs.view.rtl_support.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of a step wizard. In a right-to-left layout the steps run from the last page to the
 * first. It remembers the furthest step reached (the step cut-off) for the tabs that may be opened.
 */
public class RtlSupportViewPager extends ViewPager {

    public enum PagerDirection {
        PAGER_DIRECTION_LTR, PAGER_DIRECTION_RTL
    }

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    private final PagerDirection mPagerDirection;
    private int mStepCutOfPageIndex = -1;
    private OnPageChangeListener mSlidingTabListener;

    public RtlSupportViewPager(Context context) {
        this(context, null);
    }

    public RtlSupportViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPagerDirection = getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                ? PagerDirection.PAGER_DIRECTION_RTL : PagerDirection.PAGER_DIRECTION_LTR;
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mStepCutOfPageIndex < 0)
                    mStepCutOfPageIndex = position;
                mStepCutOfPageIndex = mPagerDirection == PagerDirection.PAGER_DIRECTION_LTR
                        ? Math.max(mStepCutOfPageIndex, position) : Math.min(mStepCutOfPageIndex, position);
            }
        });
    }

    public PagerDirection getPagerDirection() {
        return mPagerDirection;
    }

    /**
     * The furthest page reached; before any move, the current page.
     */
    public int getStepCutOfPageIndex() {
        if (mStepCutOfPageIndex < 0)
            mStepCutOfPageIndex = getCurrentItem();
        return mStepCutOfPageIndex;
    }

    public int getStepIndex() {
        return getCurrentItem();
    }

    public void setStepIndexCurrentItem(int stepIndex) {
        setCurrentItem(stepIndex);
    }

    public void setSlidingTabListener(OnPageChangeListener listener) {
        if (mSlidingTabListener != null)
            removeOnPageChangeListener(mSlidingTabListener);
        mSlidingTabListener = listener;
        addOnPageChangeListener(listener);
    }
}
