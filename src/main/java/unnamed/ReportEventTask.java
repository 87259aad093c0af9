/*
 * Records a report for an item once. When no stored report exists, it inserts one and sends a
 * stats event; otherwise it does nothing.
 */
package unnamed;

import com.dalvivan.plusme.bean.FunBean;
import com.dalvivan.plusme.db.gen.Report;
import com.dalvivan.ui.FunApplication;
import com.cydenia.framework.utils.Logger;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

class ReportEventTask implements FlowableOnSubscribe<Boolean> {
    final CollectPresenter presenter;
    final FunBean item;
    final String eventName;

    ReportEventTask(CollectPresenter presenter, FunBean item, String eventName) {
        this.presenter = presenter;
        this.item = item;
        this.eventName = eventName;
    }

    @Override
    public void subscribe(FlowableEmitter<Boolean> e) throws Exception {
        try {
            Report report = AppDatabase.getInstance().findReport(item);
            // An existing report stops here, so reporting the same item again sends no second
            // event. Nothing is emitted either way, and errors are only printed.
            if (report == null) {
                report = new Report();
                report.setId(item.getId());
                report.setHaveReported(1);
                report.setReportFlag(1);
                // The event name is kept in the level field.
                report.setLevel(eventName);
                AppDatabase.getInstance().insertReport(report);
                Logger.e("send report event: " + eventName);
                StatsReporter.reportEvent(FunApplication.getAppContext(), eventName, item.getId());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
