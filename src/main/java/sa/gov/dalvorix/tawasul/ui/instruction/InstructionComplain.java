/*
 * Shows the complaint instruction page and animates it in two stages: the background layout plays
 * a loaded animation, and when that ends the content layout fades in. onStart starts the sequence
 * and onStop clears the content animation, and the pager host calls the same two hooks when pages
 * change.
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

public class InstructionComplain extends InstructionBaseFragment {

    private LinearLayout linBackgroundLayout;
    private LinearLayout linContentLayout;


    public static InstructionComplain newInstance() {
        return new InstructionComplain();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.instruction_complain, container, false);
        linBackgroundLayout = v.findViewById(R.id.instruction_report_lin_background);
        linContentLayout = v.findViewById(R.id.instruction_report_lin_content);
        return v;
    }


    @Override
    public void startAnimation() {
        // Stops any earlier content fade before the new sequence begins.
        clearLayoutAnimation();
        Animation animFadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_instruction_background);
        animFadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The content fades from 0 to 1 over 600 ms, starting slowly; fillAfter keeps it
                // at full opacity once the fade ends instead of reverting.
                AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                fadeIn.setFillAfter(true);
                fadeIn.setDuration(600);
                fadeIn.setInterpolator(new AccelerateInterpolator());
                linContentLayout.startAnimation(fadeIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        linBackgroundLayout.startAnimation(animFadeIn);
    }

    @Override
    public void clearLayoutAnimation() {
        // Only the content fade is cleared; the background animation is left as it is.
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
