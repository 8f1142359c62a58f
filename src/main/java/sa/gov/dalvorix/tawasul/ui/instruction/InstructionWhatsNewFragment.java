/*
 * Shows the instruction_whats_new layout and plays a two-stage entrance each time the fragment
 * starts: the background layout runs a resource animation, and the content layout fades in only
 * once that animation ends. onCreateView must run first, because it caches both layouts that the
 * animation methods use. onStart triggers the sequence and onStop clears the content animation.
 */
package sa.gov.dalvorix.tawasul.ui.instruction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import sa.gov.dalvorix.tawasul.R;

public class InstructionWhatsNewFragment extends InstructionBaseFragment {
    /**
     * Both are set in onCreateView and are read by the animation methods, so those methods rely on
     * the view having been created.
     */
    private LinearLayout linBackgroundLayout, linContentLayout;

    public static InstructionWhatsNewFragment newInstance() {
        return new InstructionWhatsNewFragment();
    }

    @Override
    public View onCreateView
            (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.instruction_whats_new, container, false);
        linBackgroundLayout = (LinearLayout) view.findViewById(R.id.instruction_report_lin_background);
        linContentLayout = (LinearLayout) view.findViewById(R.id.instruction_report_lin_content);
        return view;
    }

    @Override
    public void startAnimation() {
        // Removes any content fade left from an earlier start, so a restart does not begin with
        // the content already shown at full opacity.
        clearLayoutAnimation();
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_instruction_background);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Fades the content from fully transparent (0.0) to opaque (1.0) over 600 ms,
                // speeding up towards the end. setFillAfter keeps the final alpha after the fade
                // finishes instead of snapping back.
                final AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setFillAfter(true);
                anim.setDuration(600);
                anim.setInterpolator(new AccelerateInterpolator());
                linContentLayout.startAnimation(anim);
            }
        });
        linBackgroundLayout.startAnimation(anim);
    }

    @Override
    public void clearLayoutAnimation() {
        linContentLayout.clearAnimation();
    }

    @Override
    public void onStop() {
        super.onStop();
        clearLayoutAnimation();
    }

    @Override
    public void onStart() {
        super.onStart();
        startAnimation();
    }
}
