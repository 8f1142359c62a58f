/*
 * Animates an instruction page that highlights three icon tiles in turn. startAnimation runs the
 * background animation on the arc view, then a CountDownTimer fades the tiles in one by one. The
 * timer's onFinish flips tile 0 to its highlighted face, fades in the description text and
 * schedules timerRunnable. Every FLIP_TIME ms, timerRunnable turns the highlighted tile back and
 * the next tile forward through applyRotation, DisplayNextView and SwapViews, which swap icons at
 * the midpoint and toggle each tile's isPressed. clearLayoutAnimation resets all of this shared
 * state, while onStop and onStart only pause and resume the flip loop.
 */
package sa.gov.dalvorix.tawasul.ui.instruction;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import sa.gov.dalvorix.libs.anim.Flip3dAnimation;
import sa.gov.dalvorix.tawasul.R;

public class InstructionTawasulRequests extends InstructionBaseFragment {

	private View mArcView;

	/**
	 * Fixed at three tiles; the loops and modulo calls below all hard-code 3 to match.
	 */
	private FlipView[] mAllFlipViews = new FlipView[3];

	private TextView mTextDescription;

	/**
	 * Delay in ms before the first flip-loop step and between each later step.
	 */
	private static final int FLIP_TIME = 3000;

	/**
	 * Built with the no-argument constructor, so it posts to the looper of the thread that creates
	 * the fragment; both the intro start and the flip loop run through it.
	 */
	private Handler timerHandler = new Handler();
	/**
	 * Number of flip-loop steps taken; modulo(stepCount, 3) picks the tile the highlight moves
	 * away from. clearLayoutAnimation resets it but onStop does not, so a resumed loop continues
	 * from the same tile.
	 */
	private int stepCount = 0;

	/**
	 * Guards startAnimation against a second run while one is active; only clearLayoutAnimation
	 * sets it back to false.
	 */
	private boolean animationRunning = false;

	/**
	 * Count of tiles faded in during the intro, set to 0 when the background animation ends.
	 */
	private int currentViewIndex = 0;

	/**
	 * Stays null until the first background animation has ended, hence the null check before
	 * cancel.
	 */
	private CountDownTimer mAnimationTimer;

	public static InstructionTawasulRequests newInstance() {
		return new InstructionTawasulRequests();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.instruction_tawasul_requests,
				container, false);

		initViews(v);

