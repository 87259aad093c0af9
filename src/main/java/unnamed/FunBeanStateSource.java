package unnamed;

import com.dalvivan.plusme.bean.FunBean;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * Emits whether the bean is collected; if the lookup throws, nothing is emitted and the stream
 * neither completes nor errors.
 */
class FunBeanStateSource implements FlowableOnSubscribe<Boolean>{
    final CollectPresenter presenter;
    final FunBean bean;
    FunBeanStateSource(CollectPresenter p1,FunBean b){
        presenter=p1;
        bean=b;
    }
        @Override
        public void subscribe(FlowableEmitter<Boolean> e) throws Exception {
           try{
               e.onNext(AppDatabase.getInstance().isCollected(bean));
           } catch (Exception ex){
               ex.printStackTrace();
           }
        }
    }
