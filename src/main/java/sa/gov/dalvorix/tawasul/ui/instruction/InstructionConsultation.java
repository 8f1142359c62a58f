/*
 * Shows the consultation instruction page with a two-step entrance: the background layout runs a
 * loaded animation and, once it finishes, the content layout fades in. onStart triggers the
 * sequence, onStop clears the content fade, and the dialog hosting the pager calls startAnimation
 * and clearLayoutAnimation as pages are selected and left.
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

public class InstructionConsultation extends InstructionBaseFragment {

    private LinearLayout linBackgroundLayout;
    private LinearLayout linContentLayout;


    public static InstructionConsultation newInstance() {
        return new InstructionConsultation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.instruction_consultation, container, false);
        linBackgroundLayout = v.findViewById(R.id.instruction_consultation_lin_background);
        linContentLayout = v.findViewById(R.id.instruction_consultation_lin_content);
        return v;
    }


    @Override
    public void startAnimation() {

        // Stops a content fade still in progress so the new sequence starts from the beginning.
        clearLayoutAnimation();

        Animation animFadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_instruction_background);

        animFadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Alpha goes from 0 to 1 over 600 ms on an accelerating curve; setFillAfter(true)
                // holds the final opacity so the content stays visible afterwards.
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
        // Leaves the background animation alone and only stops the content fade.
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
