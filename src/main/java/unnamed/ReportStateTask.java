/*
 * Looks up an item's stored report on the io thread and emits whether it counts as reported.
 */
package unnamed;

import com.dalvivan.plusme.bean.FunBean;
import com.dalvivan.plusme.db.gen.Report;
import com.cydenia.framework.utils.Logger;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

class ReportStateTask implements FlowableOnSubscribe<Boolean> {
    final CollectPresenter presenter;
    final FunBean item;

    ReportStateTask(CollectPresenter presenter, FunBean item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void subscribe(FlowableEmitter<Boolean> e) throws Exception {
        try {
            Report report = AppDatabase.getInstance().findReport(item);
            Logger.e("checkReportButtonState: " + report);
            if (report != null) {
                Logger.e("checkReportButtonState flag: " + report.getReportFlag());
            }
            // A missing report or any other flag value gives false. If the lookup throws, nothing
            // is emitted, so the screen keeps its current state.
            e.onNext(report != null && report.getReportFlag() == 1);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
