package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One date format per thread, for the day the interstitial counters belong to.
 */
class DateFormatLocal extends ThreadLocal<SimpleDateFormat> {

    @Override
    protected SimpleDateFormat initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }
}
