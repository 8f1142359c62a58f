/*
 * Plays a two-stage intro for one instruction page. onCreateView inflates the layout and keeps
 * references to its background and content panels. onStart calls startAnimation, which runs the
 * shared background animation resource on the background panel. From that animation's end
 * callback, it fades the content panel from alpha 0 to 1 over 600 ms on an accelerating curve.
 * onStop and each new start clear the content panel's animation only.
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

public class InstructionNewRequest extends InstructionBaseFragment {

	private LinearLayout linBackgroundLayout;
	private LinearLayout linContentLayout;

	public static InstructionNewRequest newInstance() {
		return new InstructionNewRequest();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.instruction_new_request, container,
				false);

		linBackgroundLayout = (LinearLayout) v
				.findViewById(R.id.instruction_report_lin_background);
		linContentLayout = (LinearLayout) v
				.findViewById(R.id.instruction_report_lin_content);

		return v;
	}

	@Override
	public void startAnimation() {

		// Removes a fade left from an earlier run, so each start replays the sequence from the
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
				// Fill-after keeps the fully opaque last frame applied once the fade finishes.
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