		return v;
	}

	private void initViews(View parent) {
		mArcView = parent.findViewById(R.id.instruction_page1_arc_bg);

		// Create array of FlipViews
		mAllFlipViews[0] = new FlipView(
				parent.findViewById(R.id.instruction_lyt_suggestion),
				(ImageView) parent.findViewById(R.id.instruction_icon_suggestion),
				R.drawable.btn_notice_grey, R.drawable.btn_notice, true,
				R.string.instruction_suggesstion);

		mAllFlipViews[1] = new FlipView(
				parent.findViewById(R.id.instruction_lyt_request),
				(ImageView) parent.findViewById(R.id.instruction_icon_request),
				R.drawable.btn_suggestion_grey, R.drawable.btn_suggestion, true,
				R.string.instruction_new_request);

		mAllFlipViews[2] = new FlipView(
				parent.findViewById(R.id.instruction_lyt_complain),
				(ImageView) parent.findViewById(R.id.instruction_icon_complain),
				R.drawable.btn_complaint_grey, R.drawable.btn_complaint, true,
				R.string.instruction_complain);

		// Every tile starts on its pressedIcon with isPressed true, the same state that
		// clearLayoutAnimation restores.
		for (int i = 0; i < 3; i++) {
			mAllFlipViews[i].image
					.setImageResource(mAllFlipViews[i].pressedIcon);
		}

		mTextDescription = (TextView) parent
				.findViewById(R.id.instruction_text_details);
	}

	/**
	 * Non-negative remainder: for a = -1 and N = 3, -1 % 3 is -1, plus 3 gives 2, and 2 % 3 is 2;
	 * for a = 4 the result is 1.
	 */
	private int modulo(int a, int N) {
		return (a % N + N) % N;
	}

	// This will apply the flipping
	private void applyRotation(FlipView flipView, long start, long end) {
		// The tile's centre is the rotation pivot; getWidth and getHeight return 0 if the tile has
		// not been laid out yet.
		final float centerX = flipView.lytView.getWidth() / 2.0f;
		final float centerY = flipView.lytView.getHeight() / 2.0f;

		final Flip3dAnimation rotation = new Flip3dAnimation(start, end,
				centerX, centerY);

		// Only the first half, from 0 to 90, runs here; the listener posts SwapViews to run the
		// second half.
		rotation.setAnimationListener(new DisplayNextView(flipView));

		// A highlighted tile (isPressed false) shrinks from 1.2 to 1.0 while turning and starts at
		// once. A tile on its pressed face starts its turn 500 ms later, so in each loop step the
		// old highlight leaves before the new one arrives.
		if (!flipView.isPressed) {
			final AnimationSet animationSet = new AnimationSet(false);
			animationSet.addAnimation(new ScaleAnimation(1.2F, 1.0F, 1.2F,
					1.0F));
			animationSet.addAnimation(rotation);
			animationSet.setFillAfter(true);
			animationSet.setDuration(500);
			animationSet.setInterpolator(new DecelerateInterpolator());
			flipView.lytView.startAnimation(animationSet);
		} else {
			rotation.setStartOffset(500);
			flipView.lytView.startAnimation(rotation);
		}
	}

	@Override
	public void startAnimation() {

		// Returns early while a run is active, so repeated calls don't stack timers or loops.
		if (animationRunning) {
			return;
		}

		// Must come before animationRunning is set, because clearLayoutAnimation sets the flag
		// back to false.
		clearLayoutAnimation();

		animationRunning = true;

		timerHandler.post(new Runnable() {
			@Override
			public void run() {
				final Animation animation = AnimationUtils.loadAnimation(
						getActivity(), R.anim.anim_instruction_background);
				animation.setFillAfter(true);
				animation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {

						currentViewIndex = 0;

						// Ticks about every 500 ms for 2000 ms, and each tick fades in the tile at
						// modulo(currentViewIndex, 3). If a fourth tick occurs (index 3), the
						// modulo sends it to tile 0 rather than past the array end.
						mAnimationTimer = new CountDownTimer(2000, 500) {
							@Override
							public void onTick(long millisUntilFinished) {
								Animation animationFadeIn = new AlphaAnimation(
										0, 1);
								animationFadeIn.setDuration(500);
								animationFadeIn.setFillAfter(true);
								animationFadeIn
										.setInterpolator(new AccelerateInterpolator());
								mAllFlipViews[modulo(currentViewIndex, 3)].lytView
										.startAnimation(animationFadeIn);
								currentViewIndex++;
							}

							@Override
							public void onFinish() {

								// Set before scheduling so that, if the fragment is already
								// stopped, onStart posts the loop on return instead.
								flipLoopStarted = true;
								if (!isFragmentStopped) {
									timerHandler.postDelayed(timerRunnable,
											FLIP_TIME);
								}
								// Flips tile 0 to its highlighted face; the first loop step,
								// FLIP_TIME later, moves the highlight from tile 0 to tile 1.
								applyRotation(mAllFlipViews[0], 0, 90);

								Animation animationFadeIn = new AlphaAnimation(
										0, 1);
								animationFadeIn.setDuration(500);
								animationFadeIn.setFillAfter(true);
								animationFadeIn
										.setInterpolator(new AccelerateInterpolator());
								animationFadeIn
										.setAnimationListener(new Animation.AnimationListener() {

											@Override
											public void onAnimationStart(
													Animation animation) {

											}

											@Override
											public void onAnimationRepeat(
													Animation animation) {

											}

											@Override
											public void onAnimationEnd(
													Animation animation) {

												// clearLayoutAnimation leaves the text GONE; it is
												// made visible once this fade has ended.
												mTextDescription
														.setVisibility(View.VISIBLE);
											}
										});

								mTextDescription
										.startAnimation(animationFadeIn);

							}
						}.start();
					}
				});

				mArcView.startAnimation(animation);
			}
		});
	}

	@Override
	public void clearLayoutAnimation() {

		// Resets every flag, counter, timer and tile so the next startAnimation replays the intro
		// from tile 0.
		animationRunning = false;
		flipLoopStarted = false;

		timerHandler.removeCallbacks(timerRunnable);

		stepCount = 0;

		if (mAnimationTimer != null) {
			mAnimationTimer.cancel();
		}

		for (FlipView flipView : mAllFlipViews) {
			flipView.image.clearAnimation();
			flipView.lytView.clearAnimation();
			flipView.image.setImageResource(flipView.pressedIcon);
			// Back to the pressed face, matching initViews, so the first flip after a restart
			// highlights tile 0 again.
			flipView.isPressed = true;
		}

		mArcView.clearAnimation();
		mTextDescription.clearAnimation();
		mTextDescription.setVisibility(View.GONE);
	}

	/**
	 * One tile: the view that is rotated and faded, its icon, the two icon resources, whether it
	 * currently shows pressedIcon, and the description text shown when it becomes highlighted.
	 */
	public class FlipView {

		View lytView;
		ImageView image;
		int normalIcon;
		int pressedIcon;
		boolean isPressed;
		int textResId;

		/**
		 * The third argument becomes pressedIcon and the fourth normalIcon; initViews passes the
		 * icon shown at rest as the third.
		 */
		public FlipView(View v, ImageView img, int pressed, int normal,
				boolean state, int descriptionTextId) {

			lytView = v;
			image = img;
			pressedIcon = pressed;
			normalIcon = normal;
			textResId = descriptionTextId;
			isPressed = state;
		}
	}

	// The Runnable that is used to execute the animation
	private Runnable timerRunnable = new Runnable() {
		@Override
		public void run() {
			// Step 0 flips tiles 0 and 1, step 1 flips tiles 1 and 2, and step 2 flips tiles 2 and
			// 0, so each time the highlighted tile turns back and its neighbour turns forward.
			int index = modulo(stepCount, 3);

			applyRotation(mAllFlipViews[index], 0, 90);
			applyRotation(mAllFlipViews[modulo(index + 1, 3)], 0, 90);
			stepCount++;

			// Reposts itself, so the loop runs until removeCallbacks is called in
			// clearLayoutAnimation or pauseHandlerCallback.
			timerHandler.postDelayed(this, FLIP_TIME);
		}
	};

	// This class listens for the end of the first half of the animation.
	// It then posts a new action that effectively swaps the views when the
	// container is rotated 90 degrees and thus invisible.
	private final class DisplayNextView implements Animation.AnimationListener {
		FlipView mFlipView;

		public DisplayNextView(FlipView flipView) {
			mFlipView = flipView;
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Posted to the tile's queue rather than run inside this callback, so the second half
			// starts on a later pass after the first half has finished.
			mFlipView.lytView.post(new SwapViews(mFlipView));
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

	/**
	 * This class is responsible for swapping the views and start the second
	 * half of the animation.
	 */
	private final class SwapViews implements Runnable {

		FlipView mFlipView;

		public SwapViews(FlipView flipView) {
			mFlipView = flipView;
		}

		public void run() {
			final float centerX = mFlipView.lytView.getWidth() / 2.0f;
			final float centerY = mFlipView.lytView.getHeight() / 2.0f;
			Flip3dAnimation rotation;

			// A tile on its pressed face comes in from -90, the others from 90.
			if (mFlipView.isPressed) {
				rotation = new Flip3dAnimation(-90, 0, centerX, centerY);
			} else {
				rotation = new Flip3dAnimation(90, 0, centerX, centerY);
			}

			if (mFlipView.isPressed) {
				// The icon is swapped at the midpoint. This tile grows to 1.2, and the description
				// text is replaced and animated for it.
				mFlipView.image.setImageResource(mFlipView.normalIcon);

				final AnimationSet rotationSet = new AnimationSet(true);
				final ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F,
						1.2F, 1.0F, 1.2F);
				rotationSet.addAnimation(rotation);
				rotationSet.addAnimation(scaleAnimation);
				rotationSet.setFillAfter(true);
				rotationSet.setDuration(500);
				rotationSet.setInterpolator(new DecelerateInterpolator());

				mFlipView.lytView.startAnimation(rotationSet);

				Animation animation = AnimationUtils.loadAnimation(
						getActivity(), R.anim.anim_instruction_page1_text);
				animation.setFillAfter(true);

				mTextDescription.setText(mFlipView.textResId);

				mTextDescription.startAnimation(animation);

			} else {
				rotation.setDuration(500);
				rotation.setFillAfter(true);
				rotation.setInterpolator(new DecelerateInterpolator());
				mFlipView.lytView.startAnimation(rotation);

				mFlipView.image.setImageResource(mFlipView.pressedIcon);
			}
			// Toggled after the swap, so isPressed now tells which face the tile shows;
			// applyRotation and the next SwapViews branch on it.
			mFlipView.isPressed = !mFlipView.isPressed;
		}
	}

	/**
	 * Set in onStop and cleared in onStart; the intro's onFinish checks it before posting the
	 * loop.
	 */
	private boolean isFragmentStopped = false;

	/**
	 * True once the intro has handed over to the flip loop; onStart uses it to decide whether to
	 * repost the loop.
	 */
	private boolean flipLoopStarted = false;

	@Override
	public void onStart() {

		// onStop removed the flip loop, so it is restarted on return. Until the intro has
		// finished, the loop is scheduled from the intro's onFinish instead.
		if (isFragmentStopped && flipLoopStarted) {
			timerHandler.postDelayed(timerRunnable, FLIP_TIME);
		}
		// Cleared only after the check, so the first start, with the flag still false, posts
		// nothing.
		isFragmentStopped = false;

		super.onStart();
	}

	@Override
	public void onStop() {
		// Set before the loop is removed, so an intro that finishes while the fragment is stopped
		// does not schedule the loop.
		isFragmentStopped = true;
		pauseHandlerCallback();
		super.onStop();
	}

	/**
	 * Stops the loop and the image animations without touching stepCount or isPressed, so onStart
	 * can resume from the same tile.
	 */
	private void pauseHandlerCallback() {
		timerHandler.removeCallbacks(timerRunnable);

		for (FlipView flipView : mAllFlipViews) {
			flipView.image.clearAnimation();
		}
	}
}
