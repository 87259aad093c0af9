/*
 * Shows a three-column grid of FunBean items with pull-to-refresh, load-more paging, an
 * error/retry panel and a collapsing tip banner. A FunListPresenter drives it and calls back
 * through FunListCallback. Refresh and load-more share page counters: each refresh after the first
 * moves to the next page index and stores it, and load-more then walks downward from that index to
 * page 0. Separate listener classes call back into refresh and loadMore and read package-private
 * fields such as refreshLayout, adapter, funBeans and topTipsLayout. initViews must run before any
 * callback, because it creates the presenter, adapter and views that refresh uses.
 */
package unnamed;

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

import com.ad.rc.show.IAbView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvivan.plusme.bean.FunBean;
import com.dalvivan.ui.base.BaseFragment;
import com.dalvivan.ui.main_page.FunnyListAdapter;
import com.dalvivan.ui.widgets.FunnyLoadMoreView;
import com.cydenia.framework.utils.ListUtil;
import com.cydenia.framework.utils.Logger;
import com.medy.funny.plus.R;

import java.util.ArrayList;
import java.util.List;

public class HotFragment extends BaseFragment implements FunListContract.FunListCallback{
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    FunnyListAdapter adapter;
    /**
     * Backing list shared with the adapter by reference. Items are changed in place and followed
     * by notifyDataSetChanged, and the same list is sent to the preview screen on click.
     */
    ArrayList<FunBean> funBeans = new ArrayList<>();
    private FunListPresenter presenter;
    /**
     * refreshPage starts at -1 to mark that the stored index has not been read yet; loadMorePage
     * starts at 0 and is set from refreshPage on each refresh.
     */
    private int loadMorePage,refreshPage=-1;
    private LinearLayout exceptionLayout;
    private ImageView exceptionImage;
    private TextView exceptionMessage;
    private TextView topTipsText;
    private IAbView adView;

    LinearLayout topTipsLayout;
    /**
     * These are created during field initialization, before any view exists; they only call back
     * into the fragment when their events fire.
     */
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener=new LoadMoreRequestListener(HotFragment.this);
    private SwipeRefreshLayout.OnRefreshListener refreshListener=new RefreshRequestListener(HotFragment.this);
    private View.OnClickListener clickListener=new RetryClickListener(HotFragment.this);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout parameters are not applied to the
        // root view.
        return inflater.inflate(R.layout.fragment_hot, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // A new ad view is loaded each time the fragment becomes visible; the one before it is
            // destroyed first, and the latest one in onDestroy.
            if(adView!=null){
                adView.destroy();
            }
            // The ad view is built with the application context and a new FrameLayout that is not
            // attached to this fragment's views.
            adView= AdBannerLoader.showInterstitial(getContext().getApplicationContext(),new FrameLayout(getContext().getApplicationContext()));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Assumes initViews ran, since adapter and presenter are only created there.
        adapter.release();
        funBeans.clear();
        presenter.cancel();
        if(adView!=null){
            adView.destroy();
        }

    }

    private void initViews(){
        refreshLayout=getView().findViewById(R.id.srl_refresh);
        refreshLayout.setOnRefreshListener(refreshListener);
        // The spinner is shown right away because this method ends with the first refresh.
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // The presenter must exist before the refresh call at the end of this method.
        presenter=new FunListPresenter(this,1);
        // Three columns; HotSpanSizeLookup returns 3 for the rows that must fill the width.
        GridLayoutManager glm=new GridLayoutManager(getContext(),3);
        glm.setSpanSizeLookup(new HotSpanSizeLookup(this));
        recyclerView=getView().findViewById(R.id.recyclerview);
        adapter=new FunnyListAdapter(getContext(),funBeans);
        adapter.setLoadMoreView(new FunnyLoadMoreView());
        adapter.setOnLoadMoreListener(loadMoreListener,recyclerView);
        // Load more stays off until a refresh returns a large enough page.
        adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(glm);
        adapter.setOnItemClickListener(new HotItemClickListener(HotFragment.this));
        exceptionLayout=getView().findViewById(R.id.layout_exception);
        exceptionImage=getView().findViewById(R.id.iv_exception);
        exceptionMessage=getView().findViewById(R.id.tv_exception_msg);
        // Both the image and the message of the error panel trigger a retry, and
        // RetryClickListener checks for exactly these two ids.
        exceptionImage.setOnClickListener(clickListener);
        exceptionMessage.setOnClickListener(clickListener);
        topTipsLayout=getView().findViewById(R.id.linear_top_tips);
        topTipsText=getView().findViewById(R.id.tv_top_tips);

        //初始化数据
        refresh();
    }



