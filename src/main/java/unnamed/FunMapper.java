/*
 * Turns a response body into the list handed to the fun list, inserting one extra item of type 19
 * after the first 15 entries.
 */
package unnamed;

import com.dalvivan.plusme.bean.FunBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

class FunMapper implements Function<String, List<FunBean>> {
    final FunListPresenter.FunCallback callback;

    FunMapper(FunListPresenter.FunCallback callback) {
        this.callback = callback;
    }

    @Override
    public List<FunBean> apply(String content) throws Exception {
        return parseFunList(content);
    }

    public List<FunBean> parseFunList(String data) throws Exception {
        List<FunBean> funBeanList = FunBeanParser.parseFunBeans(data);
        // An empty or unreadable page (null) becomes an empty list: the end of the data.
        if (funBeanList == null) return new ArrayList<>();

        // Only lists longer than 15 get the extra item. With 20 items it lands at index 15, old
        // items 15–19 move to 16–20, and the list grows to 21. The parsed list must be mutable for
        // this insert.
        if (funBeanList.size() > 15) {
            FunBean holder = new FunBean();
            holder.setItemType(19);
            funBeanList.add(15, holder);
        }
        return funBeanList;
    }
}
