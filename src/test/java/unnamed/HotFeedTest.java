/*
 * Opens the main screen, switches to the hot tab and compares the shown ids with the stub server's
 * hot page. The static helpers hot, ids and hotIds are shared with FeedRulesTest.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.dalvivan.plusme.bean.FunBean;
import com.dalvivan.ui.AppTestSupport;
import com.dalvivan.ui.main.MainActivity;
import com.medy.funny.plus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.dalvivan.ui.AppTestSupport.start;
import static com.dalvivan.ui.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HotFeedTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
    }

    @Test
    public void hotTabShowsTheHotOrder() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        // The recommend button selects pager page 1, where the hot feed lives.
        main.findViewById(R.id.btn_recommend).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_fragment)).getCurrentItem());
        HotFragment hot = hot(main);
        waitUntil(() -> !hot.funBeans.isEmpty());
        assertEquals(hotIds(0), ids(hot.funBeans));
        // The row at 15, which is the null-id entry of hotIds, has type 19.
        assertEquals(19, hot.adapter.getItemViewType(15));
    }

    static HotFragment hot(MainActivity main) {
        // Returns the first HotFragment among the fragments in the manager, or null if there is
        // none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HotFragment) {
                return (HotFragment) f;
            }
        }
        return null;
    }

    static List<String> ids(List<FunBean> beans) {
        List<String> ids = new ArrayList<>();
        for (FunBean b : beans) {
            ids.add(b.getId());
        }
        return ids;
    }

    /** The ids the app shows for hot page p: the server's order reversed, the ad (null id) at 15. */
    static List<String> hotIds(int page) throws Exception {
        List<String> ids = new ArrayList<>();
        for (Map<String, String> item : AppTestSupport.server().page(page, true)) {
            ids.add(item.get("id"));
        }
        Collections.reverse(ids);
        // The insert comes after reversing, so the null lands at index 15 of the shown order; a
        // 20-item page would give 21 ids.
        ids.add(15, null);
        return ids;
    }
}
