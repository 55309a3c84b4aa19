package com.obvevan.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.calendar.LayoutIds;
import app.calendar.ScreenUtils;
import app.calendar.ViewIds;

import java.lang.ref.WeakReference;

/**
 * Fans radial items upwards from the toggle button. Items 1 to 6 always take part, and the privacy
 * button takes part only while privacyVisible is true.
 */
public class MenuRadials extends FrameLayout {

	private WeakReference contextRef;

	boolean initialized = false, privacyVisible = false;

	View toggleButton, radialItem1, radialItem2, radialItem3, radialItem4, radialItem5, radialItem6, privacyButton;

	OnClickListener itemClickListener = null;

	private OnClickListener toggleClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			onMenuClick(v);
		}
	};

	public MenuRadials(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		initialized = true;
	}

	public MenuRadials(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		contextRef = new WeakReference(context);
		LayoutInflater.from(context).inflate(LayoutIds.menuRadials, this);
		initialized = true;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Listeners are attached here, so setItemMenuClickListener must be called before the view
		// is attached. A later call never reaches the items.
		if (!isInEditMode()) {
			toggleButton = findViewById(ViewIds.menuButton);
			toggleButton.setOnClickListener(toggleClickListener);

			radialItem1 = findViewById(ViewIds.radialItem1);
			radialItem2 = findViewById(ViewIds.radialItem2);
			radialItem3 = findViewById(ViewIds.radialItem3);
			radialItem4 = findViewById(ViewIds.radialItem4);
			radialItem5 = findViewById(ViewIds.radialItem5);
			radialItem6 = findViewById(ViewIds.radialItem6);
			privacyButton = findViewById(ViewIds.privacyButton);

			radialItem1.setOnClickListener(itemClickListener);
			radialItem2.setOnClickListener(itemClickListener);
			radialItem3.setOnClickListener(itemClickListener);
			radialItem4.setOnClickListener(itemClickListener);
			radialItem5.setOnClickListener(itemClickListener);
			radialItem6.setOnClickListener(itemClickListener);
			privacyButton.setOnClickListener(itemClickListener);
		}
	}

	public void setBtnPrivacyVisible(boolean visible) {
		this.privacyVisible = visible;
	}

	public void setItemMenuClickListener(OnClickListener menuClickListener) {
		this.itemClickListener = menuClickListener;
	}

	private final void resetPosition(View view) {
		view.animate().setDuration(250).translationX(0).translationY(0).start();
	}

	// moves the item upwards by 62dp per position
	private final void animateRadial(View view, int position, int delay) {
		// Negative Y moves the item up. For example, position 3 at density 2.0 gives 62 * 3 * -1 *
		// 2 = -372 px. Positions outside 1..7 keep 0, which is the same as resetPosition. The
		// delay argument is not read.
		float translateX = 0, translateY = 0;
		switch (position) {
		case 1:
			translateY = (62 * 1f) * -1 * ScreenUtils.screenDensity;
			break;
		case 2:
			translateY = (62 * 2f) * -1 * ScreenUtils.screenDensity;
			break;
		case 3:
			translateY = (62 * 3f) * -1 * ScreenUtils.screenDensity;
			break;
		case 4:
			translateY = (62 * 4f) * -1 * ScreenUtils.screenDensity;
			break;
		case 5:
			translateY = (62 * 5f) * -1 * ScreenUtils.screenDensity;
			break;
		case 6:
			translateY = (62 * 6f) * -1 * ScreenUtils.screenDensity;
			break;
		case 7:
			translateY = (62 * 7f) * -1 * ScreenUtils.screenDensity;
			break;
		}

		view.animate().setDuration(250).translationX(translateX).translationY(translateY).start();
	}

	public void onMenuClick(View v) {
		if (v.getId() == ViewIds.menuButton) {
			toggleMenu();

		}
	}

	/**
	 * This flips as soon as the animation starts, so a second tap within 250 ms reverses from the
	 * items' current positions.
	 */
	private boolean menuOpen = false;

	public void toggleMenu() {
		if (menuOpen) {

			resetPosition(radialItem1);
			resetPosition(radialItem2);
			resetPosition(radialItem3);
			resetPosition(radialItem4);
			resetPosition(radialItem5);
			resetPosition(radialItem6);
			// The privacy button goes back whenever it is shown, even if privacyVisible flipped
			// while the menu was open.
			if (privacyButton.getVisibility() == VISIBLE)
				resetPosition(privacyButton);

			// The 250 ms delay matches the slide duration, so items are hidden only after they
			// reach the button. A reopen within the delay keeps them shown.
			radialItem4.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (menuOpen)
						return;

					radialItem1.setVisibility(INVISIBLE);
					radialItem2.setVisibility(INVISIBLE);
					radialItem3.setVisibility(INVISIBLE);
					radialItem4.setVisibility(INVISIBLE);
					radialItem5.setVisibility(INVISIBLE);
					radialItem6.setVisibility(INVISIBLE);

					if (privacyButton.getVisibility() == VISIBLE)
						privacyButton.setVisibility(INVISIBLE);

				}
			}, 250);

			menuOpen = false;

		} else {

			animateRadial(radialItem1, 1, 200);
			animateRadial(radialItem2, 2, 200);
			animateRadial(radialItem3, 3, 200);
			animateRadial(radialItem4, 4, 200);
			animateRadial(radialItem5, 5, 200);
			animateRadial(radialItem6, 6, 200);
			if (privacyVisible)
				animateRadial(privacyButton, 7, 200);
			menuOpen = true;
			// Visibility is set right after the animations start, so items appear and rise in the
			// same frame.
			radialItem1.setVisibility(VISIBLE);
			radialItem2.setVisibility(VISIBLE);
			radialItem3.setVisibility(VISIBLE);
			radialItem4.setVisibility(VISIBLE);
			radialItem5.setVisibility(VISIBLE);
			if (initialized)
				radialItem6.setVisibility(VISIBLE);
			if (privacyVisible)
				privacyButton.setVisibility(VISIBLE);
		}

	}
}
