package unnamed;

class ResponseBodyFunc implements qp<String> {
    final FunListPresenter.FunCallback callback;
    final arv response;

    ResponseBodyFunc(FunListPresenter.FunCallback callback, arv response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void a(qo<String> e) throws Exception {
        // Reads the whole body as one string.
        e.a(response.h().string());
    }
}
