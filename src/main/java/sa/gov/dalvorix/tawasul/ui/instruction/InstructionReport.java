/*
 * Animates one instruction page in two steps. onCreateView inflates the layout and keeps its
 * background and content panels. Each onStart triggers startAnimation, where the background panel
 * plays the shared background animation resource. Its end callback then starts a 600 ms
 * accelerating alpha fade from 0 to 1 on the content panel. onStop, and the start of every new
 * run, clear the content panel's animation; the background panel's animation is left as it is.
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

public class InstructionReport extends InstructionBaseFragment {

	private LinearLayout linBackgroundLayout;
	private LinearLayout linContentLayout;

	public static InstructionReport newInstance() {
		return new InstructionReport();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.instruction_report, container,
				false);

		linBackgroundLayout = (LinearLayout) v
				.findViewById(R.id.instruction_report_lin_background);
		linContentLayout = (LinearLayout) v
				.findViewById(R.id.instruction_report_lin_content);

		return v;
	}

	@Override
	public void startAnimation() {

		// Cancels any fade still attached from a previous start before the sequence begins again.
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

				// Runs only from the background animation's end callback, so the fade follows the
				// background step rather than overlapping it.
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
