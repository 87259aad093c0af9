package com.dalvivan.ui.splash;

import android.os.CountDownTimer;

/**
 * Ticks are ignored and only the finish callback navigates. The activity is held until the timer
 * ends or SplashActivity.onDestroy cancels it.
 */
class SplashCountDownTimer extends CountDownTimer {

  final SplashActivity activity;

  SplashCountDownTimer(SplashActivity activity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override
  public void onTick(long millisUntilFinished) {
  }

  @Override
  public void onFinish() {
    activity.navigateToMain();
  }
}
