/*
 * Flips the stored like state of a FunBean in the database, creating the record on the first like.
 */
package unnamed;

import com.dalvivan.plusme.bean.FunBean;
import com.dalvivan.plusme.db.gen.Like;
import com.dalvivan.ui.FunApplication;
import com.cydenia.framework.utils.Logger;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

class LikeToggleSource implements FlowableOnSubscribe<Boolean>{
    final CollectPresenter presenter;
    final FunBean bean;
    LikeToggleSource(CollectPresenter presenter,FunBean bean){
        this.presenter=presenter;
        this.bean=bean;
    }

    @Override
    public void subscribe(FlowableEmitter<Boolean> e) throws Exception {
      try{
                Like like;
                like=AppDatabase.getInstance().getLike(bean);
                // First like: a new record keyed by the bean's id, with both flags set to 1, is
                // inserted. The stats event "10" with the bean's id is reported only in this
                // branch, so later toggles do not report again.
                if(like==null){
                    like=new Like();
                    like.setId(bean.getId());
                    like.setHaveLiked(1);
                    like.setLikeFlag(1);
                    AppDatabase.getInstance().insertLike(like);
                    Logger.e("send like event...");
                    StatsReporter.reportEvent(FunApplication.getAppContext(),"10",bean.getId());
                }else{
                    // Later toggles change only likeFlag (1 becomes 0, 0 becomes 1, any other
                    // value becomes 0) and leave haveLiked as it was.
                    like.setLikeFlag(like.getLikeFlag()==0?1:0);
                    AppDatabase.getInstance().updateLike(like);
                }
            }catch(Exception ex){
                ex.printStackTrace();
            }
    }
}
