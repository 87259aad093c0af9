/*
 * Reads the stored Like record for a FunBean and emits whether it is currently liked; on an
 * exception nothing is emitted.
 */
package unnamed;

import com.dalvivan.plusme.bean.FunBean;
import com.dalvivan.plusme.db.gen.Like;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

class LikeStatusSource implements FlowableOnSubscribe<Boolean>{
    final CollectPresenter presenter;
    final FunBean bean;
    LikeStatusSource(CollectPresenter presenter,FunBean bean){
        this.presenter=presenter;
        this.bean=bean;
    }

        @Override
        public void subscribe(FlowableEmitter<Boolean> e) throws Exception {
           try{
               Like like;
               like=AppDatabase.getInstance().getLike(bean);
               // A missing record counts as not liked. Only likeFlag 1 counts as liked, so 0 or
               // any other value gives false.
               e.onNext(like!=null&&like.getLikeFlag()==1);
           } catch (Exception ex){
               ex.printStackTrace();
           }
        }
    }
