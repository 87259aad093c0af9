/*
 * Splash screen that plays a loading animation for three seconds, then opens MainActivity and
 * finishes. A SplashCountDownTimer started in onCreate calls navigateToMain when it ends, and the
 * animation runs only while the screen is resumed.
 */
package com.dalvivan.ui.splash;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalvivan.ui.base.BaseActivity;
import com.dalvivan.ui.main.MainActivity;
import com.cydenia.library.PacmanLoadingView;
import com.medy.funny.plus.R;

public class SplashActivity extends BaseActivity {

	private PacmanLoadingView loadingView;
	private SplashCountDownTimer countDownTimer;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    loadingView = findViewById(R.id.plv_loading);
    startCountdown();
  }

	@Override
	protected void onResume() {
		super.onResume();
		loadingView.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		loadingView.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving before the countdown ends cancels it, so the main screen is not opened.
		countDownTimer.cancel();
	}

	/**
	 * Reached from the timer's finish; finish() takes the splash off the back stack.
	 */
	final void navigateToMain() {
    openActivity(MainActivity.class);
    finish();
  }

  private void startCountdown() {
    // 3000 ms in total with a 1000 ms tick interval; only the end of the countdown has an effect.
    countDownTimer = new SplashCountDownTimer(this, 3000L, 1000L);
    countDownTimer.start();
  }
}