   public void showTopTips(String t) {

        topTipsLayout.setVisibility(View.VISIBLE);
        topTipsText.setText(t);
        // UNSPECIFIED lets the layout report its natural height for the text just set, and that
        // height becomes the animation's full height.
        int width=View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        int height=View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        topTipsLayout.measure(width,height);
        topTipsLayout.clearAnimation();
        final int measuredHeight = topTipsLayout.getMeasuredHeight();
        // The collapse animator is built first so the expand listener can start it when the expand
        // reaches its end; it waits 1200 ms and then shrinks over 300 ms. Example: with a measured
        // height of 80 px, the expand at 0.5 gives 40, and the collapse at 0.25 gives 60 before
        // the layout is hidden.
        final ValueAnimator collapseAnimator = ValueAnimator.ofFloat(0, 1);
        collapseAnimator.setDuration(300);
        collapseAnimator.setStartDelay(1200);
        collapseAnimator.addUpdateListener(new TipsCollapseListener(HotFragment.this,measuredHeight));
        final ValueAnimator expandAnimator = ValueAnimator.ofFloat(0, 1);
        expandAnimator.setDuration(300);
        expandAnimator.addUpdateListener(new TipsExpandListener(HotFragment.this,measuredHeight,collapseAnimator));
        expandAnimator.start();

        topTipsLayout.setVisibility(View.VISIBLE);
    }

    final void refresh(){
        Logger.e("perform refresh..");

        // Hides the error panel so a retry starts from the list view.
        if(exceptionLayout.getVisibility()!=View.GONE){
            exceptionLayout.setVisibility(View.GONE);
        }

        // The first refresh reads the stored page index, and each later refresh moves one page up
        // and saves it. For example, a stored 5 gives page 5, then page 6 on the next pull.
        if(refreshPage==-1){
            refreshPage=PageIndexStore.getHotPageIndex();
        } else{
            refreshPage++;
            PageIndexStore.saveHotPageIndex(refreshPage);
        }
        // Load more continues downward from the page just refreshed.
        loadMorePage=refreshPage;
        // Closes an in-progress load-more footer and disables load more until the refresh result
        // decides whether to turn it on again.
        if(adapter.isLoading()){
            adapter.loadMoreComplete();
            adapter.setEnableLoadMore(false);
        }
        presenter.refresh(refreshPage);
    }

    final void loadMore(){
        Logger.e("perform load more..");
        // Stops the pull spinner so that only the load-more footer shows progress.
        refreshLayout.setRefreshing(false);
        // This counter never requests a page below 0. With loadMorePage at 1 the first call
        // requests page 0; the next call reaches -1 and ends paging without calling the presenter.
        loadMorePage--;
        if(loadMorePage<0){
            adapter.loadMoreEnd();
        } else{
            presenter.loadMore(loadMorePage);
        }

    }

    @Override
    public void onRefreshed(List<FunBean> list) {
        refreshLayout.setRefreshing(false);
        // A non-empty result replaces the whole list; an empty one keeps the items already shown.
        if(!ListUtil.isEmpty(list)){
            funBeans.clear();
            funBeans.addAll(list);
            adapter.notifyDataSetChanged();
            // A page of 15 or more items enables load more; a smaller page leaves it disabled.
            if(list.size()>=15){
                //还有数据
                Logger.e("load more true...");
                adapter.setEnableLoadMore(true);
                adapter.loadMoreComplete();
            } else{
                adapter.setEnableLoadMore(false);
                Logger.e("load more false...");
            }
        } else{
            //无数据返回，显示出错信息，同时出错信息的view里面设置layout为可以刷新用
            if(funBeans.isEmpty()){
                exceptionLayout.setVisibility(View.VISIBLE);
                exceptionMessage.setText(R.string.fun_no_data_retry);
            }
    }}

    @Override
    public void onRefreshError(String msg, int rCode) {
        // Undoes this refresh's step, so the next refresh asks for the same index again. For
        // example, if page 6 fails the counter goes back to 5, and the retry requests 6; the saved
        // index is left as written.
        refreshPage--;
        refreshLayout.setRefreshing(false);
        // Without a network the tip banner reports it whatever is shown. With a network, the
        // failure goes to the error panel when the list is empty and to a tip otherwise.
        boolean isConnected=presenter.isNetworkConnected();
        if(!isConnected){
          showTopTips(getString(R.string.fun_no_net));
        }

        if(funBeans.isEmpty()){
            exceptionLayout.setVisibility(View.VISIBLE);
            exceptionMessage.setText(isConnected?R.string.fun_refresh_data_failed:R.string.fun_no_net);
        } else{
            if(isConnected){
              showTopTips(getString(R.string.fun_refresh_data_failed));
            }
        }
    }

    @Override
    public void onLoadMoreSuccess(List<FunBean> list) {
        Logger.e("load more finished...");
        // An empty page ends paging, and the footer switches to its end state.
        if(ListUtil.isEmpty(list)){
            adapter.setEnableLoadMore(false);
            adapter.loadMoreEnd();
        } else{
            adapter.loadMoreComplete();
            funBeans.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreError(String msg, int rCode) {
        Logger.e("load more failed...");
        adapter.loadMoreFail();
        // Undoes loadMore's decrement so that the next attempt requests the same page.
        loadMorePage++;
    }
}
