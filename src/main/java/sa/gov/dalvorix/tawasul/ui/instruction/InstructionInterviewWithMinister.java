/*
 * Plays a two-stage intro for one instruction page. onCreateView inflates the layout, keeps
 * references to the background and content panels, and hides the content panel. Every onStart
 * calls startAnimation, which runs the shared background animation resource on the background
 * panel. When that animation ends, it shows the content panel and fades it in from alpha 0 to 1
 * over 600 ms on an accelerating curve. onPause, onStop and each new start clear only the content
 * panel's animation.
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

public class InstructionInterviewWithMinister extends InstructionBaseFragment {

    LinearLayout linBackgroundLayout;
    LinearLayout linContentLayout;

    public static InstructionInterviewWithMinister newInstance() {
        return new InstructionInterviewWithMinister();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.instruction_interview_with_minister, container, false);

        linBackgroundLayout = (LinearLayout) v.findViewById(R.id.instruction_minister_lin_background);
        linContentLayout = (LinearLayout) v.findViewById(R.id.instruction_minster_lin_content);
        
        // Hidden here so the content appears only once the background animation has ended and
        // onAnimationEnd makes it visible for the fade.
        linContentLayout.setVisibility(View.INVISIBLE);

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        
        linContentLayout.clearAnimation();
    }

    @Override
    public void startAnimation() {

        // Drops any fade left from an earlier start before the sequence replays.
        clearLayoutAnimation();

        final Animation animation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.anim_instruction_background);

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                Animation animationFadeIn = new AlphaAnimation(0, 1);
                // Keeps the final, fully opaque frame applied after the 600 ms run ends.
                animationFadeIn.setFillAfter(true);
                animationFadeIn.setDuration(600);
                animationFadeIn.setInterpolator(new AccelerateInterpolator());

                linContentLayout.setVisibility(View.VISIBLE);
                linContentLayout.startAnimation(animationFadeIn);
            }
        });

        linBackgroundLayout.startAnimation(animation);
    }

    @Override
    public void clearLayoutAnimation() {
        linContentLayout.clearAnimation();
    }
    
    @Override
    public void onStop() {
    	super.onStop();
    	// Stops the content fade when the fragment leaves view; onStart replays the whole
    	// sequence.
    	clearLayoutAnimation();
    }
    
    @Override
    public void onStart() {
    	super.onStart();
    	startAnimation();
    }
}
