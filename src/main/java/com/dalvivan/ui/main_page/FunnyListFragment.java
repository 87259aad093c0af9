/*
 * Fragment showing a three-column grid of items fetched page by page through a presenter, with
 * swipe-to-refresh, load-more at the bottom, an error panel and a sliding top tip. A refresh picks
 * a page index, taken from PageIndexStore the first time and moved forward on later refreshes, and
 * load-more then walks backward from that index toward zero, appending each page. The presenter
 * answers through the four callback methods, which update funBeans, the adapter's load-more state
 * and the error views. funBeans is the list the adapter displays and the one handed to the preview
 * screen, so it is changed in place rather than replaced.
 */
package com.dalvivan.ui.main_page;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvivan.plusme.bean.FunBean;
import com.dalvivan.ui.FunApplication;
import com.dalvivan.ui.base.BaseFragment;
import com.dalvivan.ui.widgets.FunnyLoadMoreView;
import com.cydenia.framework.config.Config;
import com.cydenia.framework.utils.ListUtil;
import com.cydenia.framework.utils.Logger;
import com.medy.funny.plus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.AdBannerLoader;
import unnamed.FunListContract;
import unnamed.FunListPresenter;
import unnamed.PageIndexStore;

public class FunnyListFragment extends BaseFragment implements FunListContract.FunListCallback{
    /**
     * Package-visible so GridSpanSizeLookup can read item view types from it.
     */
    FunnyListAdapter adapter;


    /**
     * Page the next load-more will request after decrementing; reset to refreshPage on every
     * refresh.
     */
    private int loadMorePage;
    /**
     * -1 means no refresh has run yet, so the first refresh uses the stored index instead of
     * advancing.
     */
    private int refreshPage = -1;

    private LinearLayout exceptionLayout;
    private ImageView exceptionIcon;
    private TextView exceptionText;
    LinearLayout topTipsLayout;
    private TextView topTipsText;

