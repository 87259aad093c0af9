/*
 * Every logging overload has an empty body, so calls have no effect, though callers still evaluate
 * their arguments.
 */
package unnamed;

public final class LogHelper {

    public static void log() {
    }

    public static void log(final String msg) {
    }

    public static void log(final String tag, final Object tmp) {
    }

    public static void log(final String tag, final Object begin, final Object duration, final Object interpolator) {
    }
}
