/*
 * Formats today's date with the SimpleDateFormat held in this thread's ThreadLocal slot, so
 * concurrent callers do not share a formatter.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils
{
    private static final ThreadLocal<SimpleDateFormat> dateFormat = new DateFormatLocal();
    private static final ThreadLocal<SimpleDateFormat> timeFormat = new TimeFormatLocal();

    public static String currentDateString() {
        return dateFormat.get().format(new Date());
    }
}
