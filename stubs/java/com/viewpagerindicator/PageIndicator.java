// Stand-in for the page indicator interface of the ViewPagerIndicator library (not served by any
// registry): the members the app calls, written for this project.
package com.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * A view that shows which page of a ViewPager is current.
 */
public interface PageIndicator {

    void setViewPager(ViewPager view);

    /**
     * Page changes of the bound pager are passed on to this listener.
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
