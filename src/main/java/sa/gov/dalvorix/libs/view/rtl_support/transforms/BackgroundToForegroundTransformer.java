/*
 * ViewPager page animation that, in the position >= 0 branch, shrinks pages toward their centre
 * and slides them back by a quarter of the page width. Pages left of the current one stay at full
 * size and are offset by their full width times the position.
 */
package sa.gov.dalvorix.libs.view.rtl_support.transforms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class BackgroundToForegroundTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        final float normalizedposition = Math.abs(1 - position);
        final float scale;

        if (position < 0) {
            // page lies to the left of the current one
            float pageHeight = page.getHeight();
            float pageWidth = page.getWidth();
            // The helper returns the larger of its two arguments, so this is always 1 and
            // left-hand pages are never scaled.
            scale = min(1f, 0.5f);

            page.setScaleX(scale);
            page.setScaleY(scale);

            page.setPivotX(pageWidth * 0.5f);
            page.setPivotY(pageHeight * 0.5f);
            page.setTranslationX(pageWidth * position);
        } else {
            float pageHeight = page.getHeight();
            float pageWidth = page.getWidth();
            // Scale has a floor of 0.5: position 0 gives |1-0| = 1, position 0.3 gives 0.7, and
            // position 1 gives 0, which is raised to 0.5.
            scale = min(normalizedposition, 0.5f);

            page.setScaleX(scale);
            page.setScaleY(scale);

            page.setPivotX(pageWidth * 0.5f);
            page.setPivotY(pageHeight * 0.5f);
            page.setTranslationX(-pageWidth * position * 0.25f);
        }
    }

    /**
     * Returns val unless it is below the second argument, in which case it returns that argument,
     * so the result is never less than it.
     */
    private float min(float val, float min) {
        return val < min ? min : val;
    }
}
