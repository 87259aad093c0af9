/*
 * Reads a page response's body as text and emits it for parsing. Because FunCallback subscribes on
 * io, the read happens off the main thread.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.Response;

class ResponseBodyFunc implements ObservableOnSubscribe<String> {
    final FunListPresenter.FunCallback callback;
    final Response response;

    ResponseBodyFunc(FunListPresenter.FunCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void subscribe(ObservableEmitter<String> e) throws Exception {
        e.onNext(response.body().string());
    }
}
