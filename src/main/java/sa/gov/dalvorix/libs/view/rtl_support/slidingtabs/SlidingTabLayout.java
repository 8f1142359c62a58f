package sa.gov.dalvorix.libs.view.rtl_support.slidingtabs;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.PagerAdapter;

import sa.gov.dalvorix.libs.view.rtl_support.pager.RtlSupportViewPager;
import sa.gov.dalvorix.tawasul.R;

/**
 * To be used with ViewPager to provide a tab indicator component which give constant feedback as to
 * the user's scroll progress.
 * <p>
 * To use the component, simply add it to your view hierarchy. Then in your
 * {@link android.app.Activity} or {@link androidx.fragment.app.Fragment} call
 * {@link #setViewPager(RtlSupportViewPager)} providing it the ViewPager this layout is being used for.
 * <p>
 * The colors can be customized in two ways. The first and simplest is to provide an array of colors
 * via {@link #setSelectedIndicatorColors(int...)} and {@link #setDividerColors(int...)}. The
 * alternative is via the {@link TabColorizer} interface which provides you complete control over
 * which color is used for any individual position.
 * <p>
 * The views used as tabs can be customized by calling {@link #setCustomTabView(int, int, int)},
 * providing the layout ID of your custom layout.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Allows complete control over the colors drawn in the tab layout. Set with
     * {@link #setCustomTabColorizer(TabColorizer)}.
     */
    public interface TabColorizer {

        /**
         * @return return the color of the indicator used when {@code position} is selected.
         */
        int getIndicatorColor(int position);

        /**
         * @return return the color of the divider drawn to the right of {@code position}.
         */
        int getDividerColor(int position);

    }

    /**
     * Mirrors pager events onto the tab strip and forwards each one to the listener set through
     * setOnPageChangeListener.
     */
    private class InternalViewPagerListener implements RtlSupportViewPager.OnPageChangeListener {
        private int mScrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabCount = mTabStrip.getChildCount();
            if ((tabCount == 0) || (position < 0) || (position >= tabCount)) {
                // If we don't have tabs, return
                return;
            }
            mTabStrip.onViewPagerPageChanged(position, positionOffset);
            View selectedTitle = mTabStrip.getChildAt(position);
            // Scroll follows the drag: at positionOffset 0.5 on a 200 px tab, the strip scrolls
            // 100 px past that tab's left edge.
            int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
            scrollToTab(position, extraOffset);

            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            // Tab enabled states are recomputed on every scroll callback from the pager's
            // getStepCutOfPageIndex.
            refreshBlockState();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Stored so onPageSelected can tell whether a drag or settle is still running.
            mScrollState = state;
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // 0 is the idle scroll state
            if (mScrollState == 0) {
                // While scrolling, onPageScrolled already moves the indicator, so only a selection
                // made while idle is applied here.
                mTabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageSelected(position);
            }
        }

    }

    /**
     * Finds the clicked tab's index by identity among the strip children and moves the pager to it
     * with setStepIndexCurrentItem.
     */
    private class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                if (v == mTabStrip.getChildAt(i)) {
                    mViewPager.setStepIndexCurrentItem(i);
                    return;
                }
            }
        }
    }

    private boolean showNumbers = true;
    private int mTitleOffset;
    private int mFirstSelectedRes = 0, mFirstRes = 0, mPreviousRes = 0, mCurrentRes = 0, mNextRes = 0, mNextAfterCurrentRes = 0;
    /**
     * Holds a color resource id, not a color value; createDefaultTabView resolves it against the
     * theme.
     */
    private int mFontColor = R.color.tabsTextColor;
    private int mTabViewLayoutId;
    private int mTabViewTextViewId;
    private int mTabViewNumberViewId;

    private boolean useMultiDrawableBackgrounds = false;

    private final SlidingTabStrip mTabStrip;

    private RtlSupportViewPager mViewPager;
    private RtlSupportViewPager.OnPageChangeListener mViewPagerPageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);
        // 24 dp in pixels, e.g. 48 px at density 2.0; scrollToTab leaves this gap to the left of
        // the selected tab.
        mTitleOffset = (int) (getResources().getDisplayMetrics().density * 24);
        mTabStrip = new SlidingTabStrip(context);
        initTabStrip();
        // The strip is the single child of this HorizontalScrollView and is set up before it is
        // added.
        addView(mTabStrip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Makes the bitmap line indicator the only indicator style and turns dividers off.
     */
    private void initTabStrip() {
        mTabStrip.setUseBitmapIndicator(false);
        mTabStrip.setUseLineIndicator(false);
        Drawable indicatorImage = ResourcesCompat.getDrawable(getResources(), R.drawable.wizard_indicator, getContext().getTheme());
        mTabStrip.setBitmapLineIndicator(indicatorImage);
        mTabStrip.setUseBitmapLineIndicator(true);
        mTabStrip.setUseDivider(false);
    }

    /**
     * Set the custom {@link TabColorizer} to be used.
     * <p>
     * If you only require simple custmisation then you can use
     * {@link #setSelectedIndicatorColors(int...)} and {@link #setDividerColors(int...)} to achieve
     * similar effects.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        mTabStrip.setCustomTabColorizer(tabColorizer);
    }

    /**
     * Sets the colors to be used for indicating the selected tab. These colors are treated as a
     * circular array. Providing one color will mean that all tabs are indicated with the same color.
     */
    public void setSelectedIndicatorColors(int... colors) {
        mTabStrip.setSelectedIndicatorColors(colors);
    }

    /**
     * Sets the colors to be used for tab dividers. These colors are treated as a circular array.
     * Providing one color will mean that all tabs are indicated with the same color.
     */
    public void setDividerColors(int... colors) {
        mTabStrip.setDividerColors(colors);
    }

    /**
     * Set the {@link RtlSupportViewPager.OnPageChangeListener}. When using {@link SlidingTabLayout} you are
     * required to set any {@link RtlSupportViewPager.OnPageChangeListener} through this method. This is so
     * that the layout can update it's scroll position correctly.
     */
    public void setOnPageChangeListener(RtlSupportViewPager.OnPageChangeListener listener) {
        // The pager reports to InternalViewPagerListener, which forwards each event to this
        // listener.
        mViewPagerPageChangeListener = listener;
    }

    /**
     * Set the custom layout to be inflated for the tab views.
     *
     * @param tabViewLayoutId        Layout id to be inflated
     * @param tabViewTextViewId      id of the {@link TextView} in the inflated view
     * @param tabViewNumberViewId    id of the {@link TextView} in the inflated view
     */
    public void setCustomTabView(int tabViewLayoutId, int tabViewTextViewId, int tabViewNumberViewId) {
        // Read only while tabs are built, so it takes effect on the next setViewPager call.
        mTabViewLayoutId = tabViewLayoutId;
        mTabViewTextViewId = tabViewTextViewId;
        mTabViewNumberViewId = tabViewNumberViewId;
    }

    public void setShowNumbers(boolean showNumbers) {
        // Read only while tabs are built, so set it before setViewPager.
        this.showNumbers = showNumbers;
    }

    /**
     * Enables the tabs from the pager's start up to and including position and disables the rest.
     * With 5 tabs and position 2, LTR enables 0 to 2; otherwise it enables 2 to 4. An index with
     * no tab changes nothing.
     */
    public void blockToPosition(int position, RtlSupportViewPager.PagerDirection pagerDirection) {
        View child = mTabStrip.getChildAt(position);
        if (child == null) return;

        if (pagerDirection == RtlSupportViewPager.PagerDirection.PAGER_DIRECTION_LTR) {
            for (int i = position; i < mTabStrip.getChildCount(); i++) {
                child = mTabStrip.getChildAt(i);
                child.setEnabled(false);
            }
            // Runs after the disabling loop, so the tab at position ends up enabled.
            for (int i = 0; i <= position; i++) {
                child = mTabStrip.getChildAt(i);
                child.setEnabled(true);
            }
        } else {
            for (int i = position; i >= 0; i--) {
                child = mTabStrip.getChildAt(i);
                child.setEnabled(false);
            }
            // Runs after the disabling loop, so the tab at position ends up enabled.
            for (int i = mTabStrip.getChildCount() - 1; i >= position; i--) {
                child = mTabStrip.getChildAt(i);
                child.setEnabled(true);
            }
        }
    }

    /**
     * Colors a tab as reached or not reached. A plain TextView tab changes only its text color; a
     * custom tab changes its number and title colors and swaps the number's circle background.
     */
    private void changeTabState(int position, boolean enabled) {
        View child = mTabStrip.getChildAt(position);
        if (child != null && TextView.class.isInstance(child)) {
            if (enabled)
                ((TextView) child).setTextColor(getResources().getColor(R.color.tabsTextColorSelected, getContext().getTheme()));
            else
                ((TextView) child).setTextColor(getResources().getColor(R.color.tabsTextColor, getContext().getTheme()));
        } else {
            if (enabled) {
                ((TextView) child.findViewById(mTabViewNumberViewId)).setTextColor(getResources().getColor(R.color.tabsTextColorSelected, getContext().getTheme()));
                child.findViewById(mTabViewNumberViewId).setBackgroundResource(R.drawable.wizard_text_view_circle_prsd);
                ((TextView) child.findViewById(mTabViewTextViewId)).setTextColor(getResources().getColor(R.color.tabsTextColorSelected, getContext().getTheme()));
            } else {
                ((TextView) child.findViewById(mTabViewNumberViewId)).setTextColor(getResources().getColor(R.color.tabsTextColor, getContext().getTheme()));
                child.findViewById(mTabViewNumberViewId).setBackgroundResource(R.drawable.wizard_text_view_circle);
                ((TextView) child.findViewById(mTabViewTextViewId)).setTextColor(getResources().getColor(R.color.tabsTextColor, getContext().getTheme()));
            }
        }
    }

    /**
     * Sets the associated view pager. Note that the assumption here is that the pager content
     * (number of tabs and tab titles) does not change after this call has been made.
     */
    public void setViewPager(RtlSupportViewPager viewPager) {
        // Old tabs are cleared even when viewPager is null, which leaves the strip empty.
        mTabStrip.removeAllViews();
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.setSlidingTabListener(new InternalViewPagerListener());
            populateTabStrip();
            // Must follow populateTabStrip, since blocking works on the tab children it creates.
            refreshBlockState();
        }
    }

    private void refreshBlockState() {
        // Reads from mViewPager, so it must run only while a pager is set.
        blockToPosition(mViewPager.getStepCutOfPageIndex(), mViewPager.getPagerDirection());
    }

    /**
     * Create a default view to be used for tabs. This is called if a custom tab view is not set via
     * {@link #setCustomTabView(int, int, int)}.
     */
    protected TextView createDefaultTabView(Context context) {
        // Width 0 with weight 1 splits the strip width equally among default tabs.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // The font is loaded from assets on each call, once per default tab.
        Typeface arabic_font = Typeface.createFromAsset(context.getAssets(), "safeer_font.ttf");
        textView.setTypeface(arabic_font);
        textView.setTextColor(getResources().getColor(mFontColor, getContext().getTheme()));

        textView.setShadowLayer(.5f, 1f, 1f, getResources().getColor(android.R.color.white, getContext().getTheme()));

        textView.setBackgroundResource(android.R.color.transparent);

        textView.setAllCaps(true);

        // 16 dp on every side, e.g. 32 px at density 2.0.
        int padding = (int) (getResources().getDisplayMetrics().density * 16);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Builds one tab per adapter page. A custom layout must contain title and number views with
     * the configured ids; without a custom layout, a default TextView is used and no number is
     * shown.
     */
    private void populateTabStrip() {
        final PagerAdapter adapter = mViewPager.getAdapter();
        final SlidingTabLayout.TabClickListener tabClickListener = new SlidingTabLayout.TabClickListener();

        TextView tabTxtView, tabNumberView;

        for (int i = 0; i < adapter.getCount(); i++) {

            View tabView = null;
            if (mTabViewLayoutId != 0) {
                // If there is a custom tab view layout id set, try and inflate it
                tabView = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip,
                        false);
                tabTxtView = (TextView) tabView.findViewById(mTabViewTextViewId);
                tabNumberView = (TextView) tabView.findViewById(mTabViewNumberViewId);
                if (showNumbers) tabNumberView.setVisibility(View.VISIBLE);
                else tabNumberView.setVisibility(View.GONE);
            } else {
                tabTxtView = null;
                tabNumberView = null;
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            // When the title id is not found and the tab root is itself a TextView, the root
            // serves as the title.
            if (tabTxtView == null && TextView.class.isInstance(tabView)) {
                tabTxtView = (TextView) tabView;
            }

            if (tabNumberView != null) {
                if (mViewPager.getPagerDirection() == RtlSupportViewPager.PagerDirection.PAGER_DIRECTION_LTR) {
                    // LTR numbers count up from 1; otherwise they count down, so with 4 pages tab
                    // 0 shows 4 and tab 3 shows 1.
                    tabNumberView.setText(String.valueOf((i + 1)));
                } else {
                    tabNumberView.setText(String.valueOf((adapter.getCount() - (i))));
                }
            }

            tabTxtView.setText(adapter.getPageTitle(i));
            tabView.setOnClickListener(tabClickListener);
            mTabStrip.addView(tabView);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mViewPager != null) {
            // Restores the scroll and indicator for the pager's current step each time the view is
            // attached.
            scrollToTab(mViewPager.getStepIndex(), 0);
            mTabStrip.onViewPagerPageChanged(mViewPager.getStepIndex(), 0f);
        }
    }

    /**
     * Scrolls to the tab at tabIndex, recolors tabs for the pager direction and, when
     * multi-drawable backgrounds are on, assigns backgrounds by each tab's role. An index outside
     * the strip does nothing.
     */
    private void scrollToTab(int tabIndex, int extraOffset) {
        int lastIndex = mTabStrip.getChildCount() - 1;
        int nextAfterCurrentIndex = tabIndex + 1;
        int nextIndex = tabIndex + 2;


        final int tabStripChildCount = mTabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = mTabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // Example: a tab whose left edge is at 300 px, with extraOffset 50 and mTitleOffset
            // 48, gives scroll x 302.
            int targetScrollX = selectedChild.getLeft() + extraOffset;

            if (tabIndex > 0 || extraOffset > 0) {
                // If we're not at the first child and are mid-scroll, make sure we obey the offset
                targetScrollX -= mTitleOffset;
            }

            if (mViewPager.getPagerDirection() == RtlSupportViewPager.PagerDirection.PAGER_DIRECTION_LTR) {
                for (int i = 0; i <= tabIndex; i++) {
                    changeTabState(i, true);
                }
                for (int i = tabIndex + 1; i <= lastIndex; i++) {
                    changeTabState(i, false);
                }
            } else {
                // In the other direction the order is reversed: tabs from the last down to
                // tabIndex are colored as reached, and the tabs before tabIndex as not reached.
                for (int i = lastIndex; i >= tabIndex; i--) {
                    changeTabState(i, true);
                }
                for (int i = tabIndex - 1; i >= 0; i--) {
                    changeTabState(i, false);
                }
            }

            // Backgrounds depend on each tab's role relative to the selected tab. Neighbour
            // indices past either end are ignored by setTabResource.
            if (useMultiDrawableBackgrounds) {
                if (mViewPager.getPagerDirection() == RtlSupportViewPager.PagerDirection.PAGER_DIRECTION_LTR) {
                    if (tabIndex == 0) {
                        setTabResource(tabIndex, mFirstSelectedRes);
                        setTabResource(nextAfterCurrentIndex, mNextAfterCurrentRes);
                        for (int i = nextIndex; i < lastIndex; i++) {
                            setTabResource(i, mNextRes);
                        }
                    } else {
                        setTabResource(0, mFirstRes);
                        setTabResource(tabIndex, mCurrentRes);
                        setTabResource(nextAfterCurrentIndex, mNextAfterCurrentRes);
                        for (int i = nextIndex; i < lastIndex; i++) {
                            setTabResource(i, mNextRes);
                        }

                        for (int i = 1; i < (tabIndex - 1); i++) {
                            setTabResource(i, mPreviousRes);
                        }
                    }
                } else {
                    // Roles are mirrored here: the last tab takes the first tab's part, and the
                    // following tabs are counted downward from tabIndex.
                    int tabsCount = mTabStrip.getChildCount();
                    lastIndex = tabsCount - 1;
                    nextAfterCurrentIndex = tabIndex - 1;
                    nextIndex = tabIndex - 2;

                    if (tabIndex == lastIndex) {
                        setTabResource(tabIndex, mFirstSelectedRes);
                        setTabResource(nextAfterCurrentIndex, mNextAfterCurrentRes);
                        for (int i = nextIndex; i >= 0; i--) {
                            setTabResource(i, mNextRes);
                        }
                    } else {
                        setTabResource(lastIndex, mFirstRes);
                        setTabResource(tabIndex, mCurrentRes);
                        setTabResource(nextAfterCurrentIndex, mNextAfterCurrentRes);
                        for (int i = nextIndex; i >= 0; i--) {
                            setTabResource(i, mNextRes);
                        }
                        for (int i = tabsCount - 2; i > tabIndex; i--) {
                            setTabResource(i, mPreviousRes);
                        }
                    }
                }
            }
            scrollTo(targetScrollX, 0);
        }
    }

    /**
     * The bounds check lets callers pass neighbour indices such as -1 or the tab count without
     * checking them first.
     */
    private void setTabResource(final int index, final int resource) {
        if (index < mTabStrip.getChildCount() && index >= 0) {
            View tab = mTabStrip.getChildAt(index);
            tab.setBackgroundResource(resource);
        }
    }

    /**
     * Returns a color resource id.
     */
    public int getFontColor() {
        return mFontColor;
    }

    /**
     * Applies only to default tabs created by later setViewPager calls.
     */
    public void setFontColor(int fontColor) {
        mFontColor = fontColor;
    }

}