    /**
     * Cleared and refilled in place so the adapter, which was built with this same list, keeps
     * seeing the current data.
     */
    ArrayList<FunBean> funBeans = new ArrayList<>();
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private FunListPresenter presenter;
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new FunnyLoadMoreListener(this);
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new FunnyRefreshListener(this);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fun_list, null);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews ends by calling refresh(), so loading starts as soon as the view exists.
        initViews();

        setupEmpty();
    }

    private void setupEmpty() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter.release();
        funBeans.clear();
        presenter.cancel();
    }

    private void initViews() {
        refreshLayout = getView().findViewById(R.id.srl_refresh);
        refreshLayout.setOnRefreshListener(refreshListener);
        // The spinner is shown up front because the first refresh is started at the end of this
        // method.
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        presenter = new FunListPresenter(this, 0);

        // Three columns; GridSpanSizeLookup returns this same count for rows that must fill the
        // full width.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
        recyclerView = getView().findViewById(R.id.recyclerview);
        adapter = new FunnyListAdapter(getContext(), funBeans);
        adapter.setLoadMoreView(new FunnyLoadMoreView());
        adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
        // Load-more stays off until a refresh returns a full page, as decided in onRefreshed.
        adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(new FunnyItemClickListener(this));

        exceptionLayout = getView().findViewById(R.id.layout_exception);
        exceptionIcon = getView().findViewById(R.id.iv_exception);
        exceptionText = getView().findViewById(R.id.tv_exception_msg);
        exceptionIcon.setOnClickListener(clickListener);
        exceptionText.setOnClickListener(clickListener);

        topTipsLayout = getView().findViewById(R.id.linear_top_tips);
        topTipsText = getView().findViewById(R.id.tv_top_tips);

        View add = getView().findViewById(R.id.iv_add);
        add.setOnClickListener(clickListener);
        refresh();
    }

    private View.OnClickListener clickListener = new FunnyClickListener(this);

    /**
     * Measures the tip bar with unspecified specs to get its natural height, then grows it from 0
     * to that height over 300 ms. When expansion finishes, TipsExpandListener starts the collapse
     * animator, which waits 1200 ms, shrinks the bar over 300 ms and hides it.
     */
    public void showTopTips(String msg) {
        topTipsLayout.setVisibility(View.VISIBLE);
        topTipsText.setText(msg);

        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        topTipsLayout.measure(width, height);
        topTipsLayout.clearAnimation();

        final int measuredHeight = topTipsLayout.getMeasuredHeight();
        final ValueAnimator collapseAnimator = ValueAnimator.ofFloat(0, 1);
        collapseAnimator.setDuration(300);
        collapseAnimator.setStartDelay(1200);
        collapseAnimator.addUpdateListener(new TipsCollapseListener(this, measuredHeight));

        final ValueAnimator expandAnimator = ValueAnimator.ofFloat(0, 1);
        expandAnimator.setDuration(300);
        expandAnimator.addUpdateListener(new TipsExpandListener(this,measuredHeight, collapseAnimator));
        expandAnimator.start();

        topTipsLayout.setVisibility(View.VISIBLE);
    }

    final void refresh() {
        Logger.e("perform refresh..");

        // Every refresh, including the first, asks AdBannerLoader for an interstitial, passing a
        // new FrameLayout that is not added to any layout.
        AdBannerLoader.showInterstitial(getContext(), new FrameLayout(getContext()));
        if (exceptionLayout.getVisibility() != View.GONE) exceptionLayout.setVisibility(View.GONE);
        // The first refresh uses the stored index. Each later refresh steps one page forward and,
        // on every seventh such call, adds a random 0 to 4 extra pages before saving the index.
        // Example: the counter is at 6 and the page is 10, so the page becomes 11 plus 0 to 4 and
        // the counter resets to 0.
        if (refreshPage == -1)
            refreshPage = PageIndexStore.getPageIndex();
        else {
            refreshPage++;

            // after several refreshes, skip ahead a random number of pages
            int pv = Config.getInt(FunApplication.getAppContext(), "fun_xx", "upv", 0);
            if (pv > 5) {
                refreshPage += new Random().nextInt(5);
                Config.putInt(FunApplication.getAppContext(), "fun_xx", "upv", 0);
            }else {
                Config.putInt(FunApplication.getAppContext(), "fun_xx", "upv", pv + 1);
            }

            PageIndexStore.savePageIndex(refreshPage);
        }

        // Load-more restarts from the refreshed page and counts down from there.
        loadMorePage = refreshPage;
        // An unfinished load-more is closed and switched off; onRefreshed turns it back on only
        // for a full page.
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
            adapter.setEnableLoadMore(false);
        }
        presenter.refresh(refreshPage);
    }

    /**
     * Steps to the previous page index and requests it; once the index drops below zero, the
     * adapter shows its end state instead. Example: a refresh of page 2 lets scrolling load pages
     * 1 and 0, and the next attempt ends paging.
     */
    final void loadMore() {
        Logger.e("perform load more..");

        // Hides the pull-to-refresh spinner so it is not shown together with the load-more row.
        refreshLayout.setRefreshing(false);
        loadMorePage--;
        if (loadMorePage < 0) {
            adapter.loadMoreEnd();
        } else {
            presenter.loadMore(loadMorePage);
        }
    }

    @Override
    public void onRefreshed(List<FunBean> result) {
        refreshLayout.setRefreshing(false);

        if (!ListUtil.isEmpty(result)) {
            this.funBeans.clear();
            this.funBeans.addAll(result);
            adapter.notifyDataSetChanged();
            // Fewer than 15 results is treated as the last page, so load-more stays off; otherwise
            // it is turned on and any pending loading row is reset.
            if (result.size() < 15) {
                adapter.setEnableLoadMore(false);
                Logger.e("load more false...");
            } else {
                Logger.e("load more true...");
                adapter.setEnableLoadMore(true);
                adapter.loadMoreComplete();
            }
        } else {
            // An empty refresh keeps items already shown; the retry panel appears only when
            // nothing is on screen.
            if (funBeans.isEmpty()) {
                exceptionLayout.setVisibility(View.VISIBLE);
                exceptionText.setText(R.string.fun_no_data_retry);
            }
        }
    }

    @Override
    public void onRefreshError(String error, int errorCode) {
        // Moves the index back so the next refresh steps forward to the same page again, unless
        // the random skip applies.
        refreshPage--;
        refreshLayout.setRefreshing(false);
        boolean isNetworkAvailable = presenter.isNetworkConnected();
        // Without network the tip always appears. With an empty list, the panel also shows the
        // matching message. With items shown and the network up, the failure is reported only as a
        // tip.
        if (!isNetworkAvailable) {
            showTopTips(getString(R.string.fun_no_net));
        }

        if (funBeans.isEmpty()) {
            exceptionLayout.setVisibility(View.VISIBLE);
            exceptionText.setText(isNetworkAvailable ? R.string.fun_refresh_data_failed : R.string.fun_no_net);
        } else {
            if (isNetworkAvailable) {
                showTopTips(getString(R.string.fun_refresh_data_failed));
            }
        }
    }

    @Override
    public void onLoadMoreSuccess(List<FunBean> result) {
        Logger.e("load more finished...");
        // An empty page is treated as the end of the data, so paging stops.
        if (ListUtil.isEmpty(result)) {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
            this.funBeans.addAll(result);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreError(String error, int errorCode) {
        Logger.e("load more failed...");
        adapter.loadMoreFail();
        // Restores the index because loadMore decrements before requesting, so a retry fetches the
        // same page that failed.
        loadMorePage++;
    }
}
