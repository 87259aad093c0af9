/*
 * Settings screen that shows the app version, the current cache size and a banner, and lets the
 * user open feedback or clear the cache. A CacheCleanPresenter is created in onCreate before
 * initViews, given a lifecycle binding configured for PAUSE, and every onResume asks it to
 * calculateCache. The activity serves as the presenter's CacheView, so showCacheSize and
 * showClearResult put results on screen. The clear row opens a confirm dialog whose positive
 * button, through ClearCacheClickListener, calls presenter.clearCache. The immersion bar set up in
 * initViews is destroyed only on the pause that ends the activity.
 */
package com.dalvivan.ui.setting;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvivan.ui.base.BaseActivity;
import com.dalvivan.ui.feedback.FeedBackActivity;
import com.cydenia.framework.sysbar.ImmersionBar;
import com.cydenia.rx.rxlifecycle.LifecycleEvent;
import com.cydenia.rx.rxlifecycle.RxLifecycle;
import com.medy.funny.plus.R;

import unnamed.AdBannerLoader;
import unnamed.ActivityStyler;
import unnamed.CacheCleanPresenter;
import unnamed.CacheContract;

public class SettingsActivity extends BaseActivity implements CacheContract.CacheView {

  private Toolbar toolbar;
  private TextView versionText;
  private TextView cacheSizeText;

  /**
   * Read directly by ClearCacheClickListener, which lives in the same package.
   */
  CacheContract.CachePresenter presenter;

  private ImmersionBar immersionBar;

  private FrameLayout bannerContainer;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    // Built before initViews and before the first onResume uses it; the binding names PAUSE as the
    // event on which observables are disposed.
    presenter = new CacheCleanPresenter(getApplicationContext(), this,
        RxLifecycle.bind(this).disposeObservableWhen(LifecycleEvent.PAUSE));
    initViews();
  }

  @Override protected void onPause() {
    super.onPause();
    // Only a pause that ends the activity destroys the bar; an ordinary pause keeps it for the
    // next resume.
    if (isFinishing() && immersionBar != null) {
      immersionBar.destroy();
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // Recomputed on every resume, including the return from FeedBackActivity.
    presenter.calculateCache();
  }

  private void initViews() {
    toolbar = findViewById(R.id.toolbar);
    ActivityStyler.setupToolbar(this, toolbar);
    versionText = findView(R.id.tv_version);
    cacheSizeText = findView(R.id.txt_cache_size);
    versionText.setText(this.getVersionName(SettingsActivity.this));
    immersionBar = ImmersionBar.with(this);
    immersionBar.init();
    ActivityStyler.setupImmersionBar(this, immersionBar);
    bannerContainer = findViewById(R.id.rl_banner);
    AdBannerLoader.showBanner(getApplicationContext(), bannerContainer);
  }

  /**
   * Reads versionName for this app's own package; if the lookup throws NameNotFoundException, the
   * trace is printed and an empty string is returned.
   */
  private String getVersionName(Context context) {
    String version;
    try {
      PackageInfo packageInfo =
          context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      version = packageInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      version = "";
    }
    return version;
  }

  @Override public void showCacheSize(String text) {
    cacheSizeText.setText(text);
  }

  @Override public void showClearResult(boolean err) {
    if (err) {
      showToastText(getString(R.string.fun_clear_cache_error));
    } else {
      // A fixed zero size is shown instead of asking the presenter to recalculate.
      cacheSizeText.setText("0.0K");
      showToastText(getString(R.string.fun_clear_cache_complete));
    }
  }

  /**
   * Confirm runs ClearCacheClickListener; cancel only dismisses.
   */
  private void showClearCacheDialog() {
    AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.fun_dialog_tips)
        .setMessage(R.string.fun_clear_cache_tip)
        .setPositiveButton(R.string.fun_confirm, new ClearCacheClickListener(this))
        .setNegativeButton(R.string.fun_cancel, new DismissClickListener(this))
        .create();
    dialog.show();
  }

  /**
   * Dispatches by view id; ids other than the feedback and clear rows are ignored.
   */
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rl_feed_back:
        this.openActivity(FeedBackActivity.class);
        break;
      case R.id.rl_clear:
        showClearCacheDialog();
        break;
      default:
        break;
    }
  }
}
