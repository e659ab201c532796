/*
 * Subclass of the platform CountDownTimer that passes the total duration and the tick interval,
 * both in milliseconds, straight to it.
 */
package com.velrelin.sp.core.tools;

import android.os.CountDownTimer;

public class IdleCountdownTimer extends CountDownTimer {

	public IdleCountdownTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

}
