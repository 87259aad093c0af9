/*
 * Hosts three tab fragments in a ViewPager kept in step with a bottom navigation layout, and may
 * show a usage tip after start. onCreate sets the layout, initialises ads, then builds bars, pager
 * and tip timer in that order. Tab buttons, the nav layout and the pager address pages by the same
 * indices 0 to 2, fixed by the fragment list order. Teardown runs in onPause only when finishing,
 * and back must be pressed twice within two seconds to exit.
 */
package com.dalvivan.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ad.rc.oneadmob.AdMob;
import com.dalvivan.ui.base.BaseActivity;
import com.dalvivan.ui.main_page.FunnyListFragment;
import com.dalvivan.ui.widgets.MyViewPager;
import com.dalvivan.ui.widgets.SinNaviBarLayout;
import com.cydenia.framework.sysbar.BarConfig;
import com.cydenia.framework.sysbar.ImmersionBar;
import com.cydenia.framework.utils.BarUtil;
import com.cydenia.framework.utils.ToastUtil;
import com.cydenia.rx.rxlifecycle.LifecycleEvent;
import com.cydenia.rx.rxlifecycle.RxLifecycle;
import com.medy.funny.plus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.HotFragment;
import unnamed.MeFragment;
import unnamed.PageIndexStore;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MainActivity extends BaseActivity {

    private List<Fragment> fragments = new ArrayList<>();
    private MainPagerAdapter pagerAdapter;
    private MyViewPager viewPager;
    private ImmersionBar immersionBar;
    private BarConfig barConfig;
    /**
     * Time of the last back press that showed the exit toast; 0 means no press yet.
     */
    private long lastBackPressTime;
    SinNaviBarLayout naviBarLayout;

    @Override
    protected void onCreate( Bundle bundle )
    {
        super.onCreate(bundle);
        setContentView( R.layout.activity_main );
        new AdMob().init(this, null);
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cleanup is limited to a finishing activity, so an ordinary pause keeps the bar, nav
        // layout and page listener in place; onDestroy adds no work of its own.
        if (this.isFinishing()) {
            if (null != immersionBar) {
                immersionBar.destroy();
            }

            naviBarLayout.release();
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();

        // Example: a first press at 5000 ms is stored and toasts; a press at 6500 ms is 1500 ms
        // later and finishes; a press at 8000 ms instead is 3000 ms later, so the window restarts
        // from 8000 and the toast shows again.
        if (lastBackPressTime == 0) {
            lastBackPressTime = now;
            ToastUtil.show(R.string.press_again_to_exit);
        } else {
            if (now - lastBackPressTime < 2000) {
                finish();
            } else {
                lastBackPressTime = now;
                ToastUtil.show(R.string.press_again_to_exit);
            }
        }
    }

    private void initViews() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        barConfig = new BarConfig(this);
        BarUtil.addStatusViewWithColor(this, getResources().getColor(R.color.appColor));
        naviBarLayout = findViewById(R.id.linear_tab);
        viewPager = findViewById(R.id.vp_fragment);
        // initPager needs naviBarLayout and viewPager found above before it binds them together.
        initPager();
        scheduleUseTip();
    }

    private void initPager() {
        // List order fixes the page indices used by onClick and the nav layout: 0
        // FunnyListFragment, 1 HotFragment, 2 MeFragment.
        fragments.add(new FunnyListFragment());
        fragments.add(new HotFragment());
        fragments.add(new MeFragment());
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // With three pages, a limit of 3 keeps all of them instantiated while the pager exists.
        viewPager.setOffscreenPageLimit(3);
        naviBarLayout.bindViewPager(viewPager);
        naviBarLayout.setCurrentItem(0);
    }

    private void scheduleUseTip() {
        // Nothing is scheduled once the stored flag is off, which the tip dialog's negative button
        // sets.
        if (!PageIndexStore.shouldShowUseTip()) {
            return;
        }

        // Shows the usage tip once the range completes, about one second after start
        Observable.intervalRange(0, 2, 0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(new UseTipPresenter(this))
                    .compose(RxLifecycle.bind(this).<Long>disposeObservableWhen(LifecycleEvent.DESTROY))
                    .subscribe();
    }

    public void onClick(View view) {
        // Each tab button moves both the pager and the nav layout so the two stay in step; other
        // ids do nothing.
        switch (view.getId()) {
            case R.id.btn_home:
                viewPager.setCurrentItem(0);
                naviBarLayout.setCurrentItem(0);
                break;
            case R.id.btn_recommend:
                viewPager.setCurrentItem(1);
                naviBarLayout.setCurrentItem(1);
                break;
            case R.id.btn_me:
                viewPager.setCurrentItem(2);
                naviBarLayout.setCurrentItem(2);
                break;
        }
    }

    /**
     * Created as the activity object is constructed, before onCreate, so initPager can add it and
     * onPause removes the same instance.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new MainPageChangeListener(this);
}
