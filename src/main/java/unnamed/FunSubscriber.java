/*
 * Final step of a fun-list request, run on the main thread: clears the presenter's stored call,
 * then sends the list or error to the refresh or load-more callback chosen by refreshFlag.
 */
package unnamed;

import com.dalvivan.plusme.bean.FunBean;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class FunSubscriber implements Observer<List<FunBean>> {
    final FunListPresenter.FunCallback owner;

    FunSubscriber(FunListPresenter.FunCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(List<FunBean> funList) {
        deliver(funList);
    }

    public void deliver(List<FunBean> funList) {
        // Clearing request first means a later cancelRequest no longer touches this finished call.
        owner.presenter.request = null;
        if (owner.refreshFlag == 0) {
            owner.presenter.callback.onRefreshed(funList);
        } else {
            owner.presenter.callback.onLoadMoreSuccess(funList);
        }
    }

    @Override
    public void onError(Throwable t) {
        owner.presenter.request = null;
        owner.notifyError(t);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
