/*
 * Base for the app's activities. It reports resume and pause to ActivityTracker after the
 * framework call, and adds toast helpers that post to the UI thread plus a plain activity
 * launcher.
 */
package com.dalvivan.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import unnamed.ActivityTracker;

/**
 * The base activity to simplifying other activities.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityTracker.onPause(this);
    }

    public void showToastById(int resId) {
        // runOnUiThread lets background threads call these helpers. On the UI thread the toast
        // runs at once.
        runOnUiThread(new ToastResRunnable(this, resId));
    }

    public void showToastText(String text) {
        runOnUiThread(new ToastTextRunnable(this, text));
    }

    public void openActivity(Class<?> target) {
        // Explicit intent with no extras or flags.
        startActivity(new Intent(this, target));
    }

    /**
     * The lookup is unchecked. A wrong T fails with ClassCastException at the caller, not here.
     */
    protected <T extends View> T findView(int id) {
        return findViewById(id);
    }
}
