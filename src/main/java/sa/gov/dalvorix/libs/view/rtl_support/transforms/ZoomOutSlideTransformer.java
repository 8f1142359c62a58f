package sa.gov.dalvorix.libs.view.rtl_support.transforms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages shrink (down to 85%) and fade (down to 50%) as they slide away from the centre; pages
 * further than one page away are hidden.
 */
public class ZoomOutSlideTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float pageWidth = page.getWidth();
        page.setPivotX(pageWidth * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        // keep the shrunken pages next to each other
        float horizontalMargin = pageWidth * (1 - scale) / 2;
        page.setTranslationX(position < 0 ? horizontalMargin : -horizontalMargin);
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
