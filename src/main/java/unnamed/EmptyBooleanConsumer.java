/*
 * Consumer for Boolean results of CollectPresenter chains that takes no action on the value it
 * receives.
 */
package unnamed;

import io.reactivex.functions.Consumer;

class EmptyBooleanConsumer implements Consumer<Boolean>{
    final CollectPresenter presenter;
    EmptyBooleanConsumer(CollectPresenter presenter){
        this.presenter=presenter;
    }

    // The result is intentionally ignored.
    @Override
    public void accept(Boolean resultState) throws Exception {

    }
}
