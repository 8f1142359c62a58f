/*
 * Runs a two-step intro for one instruction page. onCreateView inflates the layout and holds on to
 * its background and content panels. On every onStart, startAnimation plays the shared background
 * animation resource on the background panel. When that animation's end callback fires, the
 * content panel gets a 600 ms alpha fade from 0 to 1 with an accelerating curve. onStop and the
 * beginning of each run clear the content panel's animation, not the background's.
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

public class InstructionReportManagerial extends InstructionBaseFragment {

	private LinearLayout linBackgroundLayout;
	private LinearLayout linContentLayout;

	public static InstructionReportManagerial newInstance() {
		return new InstructionReportManagerial();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.instruction_managerial_report,
				container, false);

		linBackgroundLayout = (LinearLayout) v
				.findViewById(R.id.instruction_managerial_report_lin_background);
		linContentLayout = (LinearLayout) v
				.findViewById(R.id.instruction_managerial_report_lin_content);

		return v;
	}

	@Override
	public void startAnimation() {

		// Clears a fade from an earlier start so the content replays its fade-in from alpha 0.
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
				animationFadeIn.setFillAfter(true);
				animationFadeIn.setDuration(600);
				animationFadeIn.setInterpolator(new AccelerateInterpolator());

				// Starts only after the background animation has ended, keeping the two steps in
				// sequence.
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
