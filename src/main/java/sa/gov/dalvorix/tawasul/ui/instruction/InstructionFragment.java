/*
 * Presents the instruction pages as a full-screen dialog: a ViewPager fed by InstructionAdapter, a
 * circle indicator, a close button and a next button. Selecting a page starts that page's
 * animation and clears the one on the previous page, whose index is kept in the static
 * mCurrentFragment. The indicator's page listener turns the next button from an arrow into begin
 * text on the last page, and on that page next notifies the IDialogDismissListener and dismisses.
 */
package sa.gov.dalvorix.tawasul.ui.instruction;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import sa.gov.dalvorix.libs.view.rtl_support.transforms.ZoomOutSlideTransformer;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.model.UserSettings;

public class InstructionFragment extends DialogFragment {

    TextView btnNext;
    Button imageViewClose;
    ViewPager mPager;
    InstructionAdapter mAdapter;
    PageIndicator mIndicator;
    UserSettings mUser;
    /**
     * Optional; each call site checks for null before notifying.
     */
    public IDialogDismissListener mIDialogDismissListener;

    public IDialogDismissListener getIDialogDismissListener() {
        return mIDialogDismissListener;
    }

    public void setIDialogDismissListener(IDialogDismissListener IDialogDismissListener) {
        mIDialogDismissListener = IDialogDismissListener;
    }

    /**
     * Static, so it is shared by every instance and keeps its value after the dialog closes; it
     * starts at 0 and changes only in onPageSelected.
     */
    private static int mCurrentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with the full_screen_dialog style drops the default dialog frame;
        // onActivityCreated then stretches the window.
        setStyle(STYLE_NO_FRAME, R.style.full_screen_dialog);
    }

    public static InstructionFragment newInstance() {
        return new InstructionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.instruction_popup, container, false);
        mUser = UserSettings.Companion.getInstance();
        // The child fragment manager holds the page fragments, so getActiveFragment must search
        // that same manager.
        mAdapter = new InstructionAdapter(getChildFragmentManager());
        mPager = view.findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);
        mPager.setPageTransformer(true, new ZoomOutSlideTransformer());
        CirclePageIndicator indicator = view.findViewById(R.id.indicator);
        imageViewClose = view.findViewById(R.id.btn_close);
        btnNext = view.findViewById(R.id.btn_next);
        mIndicator = indicator;
        // Runs after setAdapter, since the indicator reads the pager's adapter when it is bound.
        indicator.setViewPager(mPager);
        imageViewClose.setOnClickListener(v -> {
            Animation animScale = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_select_btn_click);
            v.startAnimation(animScale);
            dismiss();
        });

        btnNext.setOnClickListener(v -> {
            // With 6 pages, next on index 4 moves to 5; on index 5 it notifies the listener and
            // dismisses.
            if (mPager.getCurrentItem() < mAdapter.getCount() - 1) {
                mPager.setCurrentItem(mPager.getCurrentItem() + 1);
            } else {
                if (mIDialogDismissListener != null) {
                    mIDialogDismissListener.onDialogDismissed();
                }
                dismiss();
            }
        });
        mPager.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // The new page's animation starts before the old one is cleared; a null result
                // means that page's fragment is not in the child manager.
                Fragment fragment = mAdapter.getActiveFragment(mPager, i);
                if (fragment != null) {
                    ((InstructionBaseFragment) fragment).startAnimation();
                }
                fragment = mAdapter.getActiveFragment(mPager, mCurrentFragment);
                if (fragment != null) {
                    ((InstructionBaseFragment) fragment).clearLayoutAnimation();
                }
                // Recorded last so the next selection knows which page to clear.
                mCurrentFragment = i;
            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Keeps two pages on each side of the current one, so the fragments of nearby pages stay
        // in the child manager for the tag lookups above.
        mPager.setOffscreenPageLimit(2);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The indicator passes page selections to this listener, which relabels the next button.
        mIndicator.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // On the last page, index 5 of 6, the arrow is removed and the begin text shown;
                // any other page shows the arrow at the end position with empty text.
                if (position == mAdapter.getCount() - 1) {
                    Drawable d = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_right, requireActivity().getTheme());
                    d.setColorFilter(new PorterDuffColorFilter(-16254751, PorterDuff.Mode.MULTIPLY));
                    btnNext.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    btnNext.setText(R.string.instruction_begin);
                } else {
                    btnNext.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_right, requireActivity().getTheme()), null);
                    btnNext.setText("");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs once the dialog exists, so its window can be resized to fill the screen in both
        // dimensions.
        super.onActivityCreated(savedInstanceState);
        //noinspection ConstantConditions
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Dismissal by any route also notifies the listener when one is set, and dismisses the
        // fragment.
        getDialog().setOnDismissListener(dialog -> {
            if (mIDialogDismissListener != null) {
                mIDialogDismissListener.onDialogDismissed();
            }
            dismiss();
        });

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Returns the last selected page index, shared across all instances.
     */
    public static int getCurrentFragment() {
        return mCurrentFragment;
    }

    //region Interface for listening to the event of dialog dismiss.
    public interface IDialogDismissListener {
        void onDialogDismissed();
    }
    //endregion
}
