/*
 * Plays a two-stage intro for one instruction page. onCreateView inflates the layout and keeps its
 * background and content panels. Each onStart calls startAnimation, which applies the shared
 * background animation resource to the background panel. When that animation ends, its listener
 * fades the content panel from alpha 0 to 1 over 600 ms with acceleration. onStop, and every new
 * start, clear just the content panel's animation.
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

public class InstructionSuggestion extends InstructionBaseFragment {

	private LinearLayout linBackgroundLayout;
	private LinearLayout linContentLayout;

	public static InstructionSuggestion newInstance() {
		return new InstructionSuggestion();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.instruction_suggestion, container,
				false);

		linBackgroundLayout = (LinearLayout) v
				.findViewById(R.id.instruction_report_lin_background);
		linContentLayout = (LinearLayout) v
				.findViewById(R.id.instruction_report_lin_content);

		return v;
	}

	@Override
	public void startAnimation() {

		// Removes any fade still on the content panel so a new start replays it from the
		// beginning.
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
				// Fill-after leaves the opaque end frame in place once the 600 ms fade completes.
				animationFadeIn.setFillAfter(true);
				animationFadeIn.setDuration(600);
				animationFadeIn.setInterpolator(new AccelerateInterpolator());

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
		clearLayoutAnimation();
	}

	@Override
	public void onStart() {
		super.onStart();
		startAnimation();
	}
}
