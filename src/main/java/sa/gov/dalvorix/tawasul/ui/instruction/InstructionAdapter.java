/*
 * Supplies the six instruction pages to a ViewPager, building each page's fragment by index, and
 * lets callers look up a page's live fragment by the tag FragmentPagerAdapter gives it.
 */
package sa.gov.dalvorix.tawasul.ui.instruction;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class InstructionAdapter extends FragmentPagerAdapter {
    private FragmentManager mFragmentManager;

    public InstructionAdapter(FragmentManager fm) {
        // Only the current page is resumed; pages beside it stop at started, so their onStart
        // still runs.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return InstructionWhatsNewFragment.newInstance();

            case 1:
                return InstructionConsultation.newInstance();

            case 2:
                return InstructionSuggestion.newInstance();

            case 3:
                return InstructionNewRequest.newInstance();

            case 4:
                return InstructionComplain.newInstance();

            case 5:
                return InstructionInterviewWithMinister.newInstance();
        }
        // Reached only for positions outside 0 to 5, which getCount keeps the pager from asking
        // for.
        return null;
    }

    @Override
    public int getCount() {
        return 6;
    }

    public Fragment getActiveFragment(ViewPager container, int position) {
        String name = makeFragmentName(container.getId(), position);
        return mFragmentManager.findFragmentByTag(name);
    }

    /**
     * Mirrors the tag FragmentPagerAdapter assigns, e.g. pager id 42 and index 3 give
     * "android:switcher:42:3"; if the format differed, lookups would return null.
     */
    private static String makeFragmentName(int viewId, int index) {
        return "android:switcher:" + viewId + ":" + index;
    }

}
