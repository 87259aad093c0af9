/*
 * Looks up in the database whether the given FunBean is collected and emits that flag once for
 * CollectPresenter.
 */
package unnamed;

import com.dalvivan.plusme.bean.FunBean;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

class FunBeanStateSource implements FlowableOnSubscribe<Boolean>{
    final CollectPresenter presenter;
    final FunBean bean;
    FunBeanStateSource(CollectPresenter presenter,FunBean bean){
        this.presenter=presenter;
        this.bean=bean;
    }
        @Override
        public void subscribe(FlowableEmitter<Boolean> e) throws Exception {
           try{
               e.onNext(AppDatabase.getInstance().isCollected(bean));
           } catch (Exception ex){
               // On an exception nothing is emitted, so the subscriber's consumer is not called
               // for this lookup.
               ex.printStackTrace();
           }
        }
    }
